package com.renriria.activity.invest;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.renriria.util.CommonUtils;

/**
 * Ticks once per second from millisInFuture down to zero and writes the remaining time back to the
 * activity.
 */
final class InvestCountdownTimer extends CountDownTimer {

    private InvestDetailActivity activity;

    InvestCountdownTimer(InvestDetailActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The deadline has passed: show the end text and disable the time layout.
        activity.countdownView.setText("投资已结束");
        activity.investTimeLayout.setClickable(false);
        activity.investTimeLayout.setBackgroundColor(Color.rgb(102, 102, 102));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored one millisecond below the remaining time, so 5000 becomes 4999.
        activity.remainingTime = millisUntilFinished - 1L;
        // Once the end text is shown, remainingTime is pinned to 0 so later ticks keep the ended
        // state.
        if ("投资已结束".equals(activity.countdownView.getText().toString())) {
            activity.remainingTime = 0L;
        }

        if (activity.remainingTime == 0) {
            activity.countdownView.setText("投资已结束");
            activity.investButtonView.setBackgroundColor(Color.rgb(153, 152, 152));
            activity.countdownView.setBackgroundColor(Color.rgb(153, 152, 152));
        } else {
            activity.countdownView.setText(CommonUtils.formatCountdown(activity.remainingTime));
        }
    }
}
