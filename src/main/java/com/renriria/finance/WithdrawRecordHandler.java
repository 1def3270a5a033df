/*
 * Handles the withdrawal-list reply for WithdrawRecordLoader and binds the parsed withdrawInfos
 * entries to the loader's list view. Failures and empty results leave the view untouched, and
 * neither path touches a loading indicator.
 */
package com.renriria.finance;

import com.renriria.adapter.DetailChongzhiAdapter;
import com.renriria.domain.DetailChongzhiData;
import com.loopj.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

final class WithdrawRecordHandler extends JsonHttpResponseHandler {
    WithdrawRecordHandler(WithdrawRecordLoader loader) {
        super();
        this.loader = loader;
    }

    private WithdrawRecordLoader loader;

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        super.onSuccess(statusCode, response);
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        List<DetailChongzhiData> list = com.alibaba.fastjson.JSONObject.parseArray(json.getString("withdrawInfos"), DetailChongzhiData.class);
        // A null or empty list returns early, so any adapter already on the list view stays in
        // place.
        if (list != null && list.size() > 0) {
        } else {
            return;
        }
        DetailChongzhiAdapter adapter = new DetailChongzhiAdapter(loader.context, list);
        loader.listView.setAdapter(adapter);
    }
}
