/*
 * Runs on the looper it was created on and passes the drawable in message.obj, which may be null,
 * to the callback given to AsyncImageLoader.loadImage.
 */
package com.renriria.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler{
	private final ImageLoadCallback callback;
	private final String url;

	ImageLoadHandler(ImageLoadCallback imageLoadCallback, String url) {
		callback = imageLoadCallback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj);
	} 
}
