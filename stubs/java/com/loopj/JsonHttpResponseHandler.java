/*
 * Stand-in for the app's old com.loopj HTTP client package, which no registry serves under
 * this package name: it hands all the work to com.loopj.android:android-async-http 1.4.9.
 * A body that is a JSON object reaches onSuccess(int, JSONObject) or onFailure(Throwable,
 * JSONObject); any other body reaches onFailure(Throwable, String).
 */
package com.loopj;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, String content) {
		JSONObject response;
		try {
			response = new JSONObject(content);
		} catch (JSONException | NullPointerException e) {
			onFailure(e, content);
			return;
		}
		onSuccess(statusCode, response);
	}

	public void onSuccess(int statusCode, JSONObject response) {
	}

	public void onFailure(Throwable error, JSONObject errorResponse) {
		onFailure(error, errorResponse.toString());
	}

	@Override
	public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] body,
			Throwable error) {
		String content = text(body);
		try {
			onFailure(error, new JSONObject(content));
		} catch (JSONException | NullPointerException e) {
			onFailure(error, content);
		}
	}
}
