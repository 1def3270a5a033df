/*
 * Loads remote images as drawables, with a per-instance map of soft references as a cache.
 * loadImage answers a cache hit at once, both through the callback and its return value. On a miss
 * it starts an ImageLoadThread, which downloads with fetchDrawable, stores the result in the map
 * and posts it through an ImageLoadHandler, so the callback runs later on the calling thread's
 * looper.
 */
package com.renriria.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public final class AsyncImageLoader {

	/**
	 * functional:下载图片
	 * @param url，图片地址
	 * 
	 **/
	public static Drawable fetchDrawable(String url) {
		// Stays null for a non-200 status or for any protocol or I/O failure, which is only
		// printed.
		Drawable d = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpParams loadParams = httpClient.getParams(); 
			loadParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);//try to connect for 15 seconds
			
			HttpGet getRequest = new HttpGet(url);  
			HttpResponse getResponse = httpClient.execute(getRequest);  
			final int statusCode = getResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity getResponseEntity = getResponse.getEntity();
				InputStream isOnNet = getResponseEntity.getContent();
				d = Drawable.createFromStream(isOnNet, "src");
				isOnNet.close();
			}
			// Each call builds its own client, so its connection manager is shut down once the
			// response has been handled.
			httpClient.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * @param url，图片地址
	 * @param imageLoadCallback，回调
	 * @return Drawable，已缓存返回Drawable
	 **/
	public final Drawable loadImage(final String url,ImageLoadCallback imageLoadCallback) {
		if (cache.containsKey(url)) { //validate if the cache exists, and get the cache object
			// A soft reference can be cleared under memory pressure, and a failed download is
			// cached as null; either case falls through to a fresh download.
			Drawable drawable = cache.get(url).get();
			if (drawable != null) {
				imageLoadCallback.onImageLoaded(drawable);
				return drawable;
			} 
		}
		// The handler binds to the calling thread's looper, so this method must run on a thread
		// that has one, such as the main thread.
		final Handler imageLoadHandler = new ImageLoadHandler(imageLoadCallback, url);
		new ImageLoadThread(this, url, imageLoadHandler).start();
		return null;
	} 
}
