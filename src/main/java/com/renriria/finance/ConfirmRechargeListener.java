/*
 * Sends the recharge submission when the dialog's positive button is tapped. It reads the
 * controller's card list, dialog, amount and context through the owning SendCodeHandler. The reply
 * goes to a RechargeSubmitHandler that holds this listener, so it can reach the same controller.
 */
package com.renriria.finance;

import android.view.View;

import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

/**
 * Positive button of the code dialog. It submits the recharge with the entered code, the
 * controller's amount and the user fields stored under the "user" preferences.
 */
final class ConfirmRechargeListener implements View.OnClickListener {
    SendCodeHandler owner;

    ConfirmRechargeListener(SendCodeHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public final void onClick(View v) {
        RechargeSubmitHandler rechargeSubmitHandler = new RechargeSubmitHandler(this);
        RequestParams params = new RequestParams();
        // The controller's bankCards must hold at least one entry, since only the first card's
        // code is sent.
        params.put("bankCode", this.owner.controller.bankCards.get(0).bankCode());
        params.put("validateCode", this.owner.controller.dialog.getEditText());
        params.put("rechargeAmount", this.owner.controller.amount);
        params.put("userName", PrefUtil.getString(this.owner.controller.context, "user", "userName"));
        params.put("userId", PrefUtil.getString(this.owner.controller.context, "user", "userId"));
        params.put("token", PrefUtil.getString(this.owner.controller.context, "user", "token"));
        params.put("accountId", PrefUtil.getString(this.owner.controller.context, "user", "accountId"));
        HttpClient.request(this.owner.controller.context, "app/userManage/topUp/withholdingSubmit", params, rechargeSubmitHandler);
        // The loading indicator shown here is dismissed by RechargeSubmitHandler on both success
        // and failure.
        CommonUtils.showLoading(this.owner.controller.context);
    }
}
