/*
 * Receives the drawable that AsyncImageLoader loaded; it is null when the download failed.
 */
package com.renriria.util;

import android.graphics.drawable.Drawable;

public  interface ImageLoadCallback {
	public abstract void onImageLoaded(Drawable drawable);
}
