/*
 * Submit button of the SMS code dialog. It reads the code field and accepts it only when
 * CommonUtils.isValidNumber passes and the text is exactly six characters long. It then builds the
 * invest request from the activity's amount and invest data plus user fields stored under the
 * "user" preferences. The request goes to app/invest/invest with an InvestSubmitResponseHandler,
 * which reaches the activity back through this listener's host. An invalid code only shows a toast
 * asking for a correct six-digit code.
 */
package com.renriria.activity.invest;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

final class InvestSubmitClickListener implements View.OnClickListener {

    /**
     * Package-visible so InvestSubmitResponseHandler can reach the activity and its dialog through
     * it.
     */
    SmsCodeResponseHandler host;

    InvestSubmitClickListener(SmsCodeResponseHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The field is looked up in the dialog on every click and also kept on the activity.
        host.activity.codeEditText = (EditText) host.activity.dialog.findViewById(R.id.number);
        //判断验证码。
        if (CommonUtils.isValidNumber(host.activity.codeEditText.getText().toString())
                && host.activity.codeEditText.getText().toString().length() == 6) {

            InvestSubmitResponseHandler responseHandler = new InvestSubmitResponseHandler(this);
            RequestParams params = new RequestParams();
            // The amount is multiplied by 100 before being turned into a string.
            params.put("amount", host.activity.investedAmount * 100 + "");
            params.put("business", "invest");
            params.put("accountId", PrefUtil.getString(host.activity, "user", "accountId"));
            params.put("demandId", host.activity.investData.getDemandId() + "");
            params.put("flagToken", "123");
            params.put("lead", "N");
            params.put("mobile", PrefUtil.getString(host.activity, "user", "mobile"));
            params.put("project_id", "0");
            params.put("smsCode", host.activity.codeEditText.getText().toString());
            params.put("token", PrefUtil.getString(host.activity, "user", "token"));
            params.put("tradeId", host.activity.investData.getTradeId());
            params.put("userBaseId", PrefUtil.getString(host.activity, "user", "userBaseId"));
            params.put("userId", PrefUtil.getString(host.activity, "user", "userId"));
            params.put("userName", PrefUtil.getString(host.activity, "user", "userName"));

            // The response arrives in InvestSubmitResponseHandler; nothing here waits for it.
            HttpClient.request(host.activity, "app/invest/invest", params, responseHandler);
        } else {
            // Covers non-numeric input and any length other than six, such as a five-digit code.
            Toast.makeText(host.activity, "请输入正确的六位验证码", Toast.LENGTH_SHORT).show();
        }
    }

}
