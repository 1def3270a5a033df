/*
 * Handles the server reply to a mail-binding request from BuildEmailActivity. Both callbacks first
 * dismiss the shared loading indicator. A network failure shows a fixed retry toast, and a
 * successful reply is branched on its string field "msgCode".
 */
package com.renriria.activity.setting;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.renriria.util.PrefUtil;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class MailBindResponseHandler extends JsonHttpResponseHandler {

	private BuildEmailActivity activity;

	MailBindResponseHandler(BuildEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public  final void onFailure(Throwable error, String content) {
		CommonUtils.dismissLoading();
		Toast.makeText(activity, "连接超时请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public  final void onSuccess(int statusCode, JSONObject response) {
		CommonUtils.dismissLoading();
		try {
			String msgCode  = response.getString("msgCode");
			// Only the string "1" counts as success. In that case the binding flag is saved, the
			// security centre status is refreshed and the activity closes. Any other code only
			// shows the server's msgContent.
			if ("1".equals(msgCode)) {
				Toast.makeText(activity, response.getString("msgContent"), Toast.LENGTH_SHORT).show();
				PrefUtil.put(activity,"user", "mailBinding", "IS");
				SecureCentreFragment.refreshStatus(activity);
				activity.finish();
			} else {
				Toast.makeText(activity, response.getString("msgContent"), Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
