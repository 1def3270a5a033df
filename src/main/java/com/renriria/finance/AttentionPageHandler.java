/*
 * Handles the attention-list reply. The loading indicator is dismissed on either outcome, and on
 * success pageDetail.result is parsed into AccountFocusData objects that back a new
 * AccountFocusAdapter on the owner's list view.
 */
package com.renriria.finance;

import android.util.Log;
import android.view.View;

import com.renriria.adapter.AccountFocusAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.AccountFocusData;
import com.loopj.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

final class AttentionPageHandler extends JsonHttpResponseHandler {
	
	private AttentionLoader owner;

	AttentionPageHandler(AttentionLoader loader) {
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
		// The org.json reply is turned into text and reparsed with fastjson, so parseArray can
		// bind result straight to AccountFocusData.
		com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
		com.alibaba.fastjson.JSONObject pageDetail = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("pageDetail"));
		Log.e("11", response.toString());
		List focusData = com.alibaba.fastjson.JSONObject.parseArray(pageDetail.getString("result"),AccountFocusData.class);
		// The empty view is shown whenever parsing produced a list, including an empty one, and
		// only if an empty view was supplied.
		if (focusData != null && owner.emptyView != null) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		owner.listView.setAdapter(new AccountFocusAdapter(owner.context, focusData));
	}
}
