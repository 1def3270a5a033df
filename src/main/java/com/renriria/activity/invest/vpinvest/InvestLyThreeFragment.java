/*
 * Shows a list of trust products under a banner image, with pull-to-refresh and load-more from the
 * custom SwipeRefreshLayout. TradeListLoader fills TrustProductAdapter, and this fragment is given
 * to it as its DataLoadListener. The static pageIndex is advanced by onDataLoaded, read by onLoad
 * to fetch the next page, and used by onRefresh to refetch everything shown so far in one call.
 * onCreateView builds the views, adapter and loader and resets pageIndex, so it must run before
 * any refresh or load-more event.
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
import com.renriria.adapter.TrustProductAdapter;
import com.renriria.base.ApiConfig;
import com.renriria.util.AsyncImageLoader;
import com.renriria.finance.DataLoadListener;
import com.renriria.finance.TradeListLoader;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnLoadListener;
import com.renriria.myview.swipere.SwipeRefreshLayout.OnRefreshListener;

public class InvestLyThreeFragment extends Fragment implements OnClickListener, DataLoadListener,
		OnLoadListener, OnRefreshListener {

	private TrustProductAdapter adapter;
	private TradeListLoader listLoader;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	/**
	 * Rows per page, and the multiplier onRefresh uses to size its request.
	 */
	private static int pageSize = 10;
	/**
	 * Static, so all instances share this counter; onCreateView sets it back. It starts at 2
	 * because loadFirstPage already fetched page one.
	 */
	private static int pageIndex = 2;
	private AsyncImageLoader imageLoader;
	ImageView bannerImage;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A banner tap opens RefreshableActivity with tag "main" and number 6; any other id does
		// nothing.
		case R.id.bander_image:
			Intent intent = new Intent(getActivity(), RefreshableActivity.class);
			intent.putExtra("tag", "main");
			intent.putExtra("number", 6);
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
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.lay1_lst);
		refreshLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		bannerImage = (ImageView) bannerView.findViewById(R.id.bander_image);
		bannerImage.setScaleType(ScaleType.CENTER_CROP);
		// Pixel size for the current screen as a float, truncated to int for the header height.
		float bannerHeight = getResources().getDimension(R.dimen.DIMEN_208PX);
		AbsListView.LayoutParams bannerParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int)bannerHeight);
		bannerImage.setLayoutParams(bannerParams);
		listView = (ListView) view.findViewById(R.id.mlistview);
		// The header goes in before setAdapter, since older platform versions reject addHeaderView
		// after it.
		listView.addHeaderView(bannerImage);
		adapter = new TrustProductAdapter(getActivity());
		listView.setAdapter(adapter);
		imageLoader = new AsyncImageLoader();
		listLoader = new TradeListLoader(getActivity(), this, adapter, refreshLayout, listView);
		// Reset here because the counter is static and may still hold an earlier instance's value;
		// the next line fetches page one.
		pageIndex = 2;
		listLoader.loadFirstPage(pageSize);
		bannerImage.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		imageLoader.loadImage(ApiConfig.baseUrl+"/uploadfile/bannerimages/6.png", new InvestLyThreeBackground(this));
		return view;
	}

	@Override
	public final void onDataLoaded() {
		// Advances to the next page to request, for example from 2 to 3.
		pageIndex ++;
	}

	@Override
	public void onLoad() {
		// 加载更多
		if (listLoader == null) {
			listLoader = new TradeListLoader(getActivity(), this, adapter, refreshLayout, listView);
		}
		// Fetches page pageIndex with pageSize rows, for example page 2 of 10 rows.
		listLoader.loadPage(pageIndex, pageSize);
	}

	@Override
	public void onRefresh() {
		if (listLoader == null) {
			listLoader = new TradeListLoader(getActivity(), this, adapter, refreshLayout, listView);
		}
		// Refresh refetches all rows paged so far. For example, pageIndex 4 (three pages shown)
		// and pageSize 10 give 30 rows.
		listLoader.loadFirstPage((pageIndex - 1) * pageSize);
	}
}
