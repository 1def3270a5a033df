/*
 * Recomputes the investment figures on InvestClickActivity whenever the share-count field changes,
 * working on the activity's package-visible fields. onTextChanged reads the checked pay-mode
 * button's text as the yuan amount per share. It caps the count at what is still left to raise,
 * then writes the total to investedAmount and to moneyView, and the expected earnings to
 * earningsView. The other two callbacks do nothing.
 */
package com.renriria.activity.invest;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioButton;

import com.renriria.util.CommonUtils;

final class AmountTextWatcher implements TextWatcher {

		private InvestClickActivity activity;

		AmountTextWatcher(InvestClickActivity context) {
			activity = context;
		}

		@Override
		public final void onTextChanged(CharSequence text, int start, int before,
				int count) {

			activity.selectedModeButton = (RadioButton) activity
					.findViewById(activity.payModeGroup
							.getCheckedRadioButtonId());
			String selectedModeText = activity.selectedModeButton.getText()
					.toString();
			// Converts each amount to yuan before subtracting. For example, 1000000 and 250000
			// give 10000 - 2500 = 7500.
			long residueAmountY = activity.investData.getAmount()/100
					- activity.investData.getLoanedAmount()/100;

			// With 7500 left and 100 per share, at most 75 shares can be bought.
			long maxCount = residueAmountY / InvestClickActivity.parseLongOrZero(selectedModeText);

			// An emptied field is reset to "1". This setText re-enters this watcher with the new
			// text, and the line below shows the last stored investedAmount.
			if (text.length() <= 0) {
				activity.numberInput.setText("1");
				activity.numberInput.setSelection(1);
				activity.moneyView.setText("您投资"
						+ CommonUtils
								.formatMoney(String
										.valueOf(activity.investedAmount)) + "元");
			} else if (InvestClickActivity.parseLongOrZero(text.toString()) > maxCount) {
				activity.numberInput.setText(maxCount + "");
				activity.numberInput.setSelection(activity.numberInput
						.getText().toString().length());
				long invest = maxCount
						* InvestClickActivity.parseIntOrZero(selectedModeText);
				activity.numberInput.setSelection(activity.numberInput
						.getText().toString().length());
				activity.moneyView.setText("您投资"
						+ CommonUtils
								.formatMoney(String.valueOf(invest)) + "元");

			} else {

				int selected = InvestClickActivity.parseIntOrZero(selectedModeText);
				String rateString = activity.investData.getStrRaate();
				// Takes the text before the first "%" as a percentage, so "8.5%" becomes 0.085. An
				// empty rate counts as 0.
				float rate = CommonUtils.isNotEmpty(rateString) ? 
						Float.valueOf(rateString.substring(0,rateString.indexOf("%")))/100f : 0;
				int shareCount = InvestClickActivity.parseIntOrZero(text.toString());

				activity.investedAmount = selected * shareCount;
				activity.moneyView
						.setText("您投资"
								+ CommonUtils
										.formatMoney(String.valueOf(activity.investedAmount)) + "元");
				// Earnings are truncated to whole yuan: 0.085 * 1000 shows 85.
				activity.earningsView.setText("预计产生收益为"
						+ CommonUtils
								.formatMoney(String.valueOf((int)(rate*(selected*shareCount))))
										+ "元");

			}
		}

		@Override
		public final void beforeTextChanged(CharSequence text, int start,
				int count, int after) {

		}

		@Override
		public final void afterTextChanged(Editable text) {

		}
	}
