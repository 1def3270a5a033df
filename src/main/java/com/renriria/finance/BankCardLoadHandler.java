/*
 * Handles the reply to RechargeController.loadBankCards. It parses the "signBankInfos" array into
 * the controller's bankCards, binds the controller's form views from its rootView and wires the
 * confirm button to the controller. The first card's name, number and icon fill the views, and an
 * empty list leaves them unchanged. Unlike BankCardShowHandler it shows no container and gives no
 * prompt.
 */
package com.renriria.finance;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.util.CommonUtils;
import com.renriria.domain.DefaultLabelValues;
import com.loopj.JsonHttpResponseHandler;

final class BankCardLoadHandler extends JsonHttpResponseHandler
{

    private RechargeController controller;

    BankCardLoadHandler(RechargeController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        // The progress indicator opened by loadBankCards is closed here too. bankCards and the
        // views keep their previous values.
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
        // The listener is set before the card check, so the confirm button responds even when no
        // card came back.
        controller.confirmButton.setOnClickListener(controller);
        // Only the first card in the list is ever displayed.
        if(controller.bankCards != null && controller.bankCards.size() > 0)
        {
            controller.bankNameText.setText(controller.bankCards.get(0).bankName());
            controller.cardNumberText.setText(controller.bankCards.get(0).cardNo());
            controller.bankIconView.setBackgroundResource(CommonUtils.bankIcon(controller.bankCards.get(0).bankName()));
        }
    }
}
