/*
 * Finishes the about screen when the back view is tapped; taps on any other view id do nothing.
 */
package com.renriria.activity.setting;

import android.view.View;

import com.renriria.R;

final class AboutBackClickListener implements View.OnClickListener {
	
	private AboutActivity activity;
	
	AboutBackClickListener(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
