package com.renriria.finance;

import android.view.View;

import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

/**
 * Positive button of the code dialog. It submits the recharge with the entered code, the
 * activity's amount and the user fields stored under the "user" preferences.
 */
final class ConfirmRechargeListener implements View.OnClickListener {
    SendCodeHandler owner;

    ConfirmRechargeListener(SendCodeHandler instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        RechargeSubmitHandler rechargeSubmitHandler = new RechargeSubmitHandler(this);
        RequestParams params = new RequestParams();
        params.put("bankCode", this.owner.activity.bankCards.get(0).bankCode());
        params.put("validateCode", this.owner.activity.dialog.getEditText());
        params.put("rechargeAmount", this.owner.activity.amount);
        params.put("userName", PrefUtil.getString(this.owner.activity.context, "user", "userName"));
        params.put("userId", PrefUtil.getString(this.owner.activity.context, "user", "userId"));
        params.put("token", PrefUtil.getString(this.owner.activity.context, "user", "token"));
        params.put("accountId", PrefUtil.getString(this.owner.activity.context, "user", "accountId"));
        HttpClient.request(this.owner.activity.context, "app/userManage/topUp/withholdingSubmit", params, rechargeSubmitHandler);
        // Shown after the request is dispatched; RechargeSubmitHandler hides it on both success
        // and failure.
        CommonUtils.showLoading(this.owner.activity.context);
    }
}
