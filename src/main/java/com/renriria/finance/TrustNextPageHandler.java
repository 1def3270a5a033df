/*
 * Appends a later page of trust products to TradeListLoader's adapter and tells the
 * DataLoadListener, after stopping the refresh and load-more indicators. A failure stops load-more
 * and shows a retry toast.
 */
package com.renriria.finance;

import android.widget.Toast;

import com.renriria.domain.TrustProductDetail;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class TrustNextPageHandler extends JsonHttpResponseHandler {
	
	private TradeListLoader loader;

	TrustNextPageHandler(TradeListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void onFailure(Throwable e, String response) {
		loader.swipeRefresh.setLoading(false);
		Toast.makeText(loader.context, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		if (loader.swipeRefresh != null) {
			loader.swipeRefresh.setRefreshing(false);
		}
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		String trusts = jsonObject.getString("trusts");
		jsonObject = com.alibaba.fastjson.JSONObject.parseObject(trusts);
		// Load-more is reset before the result check, so that indicator stops in every success
		// branch, including empty pages.
		loader.swipeRefresh.setLoading(false);
		if (CommonUtils.isNotEmpty(jsonObject.getString("result"))) {
			loader.items = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("result"), TrustProductDetail.class);
			if (loader.items.size() > 0) {
				// Nothing is cleared here, so rows pile up: two pages of 10 leave 20 in the
				// adapter.
				loader.adapter.addItems(loader.items);
				loader.adapter.notifyDataSetChanged();
				loader.listView.setOnItemClickListener(loader.adapter);
				// The listener is told only when rows were actually added, never for an empty
				// page.
				loader.refreshListener.onDataLoaded();
				Toast.makeText(loader.context, "加载数据成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(loader.context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(loader.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
		}
	}
}
