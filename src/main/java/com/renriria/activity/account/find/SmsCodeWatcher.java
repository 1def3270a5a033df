/*
 * Enables FindPasswordfragment's next button only while the code field holds exactly six
 * characters, checking again after every edit.
 */
package com.renriria.activity.account.find;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsCodeWatcher implements TextWatcher {

	private FindPasswordfragment fragment;

	SmsCodeWatcher(FindPasswordfragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// E.g. typing a sixth digit enables it; deleting one or pasting a seventh disables it
		// again.
		if (s.length() == 6) {
			fragment.nextButton.setClickable(true);
		} else {
			fragment.nextButton.setClickable(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
