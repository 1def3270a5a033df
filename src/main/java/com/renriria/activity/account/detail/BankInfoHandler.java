/*
 * Fills the account-detail screen from the signed bank-card list. The reply is re-parsed with
 * fastjson, and the "signBankInfos" array becomes DefaultLabelValues objects stored in
 * AccountDetail_Fragment's static bankCards. The fragment's static views then switch between
 * showing the first card and showing the bind-card prompt. The loading indicator is dismissed on
 * both success and failure.
 */
package com.renriria.activity.account.detail;

import android.view.View;

import com.renriria.domain.DefaultLabelValues;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONObject;

final class BankInfoHandler extends JsonHttpResponseHandler {

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject
				.parseObject(response.toString());
		String jsonArray = jsonObj.getString("signBankInfos");
		AccountDetail_Fragment.bankCards = com.alibaba.fastjson.JSONObject
				.parseArray(jsonArray, DefaultLabelValues.class);
		// A null list and an empty list both take the else branch, which shows the bind prompt and
		// makes the three panels clickable again.
		if (AccountDetail_Fragment.bankCards != null
				&& AccountDetail_Fragment.bankCards.size() > 0) {
			// Only the first card, at index 0, is displayed, and its bank name picks both the
			// label text and the icon resource through CommonUtils.bankIcon.
			AccountDetail_Fragment.cardIdPanel.setVisibility(View.VISIBLE);
			AccountDetail_Fragment.buildImgPanel.setVisibility(View.GONE);
			AccountDetail_Fragment.cardIdPanel.setClickable(false);
			AccountDetail_Fragment.buildCardPanel.setClickable(false);
			AccountDetail_Fragment.buildImgPanel.setClickable(false);
			AccountDetail_Fragment.bankNameText
					.setText(AccountDetail_Fragment.bankCards.get(0)
							.bankName());
			AccountDetail_Fragment.cardNoText
					.setText(AccountDetail_Fragment.bankCards.get(0)
							.cardNo());
			AccountDetail_Fragment.bankIconView
					.setBackgroundResource(CommonUtils
							.bankIcon(AccountDetail_Fragment.bankCards.get(0)
									.bankName()));
		} else {
			AccountDetail_Fragment.buildImgPanel.setVisibility(View.VISIBLE);
			AccountDetail_Fragment.cardIdPanel.setVisibility(View.GONE);
			AccountDetail_Fragment.cardIdPanel.setClickable(true);
			AccountDetail_Fragment.buildCardPanel.setClickable(true);
			AccountDetail_Fragment.buildImgPanel.setClickable(true);
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		CommonUtils.dismissLoading();
	}

}
