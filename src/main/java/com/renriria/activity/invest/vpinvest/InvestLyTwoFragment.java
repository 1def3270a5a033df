/*
 * Shows an investment list with two tabs, text1 and text2, that switch between list types "2" and
 * "1", under a banner image. InvestListController loads pages for a type, and this fragment is its
 * ListPagingCallback: onWisdomPageLoaded advances the type "1" counter and onRespectedPageLoaded
 * the type "2" one. onLoad and onRefresh pick the counter that matches the static currentType,
 * either fetching the next page or refetching all pages shown. A BroadcastReceiver for the action
 * "InvestLyTwoFragment" is registered in onCreateView and unregistered in onDestroyView, so the
 * two calls stay paired for each view.
 */
package com.renriria.activity.invest.vpinvest;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.adapter.InvestListAdapter;
import com.renriria.base.ApiConfig;
import com.renriria.util.AsyncImageLoader;
import com.renriria.finance.InvestListController;
import com.renriria.finance.ListPagingCallback;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnLoadListener;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnRefreshListener;

public class InvestLyTwoFragment extends Fragment implements OnClickListener, ListPagingCallback, OnLoadListener,
		OnRefreshListener {
	private InvestListAdapter adapter;
	InvestListController listLoader;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	/**
	 * Rows per page for both types, and the multiplier onRefresh uses.
	 */
	static int pageSize = 10;
	// 类型"1"和类型"2"各自的页码
	private static int pageTypeOne = 1;
	private static int pageTypeTwo = 0;
	// 当前选中的列表类型
	private static String currentType = "1";
	private AsyncImageLoader imageLoader;
	private TextView tabText1;
	private TextView tabText2;
	ImageView bannerImage;

	@Override
	public final void onWisdomPageLoaded() {
		// Counts pages for type "1": 2 becomes 3 after a load, so the next onLoad asks for page 3.
		pageTypeOne++;
	}

	@Override
	public final void onRespectedPageLoaded() {
		// Same for type "2", whose counter onLoad and onRefresh read while currentType is "2".
		pageTypeTwo++;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// text1 turns red and selects type "2"; its first page is requested and both counters are
		// set to 2, so load-more resumes at page 2.
		case R.id.text1:
			tabText1.setTextColor(Color.RED);
			tabText2.setTextColor(Color.BLACK);
			currentType = "2";
			listLoader.loadPage(pageSize, "2");
			pageTypeOne = 2;
			pageTypeTwo = 2;
			break;
		// text2 turns red and selects type "1", with the same counter reset before its first page
		// is requested.
		case R.id.text2:
			tabText2.setTextColor(Color.RED);
			tabText1.setTextColor(Color.BLACK);
			currentType = "1";
			pageTypeOne = 2;
			pageTypeTwo = 2;
			listLoader.loadPage(pageSize, "1");
			break;
		case R.id.bander_image:
			Intent intent = new Intent(getActivity(), RefreshableActivity.class);
			intent.putExtra("tag", "main");
			intent.putExtra("number", 5);
			getActivity().startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mtwolist, container, false);
		View bannerView = inflater.inflate(R.layout.vpimage, null, false);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.lay1_lst);
		refreshLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		bannerImage = (ImageView) bannerView.findViewById(R.id.bander_image);
		bannerImage.setScaleType(ScaleType.CENTER_CROP);
		float bannerHeight = getResources().getDimension(R.dimen.DIMEN_148PX);
		AbsListView.LayoutParams bannerParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) bannerHeight);
		bannerImage.setLayoutParams(bannerParams);
		tabText2 = (TextView) view.findViewById(R.id.text2);
		tabText1 = (TextView) view.findViewById(R.id.text1);
		// text2 starts highlighted, matching the initial currentType "1".
		tabText2.setTextColor(Color.RED);
		listView = (ListView) view.findViewById(R.id.mlistview);
		adapter = new InvestListAdapter(getActivity());
		imageLoader = new AsyncImageLoader();
		listView.addHeaderView(bannerImage);
		listLoader = new InvestListController(getActivity(), this, refreshLayout, listView);
		// Static state is reset here for type "1" only; pageTypeTwo keeps its value until a tab is
		// tapped.
		currentType = "1";
		pageTypeOne = 2;
		listLoader.loadPage(pageSize, "1");
		bannerImage.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		tabText2.setOnClickListener(this);
		tabText1.setOnClickListener(this);
		imageLoader.loadImage(ApiConfig.baseUrl+"/uploadfile/bannerimages/5.png", new InvestLyTwoBackground(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("InvestLyTwoFragment");
		// Registered with the activity, so onDestroyView unregisters through the same activity.
		getActivity().registerReceiver(receiver, intentFilter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onLoad() {
		// 加载更多
		if (listLoader == null) {
			listLoader = new InvestListController(getActivity(), this, refreshLayout, listView);
		}
		// currentType decides both the counter and the type string sent; for example, type "1"
		// with pageTypeOne 3 asks for page 3 of 10 rows.
		if ("1".equals(currentType)) {
			listLoader.loadList(pageTypeOne, pageSize, "1");
		} else {
			listLoader.loadList(pageTypeTwo, pageSize, "2");
		}
	}

	@Override
	public void onRefresh() {
		if (listLoader == null) {
			listLoader = new InvestListController(getActivity(), this, refreshLayout, listView);
		}
		if ("1".equals(currentType)) {
			// Refresh asks for the pages shown so far. For example, (3 - 1) * 10 = 20.
			listLoader.loadPage((pageTypeOne - 1) * pageSize, "1");
		} else {
			listLoader.loadPage((pageTypeTwo - 1) * pageSize, "2");
		}
	}

	/**
	 * Field initialisers run at construction, so the receiver exists before onCreateView registers
	 * it; it is given this fragment.
	 */
	private BroadcastReceiver receiver = new InvestLyTwoReceiver(this);
}
