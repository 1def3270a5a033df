/*
 * Handles the token reply for RealNameOne, keeping the entered name, card number and date until it
 * arrives. A non-empty "token" moves on to RealNameTwo. The reply's "message" is checked
 * separately for the not-logged-in case.
 */
package com.renriria.activity.setting.realname;

import android.content.Intent;
import android.widget.Toast;

import com.renriria.activity.account.LoginActivity;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenResponseHandler extends JsonHttpResponseHandler {

	private RealNameOne activity;
	private final String realName;
	private final String cardNo;
	private final String cardTime;

	TokenResponseHandler(RealNameOne realNameOne, String realName,
			String cardNo, String cardTime) {
		activity = realNameOne;
		this.realName = realName;
		this.cardNo = cardNo;
		this.cardTime = cardTime;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		// The two lookups sit in separate try blocks, so a reply without "token" still reaches the
		// login check below.
		try {
			String token = response.getString("token");
			if (CommonUtils.isNotEmpty(token)){
				Intent intent = new Intent(activity, RealNameTwo.class);
				// These extra keys must match the ones RealNameTwo reads in onCreate.
				intent.putExtra("token", token);
				intent.putExtra("srealname", realName);
				intent.putExtra("scardno", cardNo);
				intent.putExtra("scardtime", cardTime);
				activity.startActivity(intent);
				activity.finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			String message = response.getString("message");
			// Only the exact not-logged-in text sends the user to LoginActivity, and RealNameOne
			// stays open beneath it.
			if("未登录".equals(message)){
				Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

}
