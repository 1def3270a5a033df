/*
 * Handles the entries reply. The loading indicator is dismissed on failure and on success, and on
 * success page.result is parsed into DefaultNumericValues items that back a new
 * AccountInvestAdapter on the owner's list view.
 */
package com.renriria.finance;

import android.view.View;

import com.renriria.adapter.AccountInvestAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DefaultNumericValues;
import com.loopj.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

final class EntryPageHandler extends JsonHttpResponseHandler {
	
	private EntryListLoader owner;

	EntryPageHandler(EntryListLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		CommonUtils.dismissLoading();
	};

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		super.onSuccess(statusCode, response);
		CommonUtils.dismissLoading();
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		// The list sits under "page" here, not under "pageDetail" as in the attention reply.
		com.alibaba.fastjson.JSONObject entryObj = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("page"));
		List entryData = com.alibaba.fastjson.JSONObject.parseArray(entryObj.getString("result"),DefaultNumericValues.class);
		// When an empty view was supplied, it is shown on every success, however many entries came
		// back.
		if (owner.emptyView != null) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		AccountInvestAdapter adapter = new AccountInvestAdapter(owner.context, entryData);
		owner.listView.setAdapter(adapter);
	}
}
