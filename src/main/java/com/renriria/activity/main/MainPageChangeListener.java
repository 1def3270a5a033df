/*
 * Keeps the fragment's currentIndex in step with the page the user lands on, so the auto-scroll
 * timer carries on from that page.
 */
package com.renriria.activity.main;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	private MainFragment fragment;
	
	MainPageChangeListener(MainFragment fragment){
 		this.fragment = fragment;
 	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int pos) {
		// AutoScrollTask adds one to this value on its next run.
		fragment.currentIndex = pos;
	}
}
