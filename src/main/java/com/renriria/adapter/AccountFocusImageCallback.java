/*
 * Receives an asynchronously loaded photo for an AccountFocusAdapter row, stores it in ImageCache
 * under its URL, and shows it only if the target view still carries that URL as its tag.
 */
package com.renriria.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renriria.ImageCache;
import com.renriria.util.CommonUtils;
import com.renriria.util.ImageLoadCallback;

final class AccountFocusImageCallback implements ImageLoadCallback {
	private AccountFocusAdapter adapter;
	private final String photoPath;
	private final ImageView imageView;

	AccountFocusImageCallback(AccountFocusAdapter adapter, String photoPath,
			ImageView imageView) {
		this.adapter = adapter;
		this.photoPath = photoPath;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Drawable imageDrawable) {
		Bitmap bitmap = CommonUtils.drawableToBitmap(imageDrawable);
		// Caching happens before the view check, so a row that was recycled meanwhile still finds
		// the bitmap in the cache next time.
		ImageCache.getInstance().cacheBitmap(photoPath, bitmap);
		ImageView imageViewById = null;
		if (bitmap != null)
			imageViewById = (ImageView) imageView.findViewWithTag(photoPath);
		if (imageViewById != null) {
			imageViewById.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (CommonUtils.isWifiConnected(adapter.context))
				imageViewById.setImageBitmap(bitmap);
			else {
				if (bitmap != null)
					imageViewById.setImageBitmap(bitmap);
			}
		}

	}
}
