/*
 * One-second countdown that disables the activity's get-code view and shows the seconds left. When
 * it ends it re-enables the view and restores countdownMillis to 60000.
 */
package com.renriria.activity.setting;

import android.os.CountDownTimer;

final class BuildEmailCountDownTimer extends CountDownTimer {
	private BuildEmailActivity activity;

	BuildEmailCountDownTimer(BuildEmailActivity activity, long millisInFuture) {
		super(millisInFuture, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setText("获取验证码");
		activity.countdownMillis = 60000;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.getCodeView.setClickable(false);
		// Integer division truncates, so 59500 ms remaining shows as 59.
		activity.getCodeView.setText((millisUntilFinished/1000) + "后重新获取");
		activity.countdownMillis = millisUntilFinished;
	}
}
