/*
 * Counts down the time left to invest on a TwoDetailActivity. Once a second it rewrites the
 * activity's deadline label, and when time runs out it disables and greys the invest area. It
 * reads and writes the activity's package-visible views and millisLeft directly.
 */
package com.renriria.activity.invest.vpinvest;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.renriria.util.CommonUtils;

final class DetailCountDownTimer extends CountDownTimer {
    private TwoDetailActivity activity;

    DetailCountDownTimer(TwoDetailActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // The deadline has passed: show the ended label and grey the button area.
        activity.deadlineText.setText("投资已结束");
        activity.investTimeLayout.setClickable(false);
        activity.investTimeLayout.setBackgroundColor(Color.rgb(102, 102, 102));

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.millisLeft = millisUntilFinished - 1;
        // If the label already shows the ended text, for instance because initData found the item
        // fully subscribed, the count is forced to 0. Every later tick then keeps the ended state
        // and greys the labels.
        if ("投资已结束".equals(activity.deadlineText.getText().toString())) {
            activity.millisLeft = 0;
        }

        if (activity.millisLeft == 0) {
            activity.deadlineText.setText("投资已结束");
            activity.investText.setBackgroundColor(Color.rgb(153, 152, 152));
            activity.deadlineText.setBackgroundColor(Color.rgb(153, 152, 152));
        } else {
            activity.deadlineText.setText("剩余时间:" + CommonUtils.formatCountdown(activity.millisLeft));
        }
    }
}
