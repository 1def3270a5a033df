/*
 * Home tab that shows login and register entries, an auto-scrolling banner pager and recommended
 * products loaded over HTTP. onCreateView finds the views, builds the banner pages and calls
 * loadRecommend, which restarts the banner Timer and posts the recommendation request. onStart
 * restarts the Timer and onStop cancels it. bannerPager and currentIndex are package-visible, so
 * the helpers AutoScrollTask, MainFragmentHandler and MainPageChangeListener, each given this
 * fragment, share them. Showing the tab again reloads the list with flag 1, and pulling to refresh
 * reloads it with flag 2.
 */
package com.renriria.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.account.register.RegisterFragmentActivity;
import com.renriria.activity.invest.InvestDetailActivity;
import com.renriria.activity.invest.vpinvest.TwoDetailActivity;
import com.renriria.adapter.MainVPAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.domain.InvestData;
import com.renriria.domain.MainInvestData;
import com.renriria.domain.TrustProductDetail;
import com.renriria.myview.sunpull.PullToRefreshView;
import com.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页
 */
public class MainFragment extends Fragment implements View.OnClickListener,
		PullToRefreshView.OnRefreshListener {

	private TextView registerButton;
	/**
	 * Static so that updateLoginText can reach it without an instance. It always refers to the
	 * view from the latest onCreateView.
	 */
	private static TextView loginButton;
	LinearLayout firstEntryLayout;
	LinearLayout secondEntryLayout;
	LinearLayout thirdEntryLayout;
	TextView avgYieldText;
	TextView totalAmountText;
	LinearLayout bodyTwoLayout;
	LinearLayout incomeLayout;
	TextView incomeRateText;
	TextView incomeAmountText;
	private Intent intent;
	private Timer timer;
	PullToRefreshView refreshView;

	List<TrustProductDetail> offlineProducts;
	List<InvestData> wisdomProducts;
	List<InvestData> respectedProducts;

	ViewPager bannerPager;
	List<View> bannerViews;
	private int[] bannerImages;
	/**
	 * Banner page index that MainFragmentHandler reads when it moves the pager.
	 */
	int currentIndex = 0;
	private AutoScrollTask scrollTask;
	/**
	 * Created with the fragment, so it binds to the Looper of the thread that constructs the
	 * fragment.
	 */
	Handler slideHandler = new MainFragmentHandler(this);

	LayoutInflater inflater;

	/**
	 * 获取推荐列表
	 */
	private void loadRecommend(int flag) {
		// Cancel the previous auto-scroll task and its Timer before scheduling a new one on a fresh
		// Timer. The first run comes after 1 s, then every 5 s.
		if (scrollTask != null) {
			scrollTask.cancel();
			timer.cancel();
		}
		scrollTask = new AutoScrollTask(this);
		timer = new Timer();
		timer.schedule(scrollTask, 1000, 5000);
		final RequestParams params = new RequestParams();
		// The flag travels with the response handler. onCreateView and onHiddenChanged pass 1, and
		// onRefresh passes 2.
		MainInvestLoadHandler handler = new MainInvestLoadHandler(this, flag);
		// Sent with empty params; the response goes to MainInvestLoadHandler.
		HttpClient.request(getActivity(), "/app/tradeQuery/indexRecommendTradeWisdom.htm", params, handler);
	}

	/**
	 * Needs onCreateView to have run, since loginButton is assigned there; FragmentMainActivity
	 * creates every tab's view at start for this. The label set here also decides what onClick
	 * does.
	 */
	public static void updateLoginText(Context context) {
		if (CommonUtils.isMobileSaved(context)) {
			loginButton.setText("更改用户");
		} else {
			loginButton.setText("注册");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			intent = new Intent(getActivity(), RegisterFragmentActivity.class);
			startActivity(intent);
			break;
		case R.id.login:
			// The branch depends on the label text that updateLoginText set, not on stored state
			// read at click time.
			if ("更改用户".equals(loginButton.getText().toString())) {
				CommonUtils.showLoginDialog(getActivity());
			} else {
				intent = new Intent(getActivity(),
						RegisterFragmentActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.buttontz:
			MainInvestData tempData = null;
			// No product is bound to this button, so there is nothing to open.
			if (tempData == null) {
				break;
			}
			Intent detailIntent;
			if ("1".equals(tempData.getLoanFlg())) {
				detailIntent = new Intent(getActivity(), TwoDetailActivity.class);
				detailIntent.putExtra("data", tempData);
				detailIntent.putExtra("tag", "main");
				startActivity(detailIntent);
			} else {
				detailIntent = new Intent(getActivity(), InvestDetailActivity.class);
				detailIntent.putExtra("data", tempData);
				detailIntent.putExtra("tag", "main");
				startActivity(detailIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps an inflater built from the activity for later use, while the inflater passed in is
		// used for this layout.
		this.inflater = LayoutInflater.from(getActivity());
		View parent = inflater.inflate(R.layout.main_fragment, container, false);

		loginButton = (TextView) parent.findViewById(R.id.login);
		updateLoginText(getActivity());
		registerButton = (TextView) parent.findViewById(R.id.register);

		firstEntryLayout = (LinearLayout) parent.findViewById(R.id.zix);
		secondEntryLayout = (LinearLayout) parent.findViewById(R.id.zux);
		thirdEntryLayout = (LinearLayout) parent.findViewById(R.id.xt);

		avgYieldText = (TextView) parent.findViewById(R.id.body_o_t_2);
		totalAmountText = (TextView) parent.findViewById(R.id.body_o_t_1);
		bodyTwoLayout = (LinearLayout) parent.findViewById(R.id.body_two);

		incomeLayout = (LinearLayout) parent.findViewById(R.id.shouyil);
		incomeRateText = (TextView) parent.findViewById(R.id.shouyilv);
		incomeAmountText = (TextView) parent.findViewById(R.id.shouyijine);
		refreshView = (PullToRefreshView) parent.findViewById(R.id.refresh_root);
		
		// Three banner drawables, with one ImageView created per entry so that the pager has one
		// page for each.
		bannerImages = new int[] { R.drawable.head1,R.drawable.head2,R.drawable.head3, };
		bannerViews = new ArrayList<View>();
		for (int i = 0; i < bannerImages.length; i++) {
			ImageView view = new ImageView(getActivity());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);

			bannerViews.add(view);
		}

		bannerPager = (ViewPager) parent.findViewById(R.id.vPager);
		// With three banner pages, a limit of 2 keeps every page attached whichever one is shown.
		bannerPager.setOffscreenPageLimit(2);
		MainVPAdapter vPagerAdapter = new MainVPAdapter(getActivity(),
				bannerViews);
		bannerPager.setAdapter(vPagerAdapter);
		bannerPager.setOnPageChangeListener(new MainPageChangeListener(this));

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		refreshView.setOnRefreshListener(this);
		
		// Loads recommendations and starts auto-scroll as soon as the view exists.
		loadRecommend(1);
		return parent;
	}

	@Override
	public void onStart() {
		/**
		 * 在此进行广告条的轮播
		 */
		super.onStart();
		// Restarts auto-scroll with the same 1 s delay and 5 s period as loadRecommend, replacing
		// any task and Timer already scheduled.
		if (timer != null) {
			// Cancelling first keeps at most one Timer alive. A cancelled Timer cannot schedule
			// again, so a new one is created.
			timer.cancel();
		}
		timer = new Timer();
		if (scrollTask != null) {
			scrollTask.cancel();
		}
		scrollTask = new AutoScrollTask(this);
		timer.schedule(scrollTask, 1000, 5000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// onStart starts it again.
		timer.cancel();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Called both when the tab is shown and when it is hidden; only showing it reloads data
		// and restarts auto-scroll through loadRecommend.
		if (!hidden) {
			loadRecommend(1);
		}
	}

	@Override
	public void onRefresh() {
		// Flag 2 separates a pull-to-refresh load from the automatic ones.
		loadRecommend(2);		
	}

}
