/*
 * Builds one login parameter set from a user name and password and sends it to app/login.htm. An
 * interactive login sends the encrypted password and LoginSuccessHandler handles the reply; a
 * silent login uses LoginRetryHandler.
 */
package com.renriria.finance;

import android.content.Context;

import com.renriria.util.Crypto;
import com.renriria.util.HttpClient;
import com.loopj.JsonHttpResponseHandler;
import com.loopj.RequestParams;

public final class LoginRequest {
	
	Context context;
	private RequestParams params;
	/**
	 * Package-private so both handlers can store them after a successful login.
	 */
	String userName;
	String password;
	
	public LoginRequest(Context context, String userName, String password) {
		this.context = context;
		params = new RequestParams();
		this.userName = userName;
		this.password = password;
		params.put("userName", userName);
		params.put("passWord", Crypto.encrypt(password));
	}
	
	public final void login() {
		JsonHttpResponseHandler handler = new LoginSuccessHandler(this);
		HttpClient.request(context,"app/login.htm",params, handler);
	}
	
	/** password 是登录成功时存下的 Crypto.encrypt 形式，照原样发送 */
	public final void loginSilently() {
		// Replaces the passWord the constructor encrypted with the raw field value, which would
		// otherwise be encrypted a second time.
		params.put("passWord", password);
		JsonHttpResponseHandler handler = new LoginRetryHandler(this);
		HttpClient.request(context,"app/login.htm",params, handler);
	}
}
