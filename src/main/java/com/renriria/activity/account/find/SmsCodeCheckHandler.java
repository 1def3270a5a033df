/*
 * Handles the SMS-code check. A "result" of 200 in the JSON body replaces the current fragment in
 * R.id.content with FindPasswordAffirm, passing the fragment's mobile field as the "mobile"
 * argument. A network failure shows a retry toast.
 */
package com.renriria.activity.account.find;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.renriria.R;
import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsCodeCheckHandler extends JsonHttpResponseHandler {

	private FindPasswordfragment fragment;

	SmsCodeCheckHandler(FindPasswordfragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			// This 200 is a value in the reply body, separate from the HTTP statusCode parameter;
			// any other value leaves the user on the code screen with no message.
			if (200 == response.getInt("result")) {
				FindPasswordAffirm findPasswordAffirm = new FindPasswordAffirm();
				FragmentTransaction transaction = fragment.getFragmentManager()
						.beginTransaction();
				Bundle bundle = new Bundle();
				bundle.putString("mobile", fragment.mobile);
				findPasswordAffirm.setArguments(bundle);
				transaction.replace(R.id.content, findPasswordAffirm,
						"FindPasswordAffirm");
				transaction.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onFailure(Throwable error, String content) {
		Toast.makeText(fragment.getActivity(), "连接超时请重试", Toast.LENGTH_SHORT).show();
	}

}
