/*
 * Handles the reply to the password update. Both callbacks dismiss the loading indicator. Only a
 * resultCode of "1" shows the server's resultContent and finishes the hosting activity, which ends
 * recovery. A network failure shows a generic error toast.
 */
package com.renriria.activity.account.find;

import android.widget.Toast;

import com.renriria.util.CommonUtils;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordUpdateHandler extends JsonHttpResponseHandler {

	private FindPasswordAffirm affirmFragment;

	PasswordUpdateHandler(FindPasswordAffirm affirmFragment) {
		this.affirmFragment = affirmFragment;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			CommonUtils.dismissLoading();
			// Any other resultCode gives no feedback, and the user stays on the confirm screen.
			if ("1".equals(response.getString("resultCode"))) {
				Toast.makeText(affirmFragment.getActivity(),
						response.getString("resultContent"), Toast.LENGTH_SHORT)
						.show();
				affirmFragment.getActivity().finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		CommonUtils.dismissLoading();
		Toast.makeText(affirmFragment.getActivity(), "系统错误",
				Toast.LENGTH_SHORT).show();
	}

}
