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
		// 1000 shows the update dialog, 1001 enters the app and 1002 goes to investing. Other
		// codes are ignored.
		switch (msg.what) {
		case 1000:
			activity.showUpdateDialog();
			break;
		case 1001:
			activity.enterScreen();
			break;
		case 1002:
			activity.rushToInvest();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
