/*
 * Handles the reply to a password change for ModfiyPwdActivity, keeping the new plain password
 * until the server answers. Both callbacks dismiss the loading indicator, and a network failure
 * shows nothing else.
 */
package com.renriria.activity.setting;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.PrefUtil;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
final class ModifyPwdResponseHandler extends JsonHttpResponseHandler {

	private ModfiyPwdActivity activity;
	private final String password;

	ModifyPwdResponseHandler(ModfiyPwdActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		CommonUtils.dismissLoading();

	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		try {
			int code = response.getInt("code");
			// Code 1 means the change was accepted. Only then is the new password saved, encrypted
			// with Crypto under the user preferences, and the screen closes. Other codes only show
			// the server message.
			if (code == 1) {
				Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
				PrefUtil.put(activity, "user", "password", Crypto.encrypt(password));
				activity.finish();
			} else {
				Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
