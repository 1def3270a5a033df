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
	public final void onSuccess(int i, JSONObject obj) {
		try {
			String message = obj.getString("message").toString();
			Toast.makeText(fragment.getActivity(), message,
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onSuccess(i, obj);
	}

	@Override
	public final void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
	}

}
