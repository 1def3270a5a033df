/*
 * Opens RefreshableActivity for a tapped home banner, tagged "main" and carrying the banner's
 * number.
 */
package com.renriria.adapter;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.html.RefreshableActivity;

final class BannerClickListener implements View.OnClickListener {

	private BannerImageCallback callback;
	private final int position;

	BannerClickListener(BannerImageCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(callback.adapter.context,
				RefreshableActivity.class);
		intent.putExtra("tag", "main");
		// The number is 1-based, so page 0 sends 1, matching banner images 1.png to 3.png.
		intent.putExtra("number", position + 1);
		callback.adapter.context.startActivity(intent);
	}
}
