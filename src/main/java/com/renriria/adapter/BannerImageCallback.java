/*
 * Finishes loading a home banner: it sets the loaded drawable as the page's background, makes the
 * page clickable through BannerClickListener, and re-attaches the view to its container.
 */
package com.renriria.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renriria.util.ImageLoadCallback;

final class BannerImageCallback implements ImageLoadCallback {
	final MainVPAdapter adapter;
	private final int position;
	private final ViewGroup group;

	BannerImageCallback(MainVPAdapter adapter, int position, ViewGroup group) {
		this.adapter = adapter;
		this.position = position;
		this.group = group;
	}

	@Override
	public final void onImageLoaded(Drawable imageDrawable) {
		ImageView view = (ImageView) adapter.views.get(position);
		view.setBackground(imageDrawable);
		// In the shown code a banner only gets its click handler here, once its image has loaded.
		view.setOnClickListener(new BannerClickListener(this, position));
		// Removing first keeps addView from adding a view that already sits in this group.
		group.removeView(view);
		group.addView(view);
	}
}
