/*
 * Sends API requests through one shared AsyncHttpClient. Each overload first calls
 * ApiConfig.init() and attaches a new PersistentCookieStore built from the context. It then sends
 * a POST to the gateway URL, a GET to baseUrl plus a path, or a signed POST to baseUrl plus a
 * path.
 */
package com.renriria.util;

import android.content.Context;

import com.renriria.ImageCache;
import com.renriria.base.ApiConfig;
import com.loopj.AsyncHttpClient;
import com.loopj.AsyncHttpResponseHandler;
import com.loopj.PersistentCookieStore;
import com.loopj.RequestParams;

import java.security.SecureRandom;

public final class HttpClient {

	private static AsyncHttpClient client = new AsyncHttpClient();
	private static PersistentCookieStore cookieStore ;
	
	/**
	 * @param context
	 * @param params
	 * @param responseHandler
	 **/
	public static void request(Context context, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		ApiConfig.init();
		cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
        client.post(ApiConfig.gatewayUrl, params, responseHandler);
	}
	public static void request(Context context,String apiUrl,  AsyncHttpResponseHandler responseHandler) {
		ApiConfig.init();
		cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
		client.get(ApiConfig.baseUrl+apiUrl, responseHandler);
	}
	
	/**  
	* @Title: request 
	* @Description: sign for some api post
	* @param context
	* @param url,api url
	* @param params    
	* @param responseHandler   
	* @return void    
	*/  
	public static void request(Context context,String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		ApiConfig.init();
		cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
		// timestamp and nonce are put into params before params.toString() runs, so both are part
		// of the signed string; the nonce is any int and can be negative.
		String timestamp=System.currentTimeMillis()+"";
		String nonce=new SecureRandom().nextInt()+"";//随机数
		params.put("timestamp",timestamp);//时间戳，请求时间
		params.put("nonce",nonce);//随机数
		String encrypt=params.toString();
		//注意，必须将参数按字母排序，排个序，然后拼接证书
		encrypt=CommonUtils.sortQueryString(encrypt);
		encrypt+="vendor.example";
		String signature=ImageCache.sha1(encrypt);//数字签名
		// The signature is added after hashing, so it is not itself part of the signed string.
		params.put("signature",signature);//数字签名
        client.post(ApiConfig.baseUrl+url, params, responseHandler);
	}	
}
