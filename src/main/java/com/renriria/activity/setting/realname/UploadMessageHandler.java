/*
 * Runs UI work for RealNameTwo on the handler's thread. What 1 shows the loading indicator, 2
 * dismisses it, and 3 shows obj as a toast, so obj must be set for code 3. Other codes are
 * ignored.
 */
package com.renriria.activity.setting.realname;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renriria.util.CommonUtils;

final class UploadMessageHandler extends Handler {

	private RealNameTwo activity;

	UploadMessageHandler(RealNameTwo realNameTwo) {
		activity = realNameTwo;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CommonUtils.showLoading(activity);
			break;
		case 2:
			CommonUtils.dismissLoading();
			break;
		case 3:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
