/*
 * Handles the JSON reply to InvestClickActivity's SMS code request. Code 1 shows a success toast
 * and opens a CustomDialog whose confirm and cancel listeners are built from this handler. Code -1
 * shows the server message and opens login. Any other code, and any request failure, only
 * dismisses the loading indicator.
 */
package com.renriria.activity.invest;

import android.content.Intent;
import android.widget.Toast;

import com.renriria.activity.account.LoginActivity;
import com.renriria.myview.CustomDialog;
import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsCodeResponseHandler extends JsonHttpResponseHandler {

		final InvestClickActivity activity;

		SmsCodeResponseHandler(InvestClickActivity context) {
			super();
			activity = context;
		}

		@Override
		public final void onFailure(Throwable throwable, String errorResponse) {
			super.onFailure(throwable, errorResponse);
			CommonUtils.dismissLoading();
		}

		@Override
		public final void onSuccess(int statusCode, JSONObject response) {
			CommonUtils.dismissLoading();
			try {
				// A missing or non-integer "code" throws JSONException, which is only printed, so
				// the user sees nothing.
				int code = response.getInt("code");
				if (code == 1) {
					Toast.makeText(activity, "发送验证码成功",
							Toast.LENGTH_SHORT).show();
					CommonUtils.dismissLoading();
					// Stored on the activity, replacing any earlier dialog.
					activity.dialog = new CustomDialog(activity);
					activity.dialog.setOnPositiveListener(new InvestSubmitClickListener(this));
					activity.dialog.setOnNegativeListener(new InvestCancelClickListener(this));
					activity.dialog.show();
				} else if (code == -1) {
					CommonUtils.dismissLoading();
					Toast.makeText(activity,
							response.getString("message"),
							Toast.LENGTH_SHORT).show();
					// Unlike the not-logged-in path in InvestClickActivity.onClick, this path
					// leaves the investment screen open behind login.
					Intent intent = new Intent(activity,
							LoginActivity.class);
					activity.startActivity(intent);
				}
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
		}
	}
