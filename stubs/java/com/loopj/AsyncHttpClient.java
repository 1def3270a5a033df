/*
 * Stand-in for the app's old com.loopj HTTP client package, which no registry serves under
 * this package name: it hands all the work to com.loopj.android:android-async-http 1.4.9.
 */
package com.loopj;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
