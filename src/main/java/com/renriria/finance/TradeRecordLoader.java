/*
 * Sends signed queries for the stored account's deposit list and for its withdrawal list over the
 * last three months. Each query is answered by its own handler, which fills the given list view.
 * Both methods build a signature string from the request fields with keys in alphabetical order,
 * followed by the secret key. They sign it with Crypto.sign and send the same field values as
 * params.
 */
package com.renriria.finance;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renriria.base.ApiConfig;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

public final class TradeRecordLoader {
    Context context;
    /**
     * Optional, since both handlers check it for null before making it visible.
     */
    LinearLayout resultLayout;
    ListView listView;

    public TradeRecordLoader(Context context, ListView listView, LinearLayout resultLayout) {
        this.context = context;
        this.listView = listView;
        this.resultLayout = resultLayout;

    }

    public final void queryDeposits() {
        DepositListHandler depositListHandler = new DepositListHandler(this);
        // The millisecond timestamp with "000" appended becomes the order number, so a value such
        // as 123 is sent as "123000". The same suffixed string is used in both the signature and
        // the orderNo param.
        long orderNo = System.currentTimeMillis();// 订单号
        // The secret key is appended directly after the userId value, with no separator, before
        // signing.
        String sign = Crypto.sign(String.format("orderNo=%s&partnerId=%s&service=depositListQuery&userId=%s%s", orderNo + "000", ApiConfig.merchantId, PrefUtil.getString(context, "user", "accountId"), ApiConfig.secretKey));
        // params
        RequestParams params = new RequestParams();
        params.put("sign", sign);
        params.put("service", "depositListQuery");
        params.put("partnerId", ApiConfig.merchantId);
        params.put("orderNo", orderNo + "000");
        params.put("userId", PrefUtil.getString(context, "user", "accountId"));
        // The reply goes to DepositListHandler, which binds the depositInfos entries to listView.
        HttpClient.request(context, params, depositListHandler);
    }

    public final void queryWithdrawals() {
        WithdrawListHandler withdrawListHandler = new WithdrawListHandler(this);
        long orderNo = System.currentTimeMillis();// 订单号
        String endTime = CommonUtils.currentDateTime();
        // startTime is derived from today's date by CommonUtils.minusThreeMonths. Both dates appear in
        // the signature and in the params.
        String startTime = CommonUtils.minusThreeMonths(CommonUtils.currentDateTime());
        // The keys run endTime, orderNo, partnerId, service, startTime, userId, which keeps the
        // alphabetical order used in queryDeposits.
        String sign = Crypto.sign(String.format("endTime=%s&orderNo=%s&partnerId=%s&service=withdrawListQuery&startTime=%s&userId=%s%s", endTime, orderNo + "000", ApiConfig.merchantId, startTime, PrefUtil.getString(context, "user", "accountId"), ApiConfig.secretKey));
        // params
        RequestParams params = new RequestParams();
        params.put("sign", sign);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("service", "withdrawListQuery");
        params.put("partnerId", ApiConfig.merchantId);
        params.put("orderNo", orderNo + "000");
        params.put("userId", PrefUtil.getString(context, "user", "accountId"));
        // The reply goes to WithdrawListHandler, which reads withdrawInfos instead of
        // depositInfos.
        HttpClient.request(context, params, withdrawListHandler);
    }
}
