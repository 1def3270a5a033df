/*
 * Sends the signed three-month withdrawal query for the stored account and passes the reply to a
 * WithdrawRecordHandler, which fills the given list view. It builds the same signature string as
 * TradeRecordLoader.queryWithdrawals, with keys in alphabetical order and the secret key appended.
 * Unlike that method, it takes no result layout.
 */
package com.renriria.finance;

import android.content.Context;
import android.widget.ListView;

import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.renriria.base.ApiConfig;
import com.loopj.RequestParams;

public final class WithdrawRecordLoader {
    Context context;
    ListView listView;

    public WithdrawRecordLoader(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;

    }

    public final void queryWithdrawals() {
        WithdrawRecordHandler withdrawRecordHandler = new WithdrawRecordHandler(this);
        // The "000" suffix is applied to orderNo in both the signed string and the param, so the
        // two must change together.
        long orderNo = System.currentTimeMillis();// 订单号
        String endTime = CommonUtils.currentDateTime();
        // startTime comes from CommonUtils.minusThreeMonths applied to the current date string,
        // and endTime is that current date string itself.
        String startTime = CommonUtils.minusThreeMonths(CommonUtils.currentDateTime());
        String sign = Crypto.sign(String.format("endTime=%s&orderNo=%s&partnerId=%s&service=withdrawListQuery&startTime=%s&userId=%s%s", endTime, orderNo + "000", ApiConfig.merchantId, startTime, PrefUtil.getString(context, "user", "accountId"), ApiConfig.secretKey));
        // params
        RequestParams params = new RequestParams();
        params.put("sign", sign);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("service", "withdrawListQuery");
        params.put("partnerId", ApiConfig.merchantId);
        params.put("orderNo", orderNo + "000");
        params.put("userId", PrefUtil.getString(context, "user", "accountId"));
        HttpClient.request(context, params, withdrawRecordHandler);
    }
}
