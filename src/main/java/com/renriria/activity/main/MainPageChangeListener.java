package com.renriria.activity.main;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	private MainFragment fragment;
	
	MainPageChangeListener(MainFragment fragment){
 		this.fragment = fragment;
 	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Keeps currentIndex in step with manual swipes, so auto-scroll continues from the page the
	 * user chose.
	 */
	@Override
	public final void onPageSelected(int pos) {
		fragment.currentIndex = pos;
	}
}
