/*
 * Handles the withdrawal-list reply requested by TradeRecordLoader.queryWithdrawals in the same
 * way as DepositListHandler, but reads withdrawInfos instead of depositInfos. Both outcomes
 * dismiss the loading indicator. On success it shows the optional result layout and binds the
 * parsed entries to the list view through a new DetailChongzhiAdapter.
 */
package com.renriria.finance;

import android.view.View;

import com.renriria.adapter.DetailChongzhiAdapter;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DetailChongzhiData;
import com.loopj.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

final class WithdrawListHandler extends JsonHttpResponseHandler {
    WithdrawListHandler(TradeRecordLoader loader) {
        super();
        this.loader = loader;
    }

    private TradeRecordLoader loader;

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        CommonUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        super.onSuccess(statusCode, response);
        CommonUtils.dismissLoading();

        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        List<DetailChongzhiData> list = com.alibaba.fastjson.JSONObject.parseArray(json.getString("withdrawInfos"), DetailChongzhiData.class);
        if (loader.resultLayout != null) {
            loader.resultLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces any earlier one, so each reply shows only its own entries.
        DetailChongzhiAdapter adapter = new DetailChongzhiAdapter(loader.context, list);
        loader.listView.setAdapter(adapter);

    }
}
