package com.renriria.activity.account.register;

import android.widget.Toast;

import com.renriria.finance.LoginRequest;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册结果：code 为 1 时用刚注册的用户名和密码登录（登录成功后关闭注册页），
 * 否则提示服务器的 message。
 */
final class RegisterHandler extends JsonHttpResponseHandler {

	private RegisterFragmentActivity activity;

	RegisterHandler(RegisterFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		try {
			if (response.getInt("code") == 1) {
				new LoginRequest(activity, activity.usernameInput.getText().toString().trim(),
						activity.passwordInput.getText().toString()).login();
			} else {
				Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable e, String response) {
		CommonUtils.dismissLoading();
		Toast.makeText(activity, "连接超时请重试", Toast.LENGTH_SHORT).show();
	}
}
