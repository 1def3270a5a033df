/*
 * Appends the next page of investments for an InvestListController. On success it stops both
 * indicators and parses result into InvestData. A non-empty page signals the listener by list
 * type, is appended to investItems, and goes into a rebuilt adapter scrolled to the new rows; an
 * empty page or missing result only shows a toast.
 */
package com.renriria.finance;

import android.widget.Toast;

import com.renriria.adapter.InvestListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class TradeListLoadMoreHandler extends JsonHttpResponseHandler {
	
	private InvestListController owner;

	TradeListLoadMoreHandler(InvestListController controller) {
		this.owner = controller;
	}

	@Override
	public final void onFailure(Throwable e, String response) {
		// Only the loading state is reset, and the accumulated items stay as they were, so a retry
		// appends to the same list.
		owner.refreshLayout.setLoading(false);
		Toast.makeText(owner.context, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		if (owner.refreshLayout != null) {
			owner.refreshLayout.setRefreshing(false);
		}
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		owner.refreshLayout.setLoading(false);
		if (CommonUtils.isNotEmpty(jsonObject.getString("result"))) {
			owner.investList = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("result"), InvestData.class);
			if (owner.investList.size() > 0) {
				if ("1".equals(owner.listType)) {
					owner.listener.onWisdomPageLoaded();
				} else {
					owner.listener.onRespectedPageLoaded();
				}
				owner.investItems.addAll(owner.investList);
				InvestListAdapter adapter = new InvestListAdapter(owner.context, owner.investItems);
				owner.listView.setAdapter(adapter);
				owner.listView.setOnItemClickListener(owner);
				// Selects the row just before the new page: with 20 rows held and 10 added,
				// investItems has 30 and the selection is 30 - 10 - 1 = 19, the last old row.
				owner.listView.setSelection(owner.investItems.size() - owner.investList.size() - 1);
				Toast.makeText(owner.context, "加载数据成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.context, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
		}
	}

}
