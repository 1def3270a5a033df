/*
 * Handles the reply to an unbind request from AccountBuild_Fragment: a true "success" flag shows
 * the server message, hides the bind panel and asks AccountDetail_Fragment to reload its data,
 * while a false flag only shows the message.
 */
package com.renriria.activity.account.detail;

import android.view.View;
import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class UnbindHandler extends JsonHttpResponseHandler {

	private AccountBuild_Fragment fragment;

	UnbindHandler(AccountBuild_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			if (response.getBoolean("success")) {
				Toast.makeText(fragment.getActivity(),
						response.getString("resultMessage"), Toast.LENGTH_SHORT)
						.show();
				fragment.buildPanel.setVisibility(View.GONE);
				// Runs after the panel is hidden, using the fragment's activity as the context for
				// the reload.
				AccountDetail_Fragment.loadWithholdingIndex(fragment.getActivity());
			} else {
				Toast.makeText(fragment.getActivity(),
						response.getString("resultMessage"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {

	}

}
