/*
 * Processes the reply to a bank-card bind request: when "success" is true it copies the returned
 * bind ID and pact type onto AccountBuild_Fragment, shows the server message and then makes the
 * fragment the build button's click listener; otherwise it only shows the message.
 */
package com.renriria.activity.account.detail;

import android.widget.Toast;

import com.loopj.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class BankBindHandler extends JsonHttpResponseHandler {

	private AccountBuild_Fragment fragment;

	BankBindHandler(AccountBuild_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			if (response.getBoolean("success")) {
				// The key is read as spelled, "bandID"; a missing key throws JSONException, which
				// skips the toast and the listener below.
				fragment.bindId = response.getString("bandID");
				fragment.pactType = response.getString("pactType");
				Toast.makeText(fragment.getActivity(),
						response.getString("resultMessage"), Toast.LENGTH_SHORT)
						.show();
				// Attaching the listener only here means the fragment's click handling runs after
				// bindId and pactType hold the returned values.
				fragment.buildButton.setOnClickListener(fragment);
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
