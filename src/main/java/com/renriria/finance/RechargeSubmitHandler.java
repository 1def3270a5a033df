/*
 * Handles the reply to the recharge submission sent by ConfirmRechargeListener, reaching the
 * RechargeController through the listener's SendCodeHandler. Both outcomes dismiss the loading
 * indicator, and failure also closes the code dialog. Success is recognised only by the exact
 * message "充值成功". In that case the amount field is cleared, the dialog closed, the container
 * hidden and an "ACTION" broadcast sent. The server message is toasted for every successful reply.
 */
package com.renriria.finance;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class RechargeSubmitHandler extends JsonHttpResponseHandler {
    private ConfirmRechargeListener owner;

    RechargeSubmitHandler(ConfirmRechargeListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public final void onFailure(Throwable error, String errorResponse) {
        owner.owner.controller.dialog.dismiss();
        CommonUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(int statusCode, JSONObject response) {
        CommonUtils.dismissLoading();
        try {
            // Any other msgContent leaves the field, the dialog and the container as they are, and
            // only the toast below runs.
            if ("充值成功".equals(response.getString("msgContent").toString())) {
                owner.owner.controller.amountField.setText("");
                if (owner.owner.controller.dialog != null) {
                    owner.owner.controller.dialog.dismiss();
                }
                owner.owner.controller.containerLayout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent("ACTION");
                owner.owner.controller.context.sendBroadcast(intent);
            }
            Toast.makeText(owner.owner.controller.context, response.getString("msgContent").toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
