/*
 * Handles the JSON reply to the balance request sent by RedPackageFActivity: when "code" is 0 it
 * writes the "voucher" and "cash" integers, with their labels and unit, into that activity's two
 * text views, and it logs the reply or the failure content.
 */
package com.renriria.activity.account.redpackage;

import android.util.Log;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class RedPackageBalanceHandler extends JsonHttpResponseHandler {
    private RedPackageFActivity activity;
    
    RedPackageBalanceHandler(RedPackageFActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailure(Throwable error, String content) {
        // String.valueOf turns a null content into the text "null", so the log call always gets a
        // message.
        Log.e("red", String.valueOf(content));
    }
    
    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        try {
            // A non-zero code leaves both texts as they were; a missing key throws JSONException,
            // which is only printed, so voucherText may already be set when "cash" is missing.
            if (response.getInt("code") == 0) {
                activity.voucherText
                        .setText("可用代金总额:" + response.getInt("voucher") + "元");
                activity.cashText
                        .setText("可用现金总额:" + response.getInt("cash") + "元");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("red", response.toString());
    }
}
