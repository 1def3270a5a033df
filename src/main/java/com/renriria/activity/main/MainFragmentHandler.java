/*
 * Handler that, whatever message arrives, moves the fragment's banner pager to its currentIndex
 * page.
 */
package com.renriria.activity.main;

import android.os.Handler;
import android.os.Message;

final class MainFragmentHandler extends Handler {
	
	private MainFragment fragment;
	
	MainFragmentHandler(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.bannerPager.setCurrentItem(fragment.currentIndex);
	}
}
