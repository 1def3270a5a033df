package com.renriria.finance;

import android.content.Intent;
import android.widget.Toast;

import com.renriria.activity.account.LoginActivity;
import com.renriria.util.CommonUtils;
import com.renriria.myview.CustomDialog;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the verification-code request of a RechargeController. On success it opens
 * the confirmation dialog, whose buttons reach the activity through this handler.
 */
final class SendCodeHandler extends JsonHttpResponseHandler {
    SendCodeHandler(RechargeController activity) {
        super();
        this.activity = activity;
    }

    final RechargeController activity;

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        CommonUtils.dismissLoading();
        try {
            Toast.makeText(this.activity.context, errorResponse.getString("message").toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        super.onSuccess(statusCode, response);
        CommonUtils.dismissLoading();
        JSONObject json;
        try {
            json = response;
            // code 1 opens the dialog and -1 sends the user to LoginActivity. Any other code only
            // hides the loading indicator.
            int code = json.getInt("code");
            if (code == 1) {
                Toast.makeText(this.activity.context, "发送验证码成功", Toast.LENGTH_SHORT).show();
                // Every successful send creates a new dialog that replaces the activity's previous
                // one.
                this.activity.dialog = new CustomDialog(this.activity.context);
                this.activity.dialog.setOnPositiveListener(new ConfirmRechargeListener(this));
                this.activity.dialog.setOnNegativeListener(new CancelDialogListener(this));
                this.activity.dialog.show();
            } else if (code == -1) {
                Toast.makeText(this.activity.context, response.getString("message").toString(), Toast.LENGTH_SHORT).show();
                Intent accountIntent = new Intent(this.activity.context, LoginActivity.class);
                this.activity.context.startActivity(accountIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
