/*
 * Counts down InvestClickActivity's time left until the deadline in one-second ticks. Each tick
 * writes remainingTime on the activity and shows it formatted in statusView. onFinish shows the
 * ended text and makes the invest layout unclickable.
 */
package com.renriria.activity.invest;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.renriria.util.CommonUtils;

final class ClickCountDownTimer extends CountDownTimer {

		private InvestClickActivity activity;

		ClickCountDownTimer(InvestClickActivity context, long remainingMillis) {
			super(remainingMillis, 1000);
			activity = context;
		}

		@Override
		public final void onFinish() {
			// The deadline has passed: show the ended text and disable the button.
			activity.statusView.setText("投资已结束");
			activity.investTimeLayout.setClickable(false);
			activity.investTimeLayout.setBackgroundColor(Color.rgb(102,
					102, 102));
		}

		@Override
		public final void onTick(long millisUntilFinished) {

			// Stores one millisecond less than reported, so the zero branch runs only when a tick
			// reports exactly 1 ms left.
			activity.remainingTime = millisUntilFinished - 1;

			if (activity.remainingTime == 0) {
				activity.statusView.setText("投资已结束");
				activity.investTextView.setBackgroundColor(Color.rgb(153, 152,
						152));
				activity.statusView.setBackgroundColor(Color.rgb(153, 152, 152));
			} else {
				activity.statusView.setText("剩余时间:"
						+ CommonUtils.formatCountdown(activity.remainingTime));
			}
		}
	}
