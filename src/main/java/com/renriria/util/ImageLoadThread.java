/*
 * Background download for one AsyncImageLoader cache miss. It fetches the image, caches it under
 * its URL as a soft reference, and sends it to the handler so that the callback runs on the
 * handler's thread.
 */
package com.renriria.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread {
	private final String url;
	private AsyncImageLoader loader;
	private final Handler handler;

	ImageLoadThread(AsyncImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() 
	{
		Drawable drawable = AsyncImageLoader.fetchDrawable(url); // download from net
		// A failed download is also cached, as a reference to null, which loadImage treats as a
		// miss.
		loader.cache.put(url, new SoftReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);//new message
		handler.sendMessage(message); //send out，and handlemessage,refresh UI
	} 
}
