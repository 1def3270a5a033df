package com.renriria.adapter;

import android.view.View;

final class WLAdapterClickListener implements View.OnClickListener {

	private WLAdapter adapter;

	WLAdapterClickListener(WLAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.deleteMyWeiliao();
	}

}
