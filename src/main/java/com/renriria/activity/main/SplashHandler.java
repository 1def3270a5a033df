package com.renriria.activity.main;

import android.os.Handler;
import android.os.Message;

/**
 * The no-arg Handler binds to the constructing thread's Looper, so create it on the main thread.
 */
final class SplashHandler extends Handler{
	private SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 1000 opens the main screen, 1001 (first launch) opens the guide and 1002 opens the main
		// screen with the gesture lock on top. Other codes are ignored.
		switch (msg.what) {
		case 1000:
			SplashActivity.goHome(activity);
			break;
		case 1001:
			SplashActivity.goGuide(activity);
			break;
		case 1002:
			SplashActivity.goGestureVerify(activity);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
