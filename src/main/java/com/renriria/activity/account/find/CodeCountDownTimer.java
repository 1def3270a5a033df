/*
 * Drives the resend countdown on FindPasswordfragment's get-code view, ticking every 1000 ms and
 * mirroring the remaining time into the fragment's countdownMillis.
 */
package com.renriria.activity.account.find;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {

	private FindPasswordfragment fragment;

	CodeCountDownTimer(FindPasswordfragment fragment, long countdownMillis) {
		super(countdownMillis, 1000);
		this.fragment = fragment;
	}

	@Override
	public final void onFinish() {
		fragment.getCodeView.setClickable(true);
		fragment.getCodeView.setText("获取验证码");
		// Resetting to 60000 lets the next get-code click start a fresh timer, because the
		// fragment only starts one at exactly that value.
		fragment.countdownMillis = 60000;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		fragment.getCodeView.setClickable(false);
		// Integer division gives whole seconds, e.g. 45800 ms shows 45.
		fragment.getCodeView.setText(millisUntilFinished / 1000 + "后重新获取");
		fragment.countdownMillis = millisUntilFinished;
	}
}
