/*
 * Stand-in for the app's old com.loopj HTTP client package, which no registry serves under
 * this package name: it hands all the work to com.loopj.android:android-async-http 1.4.9.
 */
package com.loopj;

import android.content.Context;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	/** Each request gets its own context over the shared one (cookies stay shared): requests running at once would otherwise read each other's connection from it. */
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
