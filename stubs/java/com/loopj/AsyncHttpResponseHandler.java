/*
 * Stand-in for the app's old com.loopj HTTP client package, which no registry serves under
 * this package name: it hands all the work to com.loopj.android:android-async-http 1.4.9.
 * The app's handlers override the old callback forms, which this class calls with the body
 * as text.
 */
package com.loopj;

import android.os.Looper;

import cz.msebera.android.httpclient.Header;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	/** A handler made on a thread with no Looper answers on the main thread, as the client is asynchronous. */
	public AsyncHttpResponseHandler() {
		super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		onSuccess(statusCode, text(body));
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	static String text(byte[] body) {
		return body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8);
	}
}
