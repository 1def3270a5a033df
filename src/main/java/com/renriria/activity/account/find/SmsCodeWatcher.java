package com.renriria.activity.account.find;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsCodeWatcher implements TextWatcher {

	private FindPasswordfragment fragment;

	SmsCodeWatcher(FindPasswordfragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		if (arg0.length() == 6) {
			fragment.nextButton.setClickable(true);
		} else {
			fragment.nextButton.setClickable(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

}
