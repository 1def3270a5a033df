/*
 * Handles the final real-name submission sent by UploadRunnable. It reaches the activity through
 * the runnable and routes all UI work through its handler, using code 2 to dismiss loading and
 * code 3 for a toast.
 */
package com.renriria.activity.setting.realname;

import android.os.Message;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadResultHandler extends JsonHttpResponseHandler {

	private UploadRunnable uploadRunnable;

	UploadResultHandler(UploadRunnable uploadRunnable) {
		this.uploadRunnable = uploadRunnable;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		uploadRunnable.activity.handler.sendEmptyMessage(2);
		uploadRunnable.activity.handler.obtainMessage(3, "网络异常请稍后重试").sendToTarget();
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		// The loading indicator is dismissed before the reply is read, so it closes even when
		// parsing fails.
		Message message = new Message();
		message.what = 2;
		uploadRunnable.activity.handler.sendMessage(message);
		try {
			int code = response.getInt("code");
			// Both outcomes toast the server message; only code 1 also closes RealNameTwo.
			if (code == 1) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = response.getString("message");
				uploadRunnable.activity.handler.sendMessage(msg);
				uploadRunnable.activity.finish();
			} else {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = response.getString("message");
				uploadRunnable.activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

}
