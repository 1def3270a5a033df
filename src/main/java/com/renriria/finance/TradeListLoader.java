/*
 * Loads pages of trust products into a shared TrustProductAdapter. loadFirstPage asks for page 1,
 * and TrustFirstPageHandler replaces the adapter's items. loadPage asks for a given page, and
 * TrustNextPageHandler appends those items and tells the DataLoadListener.
 */
package com.renriria.finance;

import android.content.Context;
import android.widget.ListView;

import com.renriria.adapter.TrustProductAdapter;
import com.renriria.util.HttpClient;
import com.renriria.myview.swipere.SwipeRefreshLayout;
import com.loopj.JsonHttpResponseHandler;

import java.util.List;

public final class TradeListLoader {
	
	List items;
	Context context;
	DataLoadListener refreshListener;
	TrustProductAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	ListView listView;
	
	public TradeListLoader(Context context, DataLoadListener refreshListener, TrustProductAdapter adapter, SwipeRefreshLayout swipeRefresh, ListView listView) {
		this.context = context;
		this.refreshListener = refreshListener;
		this.adapter = adapter;
		this.swipeRefresh = swipeRefresh;
		this.listView = listView;
	}

	public final void loadFirstPage(int pageSize) {
		JsonHttpResponseHandler handler = new TrustFirstPageHandler(this);
		HttpClient.request(context,"/app/trust/trustList?pageNo=1&pageSize="
				+ pageSize, handler);
	}
	
	/**
	 * pageNo is sent as given, so the caller tracks which page comes next; nothing here checks it
	 * against pages already loaded.
	 */
	public final void loadPage(int pageNo, int pageSize) {
		JsonHttpResponseHandler handler = new TrustNextPageHandler(this);
		HttpClient.request(context,"/app/trust/trustList?pageNo="
				+ pageNo + "&" + "pageSize=" + pageSize, handler);
	}
}
