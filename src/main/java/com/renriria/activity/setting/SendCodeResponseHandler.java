/*
 * Handles the reply to a verification-code request from BuildEmailActivity. The loading indicator
 * is dismissed on both success and failure.
 */
package com.renriria.activity.setting;

import android.content.Intent;
import android.widget.Toast;

import com.renriria.activity.account.LoginActivity;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeResponseHandler extends JsonHttpResponseHandler {

	private BuildEmailActivity activity;

	SendCodeResponseHandler(BuildEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public  final void onFailure(Throwable error, String content) {
		CommonUtils.dismissLoading();

	}

	@Override
	public  final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		try {
			String message = response.getString("message");
			// The outcome is told apart only by the exact text of "message". The not-logged-in
			// text opens LoginActivity and the sent text shows a toast. Any other text, or a
			// missing key, changes nothing visible.
			if ("未登录".equals(message)) {
				Intent intent = new Intent(activity,LoginActivity.class);
				activity.startActivity(intent);
			}else if ("发送手机验证码成功".equals(message)) {
				Toast.makeText(activity, "发送手机验证码成功", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
