/*
 * Handles the JSON reply to a reservation request sent from the order screen. Code 0 shows the
 * server's own message and closes the screen; any other code shows a fixed retry-later notice and
 * keeps the screen open.
 */
package com.renriria.activity.invest.vpinvest;

import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseHandler extends JsonHttpResponseHandler {

    private ThreeOrderActivity activity;

    OrderResponseHandler(ThreeOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);

    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        try {
            int code = response.getInt("code");
            // 预约成功
            if (code == 0) {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "预约失败请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
