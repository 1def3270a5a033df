/*
 * Reloads an InvestListController's list from scratch. On success with a non-empty result, the
 * parsed InvestData page replaces investItems and a new InvestListAdapter is set; a failure only
 * stops the refresh spinner.
 */
package com.renriria.finance;

import android.widget.Toast;

import com.renriria.adapter.InvestListAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class TradeListRefreshHandler extends JsonHttpResponseHandler {
	
	private InvestListController owner;

	TradeListRefreshHandler(InvestListController controller) {
		this.owner = controller;
	}

	@Override
	public final void onFailure(Throwable e, String response) {
		owner.refreshLayout.setRefreshing(false);
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		if (owner.refreshLayout != null) {
			owner.refreshLayout.setRefreshing(false);
		}
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		if (CommonUtils.isNotEmpty(jsonObject.getString("result"))) {
			owner.investList = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("result"), InvestData.class);
			if (owner.investList.size() > 0) {
				// investItems now refers to the same list object as this page, so a later
				// load-more appends into this list itself, not into a copy.
				owner.investItems = owner.investList;
				InvestListAdapter adapter = new InvestListAdapter(owner.context, owner.investItems);
				owner.listView.setAdapter(adapter);
				owner.listView.setOnItemClickListener(owner);
				Toast.makeText(owner.context, "刷新数据成功", Toast.LENGTH_SHORT).show();
			} else {
				// An empty array and a missing result give the same message, and the old rows stay
				// on screen.
				Toast.makeText(owner.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.context, "暂时没有项目数据", Toast.LENGTH_SHORT).show();
		}
	}
}
