/*
 * Runs the countdown on AccountBuild_Fragment's SMS code button, one tick per second, and writes
 * the remaining time back into that fragment's countdownMillis.
 */
package com.renriria.activity.account.detail;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer {
    private AccountBuild_Fragment fragment;

    SmsCountdownTimer(AccountBuild_Fragment fragment, long countdownMillis) {
        // Ticks every 1000 ms from the given start, which is 60000 when started by the fragment.
        super(countdownMillis, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.codeButton.setClickable(true);
        fragment.codeButton.setText("获取验证码");
        // Restoring 60000 lets the next code tap start a fresh timer.
        fragment.countdownMillis = 60000;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        fragment.codeButton.setClickable(false);
        // Integer division gives whole seconds. For example, 42750 ms shows "42后重新获取".
        fragment.codeButton.setText(millisUntilFinished / 1000 + "后重新获取");
        fragment.countdownMillis = millisUntilFinished;
    }
}
