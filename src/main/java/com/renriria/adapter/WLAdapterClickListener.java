/*
 * Handles the start button on the last welcome page: it opens NewbieActivity from the adapter's
 * activity.
 */
package com.renriria.adapter;

import android.content.Intent;
import android.view.View;

import com.renriria.activity.main.NewbieActivity;

final class WLAdapterClickListener implements View.OnClickListener {

	private WLAdapter adapter;

	WLAdapterClickListener(WLAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Intent newbie = new Intent(adapter.activity, NewbieActivity.class);
		adapter.activity.startActivity(newbie);
		// The welcome activity is finished, so Back does not return to it.
		adapter.activity.finish();
	}
}
