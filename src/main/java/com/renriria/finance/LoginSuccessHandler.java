/*
 * Handles the reply to an interactive login. The loading indicator is dismissed on both outcomes,
 * a failure shows a timeout toast, and a message other than login success is shown as a toast. On
 * success it broadcasts an "ACTION" intent, saves the token and user fields under the "user"
 * preferences, refreshes the main and security screens and finishes the calling activity.
 */
package com.renriria.finance;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renriria.activity.main.MainFragment;
import com.renriria.activity.setting.SecureCentreFragment;
import com.renriria.util.CommonUtils;
import com.renriria.util.Crypto;
import com.renriria.util.PrefUtil;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccessHandler extends JsonHttpResponseHandler {

	private LoginRequest request;
	
	LoginSuccessHandler(LoginRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onFailure(Throwable e, String response) {
		CommonUtils.dismissLoading();
		Toast.makeText(request.context, "连接超时请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		try {
			// A reply without "message" throws here and is only logged; the indicator is already
			// gone because dismissLoading runs before the try.
			String message = response.getString("message").toString();
			if ("登录成功".equals(message)) {
				// Any receiver registered for the plain "ACTION" string is told of the login; the
				// intent carries no extras.
				Intent intent = new Intent("ACTION");
				request.context.sendBroadcast(intent);
				// As in LoginRetryHandler, a missing field makes getString throw partway through
				// and leaves some keys updated; the catch only prints the trace, so the activity
				// stays open.
				PrefUtil.put(request.context, "user", "token",
						response.getString("token").toString());
				JSONObject user = (JSONObject) response.get("user");
				PrefUtil.put(request.context, "user", "mail",
						user.getString("mail").toString());
				PrefUtil.put(request.context, "user", "mailBinding",
						user.getString("mailBinding").toString());
				PrefUtil.put(request.context, "user", "accountId",
						user.getString("accountId").toString());
				PrefUtil.put(request.context, "user", "payPassword",
						user.getString("payPassword").toString());
				PrefUtil.put(request.context, "user", "userBaseId",
						user.getString("userBaseId").toString());
				PrefUtil.put(request.context, "user", "state",
						user.getString("state").toString());
				PrefUtil.put(request.context, "user", "identityEndNo",
						user.getString("identityEndNo").toString());
				PrefUtil.put(request.context, "user", "identityStartNo",
						user.getString("identityStartNo").toString());
				PrefUtil.put(request.context, "user", "type",
						user.getString("type").toString());
				PrefUtil.put(request.context, "user", "exIdentityNo",
						user.getString("exIdentityNo").toString());
				PrefUtil.put(request.context, "user", "realNameAuthentication",
						user.getString("realNameAuthentication").toString());
				PrefUtil.put(request.context, "user", "rowUpdateTime",
						user.getString("rowUpdateTime").toString());
				PrefUtil.put(request.context, "user", "accountName",
						user.getString("accountName").toString());
				PrefUtil.put(request.context, "user", "logPassword",
						user.getString("logPassword").toString());
				PrefUtil.put(request.context, "user", "nikeName",
						user.getString("nikeName").toString());
				PrefUtil.put(request.context, "user", "userId",
						user.getString("userId").toString());
				PrefUtil.put(request.context, "user", "userName",
						user.getString("userName").toString());
				PrefUtil.put(request.context, "user", "pwdErrorCount",
						user.getString("pwdErrorCount").toString());
				PrefUtil.put(request.context, "user", "identityName",
						user.getString("identityName").toString());
				PrefUtil.put(request.context, "user", "realName",
						user.getString("realName").toString());
				PrefUtil.put(request.context, "user", "mobileBinding",
						user.getString("mobileBinding").toString());
				PrefUtil.put(request.context, "user", "changeLockTime",
						user.getString("changeLockTime").toString());
				PrefUtil.put(request.context, "user", "rowAddTime",
						user.getString("rowAddTime").toString());
				PrefUtil.put(request.context, "user", "mobile",
						user.getString("mobile").toString());
				// The typed user name, not the server's value, goes under username.
				PrefUtil.put(request.context, "user", "username",
						request.userName);
				// The raw password is encrypted before saving, and loginSilently later sends this
				// form unchanged.
				PrefUtil.put(request.context, "user", "password",
						Crypto.encrypt(request.password));
				MainFragment.updateLoginText(request.context);
				SecureCentreFragment.refreshStatus(request.context);
				// The cast requires the request to have been built with an Activity context; any
				// other Context throws ClassCastException here, after every field has been saved.
				Activity activity = (Activity) request.context;
				activity.finish();
			} else {
				// The server's message is shown as is, and nothing is stored.
				Toast.makeText(request.context, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
