/*
 * Handles the reply to RechargeController.loadBankCardsThenShow. It parses the same response,
 * binds the same views and shows the first card, just as BankCardLoadHandler does, and then
 * decides what to reveal. With at least one card it makes the given container visible. With none,
 * it shows the static AccountDetail_Fragment.buildPanel and asks the user to bind a card. The
 * loading indicator is closed on both success and failure.
 */
package com.renriria.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.detail.AccountDetail_Fragment;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DefaultLabelValues;
import com.loopj.JsonHttpResponseHandler;

final class BankCardShowHandler extends JsonHttpResponseHandler
{

    /**
     * May be null, in which case a successful load fills the views but makes nothing visible.
     */
    private final LinearLayout layout;
    private RechargeController controller;

    BankCardShowHandler(RechargeController controller, LinearLayout layout)
    {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        CommonUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(int statusCode, org.json.JSONObject response)
    {
        CommonUtils.dismissLoading();
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
        controller.bankCards = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("signBankInfos"), DefaultLabelValues.class);

        controller.bankNameText = (TextView)controller.rootView.findViewById(R.id.bankname);
        controller.bankIconView = (ImageView)controller.rootView.findViewById(R.id.bankicon);
        controller.cardNumberText = (TextView)controller.rootView.findViewById(R.id.cardno);
        controller.confirmButton = (Button)controller.rootView.findViewById(R.id.chongzhiquxian);
        controller.amountField = (EditText)controller.rootView.findViewById(R.id.money);
        // Wired before the card check, so the button is active even when the list is empty.
        controller.confirmButton.setOnClickListener(controller);
        if(controller.bankCards != null && controller.bankCards.size() > 0)
        {
            controller.bankNameText.setText(controller.bankCards.get(0).bankName());
            controller.cardNumberText.setText(controller.bankCards.get(0).cardNo());
            controller.bankIconView.setBackgroundResource(CommonUtils.bankIcon(controller.bankCards.get(0).bankName()));
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else
        {
            // buildPanel is a static field that must already hold a view, or this call throws.
            AccountDetail_Fragment.buildPanel.setVisibility(View.VISIBLE);
            Toast.makeText(controller.context, "请绑定银行卡", Toast.LENGTH_SHORT).show();

        }
    }
}
