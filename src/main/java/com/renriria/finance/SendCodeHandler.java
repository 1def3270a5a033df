/*
 * Reads the integer code in the verification-code reply. A code of 1 opens a new confirmation
 * dialog on the controller. A code of -1 toasts the server message and starts LoginActivity. Any
 * other code only clears the loading indicator. The dialog's listeners hold this handler, which is
 * how ConfirmRechargeListener and CancelDialogListener reach the controller's dialog, amount and
 * context.
 */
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
 * the confirmation dialog, whose buttons reach the controller through this handler.
 */
final class SendCodeHandler extends JsonHttpResponseHandler {
    SendCodeHandler(RechargeController controller) {
        super();
        this.controller = controller;
    }

    /**
     * Shared with the dialog listeners, which read it through their owner field.
     */
    final RechargeController controller;

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        CommonUtils.dismissLoading();
        try {
            // The message field of the error reply is toasted. If that field is missing, getString
            // raises a JSONException, which is only printed.
            Toast.makeText(this.controller.context, errorResponse.getString("message").toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        super.onSuccess(statusCode, response);
        CommonUtils.dismissLoading();
        try {
            // getInt throws a JSONException when code is absent, so such a reply shows nothing
            // beyond the dismissed loading indicator.
            int code = response.getInt("code");
            if (code == 1) {
                Toast.makeText(this.controller.context, "发送验证码成功", Toast.LENGTH_SHORT).show();
                // Every successful send creates a new dialog that replaces the controller's previous
                // one.
                this.controller.dialog = new CustomDialog(this.controller.context);
                // Both listeners are attached before show(), so the buttons are wired when the
                // dialog appears.
                this.controller.dialog.setOnPositiveListener(new ConfirmRechargeListener(this));
                this.controller.dialog.setOnNegativeListener(new CancelDialogListener(this));
                this.controller.dialog.show();
            } else if (code == -1) {
                Toast.makeText(this.controller.context, response.getString("message").toString(), Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(this.controller.context, LoginActivity.class);
                this.controller.context.startActivity(loginIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
