/*
 * Shows the server's "message" text after an SMS-code request, then passes the reply on to the
 * base handler; failures go straight to the base class with no toast.
 */
package com.renriria.activity.account.find;

import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeHandler extends JsonHttpResponseHandler {

	private FindPasswordfragment fragment;

	SendCodeHandler(FindPasswordfragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			String message = response.getString("message");
			Toast.makeText(fragment.getActivity(), message,
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the try, so the superclass still gets the reply even when "message" is
		// missing.
		super.onSuccess(statusCode, response);
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

}
