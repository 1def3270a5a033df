/*
 * Shows an investment list under a banner image, built in onCreateView, with pull-to-refresh and
 * load-more from the custom SwipeRefreshLayout. InvestListLoader, made with the type "ONE", fills
 * the adapter, and this fragment is passed to it as its DataLoadListener. onDataLoaded advances
 * the static pageIndex, which onLoad uses to ask for the next page and onRefresh uses to refetch
 * every row shown so far in one request. onCreateView must run before those listeners fire, since
 * it sets up the views, adapter and loader and resets pageIndex.
 */
package com.renriria.activity.invest.vpinvest;

import android.content.Intent;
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

import com.renriria.R;
import com.renriria.activity.html.RefreshableActivity;
import com.renriria.base.ApiConfig;
import com.renriria.util.AsyncImageLoader;
import com.renriria.adapter.InvestListAdapter;
import com.renriria.finance.DataLoadListener;
import com.renriria.finance.InvestListLoader;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnLoadListener;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnRefreshListener;

public class InvestLyOneFragment extends Fragment implements OnClickListener, DataLoadListener, OnLoadListener, OnRefreshListener{

	private InvestListAdapter adapter;
	private InvestListLoader listLoader;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	/**
	 * Rows per page; onRefresh also multiplies it by the number of pages shown to size its single
	 * request.
	 */
	private static int pageSize = 10;
	/**
	 * Static, so every instance shares this counter; onCreateView sets it back. It starts at 2
	 * because onCreateView has already loaded the first page.
	 */
	private static int pageIndex = 2;
	private AsyncImageLoader imageLoader;
	ImageView bannerImage;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the banner is handled: it opens RefreshableActivity with tag "main" and number 4,
		// and other ids fall through.
		case R.id.bander_image:
			Intent intent = new Intent(getActivity(),RefreshableActivity.class);
			intent.putExtra("tag", "main");
			intent.putExtra("number", 4);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mlist, container, false);
		View bannerView = inflater.inflate(R.layout.vpimage, null, false);
		imageLoader = new AsyncImageLoader();
		bannerImage = (ImageView) bannerView.findViewById(R.id.bander_image);
		bannerImage.setScaleType(ScaleType.CENTER_CROP);
		// getDimension gives the size in pixels for this screen as a float; the int cast drops any
		// fraction.
		float bannerHeight = getResources().getDimension(R.dimen.DIMEN_208PX);
		// The header uses AbsListView.LayoutParams, the params type that ListView children carry,
		// at full width and the banner height.
		AbsListView.LayoutParams bannerParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int)bannerHeight);
		bannerImage.setLayoutParams(bannerParams);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.lay1_lst);
		refreshLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		adapter = new InvestListAdapter(getActivity());
		listView = (ListView) view.findViewById(R.id.mlistview);
		// The header is added before setAdapter, which older platform versions require.
		listView.addHeaderView(bannerImage);
		listView.setAdapter(adapter);
		listLoader = new InvestListLoader(getActivity(), this, adapter, refreshLayout, listView, "ONE");
		pageIndex = 2;
		// The first load asks for pageSize rows, 10 unless the static value is changed.
		listLoader.loadPage(pageSize);
		bannerImage.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		imageLoader.loadImage(ApiConfig.baseUrl+"/uploadfile/bannerimages/4.png", new InvestLyOneBackground(this));
		return view;
	}

	@Override
	public final void onDataLoaded() {
		// Each call moves the counter on by one, so the next onLoad asks for the following page: 2
		// becomes 3.
		pageIndex ++;
	}

	@Override
	public void onLoad() {
		// 加载更多
		if (listLoader == null) {
			listLoader = new InvestListLoader(getActivity(), this, adapter, refreshLayout, listView, "ONE");
		}
		// Asks for page pageIndex of pageSize rows, for example page 3 of 10 rows.
		listLoader.loadPageSized(pageIndex, pageSize);
		
	}

	@Override
	public void onRefresh() {
		if (listLoader == null) {
			listLoader = new InvestListLoader(getActivity(), this, adapter, refreshLayout, listView, "ONE");
		}
		// Reloads everything paged so far in one request. For example, pageIndex 3 (two pages
		// shown) and pageSize 10 ask for 20 rows.
		listLoader.loadPage((pageIndex - 1) * pageSize);
	}
}
