/*
 * Requests the user's entry list from app/tradeQuery/entries with the stored token, userId and
 * userName, and shows a loading indicator. EntryPageHandler uses the context, list view and empty
 * view kept here to dismiss the indicator and fill the list.
 */
package com.renriria.finance;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.JsonHttpResponseHandler;
import com.loopj.RequestParams;

public final class EntryListLoader {
	
	/**
	 * Package-private so EntryPageHandler can reach them after the reply.
	 */
	Context context;
	ListView listView;
	RelativeLayout emptyView;
	
	public EntryListLoader(Context context, ListView listView, RelativeLayout emptyView) {
		this.context = context;
		this.listView = listView;
		this.emptyView = emptyView;
	}

	public final void loadEntries() {
		JsonHttpResponseHandler handler = new EntryPageHandler(this);
		RequestParams params = new RequestParams();
		params.put("token", PrefUtil.getString(context, "user", "token"));
		params.put("userId", PrefUtil.getString(context, "user", "userId"));
		params.put("userName", PrefUtil.getString(context, "user", "userName"));
		HttpClient.request(context,"app/tradeQuery/entries/20/1",params, handler);
		CommonUtils.showLoading(context);
	}
}
