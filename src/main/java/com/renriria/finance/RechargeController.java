/*
 * Runs the recharge form. Either load method posts the stored accountId to the withholding index
 * endpoint and shows a progress indicator, and its handler fills bankCards and binds the form
 * views on this object. A tap on the confirm button reads the amount and, if it is non-empty, asks
 * for an SMS code for a deposit to the stored mobile number, handled by SendCodeHandler. Views and
 * bankCards are package-private because the handlers assign them.
 */
package com.renriria.finance;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.domain.DefaultLabelValues;
import com.renriria.util.CommonUtils;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.renriria.myview.CustomDialog;
import com.loopj.RequestParams;

import java.util.List;

public final class RechargeController implements View.OnClickListener
{

    Context context;
    View rootView;
    /**
     * Assigned by whichever handler answers, and only its first entry is shown in the form.
     */
    List<DefaultLabelValues> bankCards;
    EditText amountField;
    TextView bankNameText;
    TextView cardNumberText;
    ImageView bankIconView;
    Button confirmButton;
    CustomDialog dialog;
    LinearLayout containerLayout;
    /**
     * Holds the text read at the most recent confirm tap and stays on the instance after onClick
     * returns.
     */
    String amount;

    public RechargeController(Context context, View rootView, LinearLayout containerLayout)
    {
        this.context = context;
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    public final void loadBankCards()
    {
        BankCardLoadHandler handler = new BankCardLoadHandler(this);
        RequestParams params = new RequestParams();
        params.put("accountId", PrefUtil.getString(context, "user", "accountId"));
        HttpClient.request(context, "app/userManage/topUp/withholdingIndex", params, handler);
        // Shown after the request is sent. The handlers' onSuccess and onFailure both dismiss it.
        CommonUtils.showProgress(context);
    }

    public final void loadBankCardsThenShow(LinearLayout container)
    {
        // The container is passed to the handler, which makes it visible only if at least one card
        // is returned.
        BankCardShowHandler handler = new BankCardShowHandler(this, container);
        RequestParams params = new RequestParams();
        params.put("accountId", PrefUtil.getString(context, "user", "accountId"));
        HttpClient.request(context, "app/userManage/topUp/withholdingIndex", params, handler);
        CommonUtils.showProgress(context);
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.chongzhiquxian:
                // amountField is bound in the same handler step that registers this listener, so
                // it is set before any tap can arrive.
                amount = amountField.getText().toString();
                SendCodeHandler handler = new SendCodeHandler(this);
                // Only CommonUtils.isNotEmpty is checked. The text is not parsed as a number
                // before the SMS request is sent.
                if (CommonUtils.isNotEmpty(amount))
                {
                    RequestParams params = new RequestParams();
                    params.put("business", "deposit");
                    params.put("mobile", PrefUtil.getString(context, "user", "mobile"));
                    HttpClient.request(context, "app/user/sendSmsCode", params, handler);
                } else
                {
                    CommonUtils.showToast(context, "请输入正确的充值金额");
                }
                break;
            default:
                break;
        }
    }

}
