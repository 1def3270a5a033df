/*
 * Handles the server's reply to an investment submission. A true "status" closes the SMS dialog,
 * finishes the detail activity and broadcasts the "InvestLyTwoFragment" action. In every parsed
 * case the server's "message" is shown as a toast. Request failures show a "connection timed out,
 * please retry" toast.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class InvestSubmitResponseHandler extends JsonHttpResponseHandler {

    private InvestSubmitClickListener submitListener;

    InvestSubmitResponseHandler(InvestSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Toast.makeText(submitListener.host.activity, "连接超时请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final int statusCode, final JSONObject response) {
        try {
            // A missing "status" throws a JSONException, so neither the broadcast nor the message
            // toast happens.
            if (response.getBoolean("status")) {
                submitListener.host.activity.dialog.dismiss();
                submitListener.host.activity.finish();
                Intent intent = new Intent("InvestLyTwoFragment");
                submitListener.host.activity.sendBroadcast(intent);
            }
            // Shown for both outcomes, so the user also sees the server's reason when status is
            // false.
            Toast.makeText(submitListener.host.activity, response.getString("message"), Toast.LENGTH_SHORT)
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
