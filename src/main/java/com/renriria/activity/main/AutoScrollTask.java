/*
 * Timer task that steps the fragment's banner index forward, wrapping at the end, and signals
 * slideHandler to show that page.
 */
package com.renriria.activity.main;

import java.util.TimerTask;

public final class AutoScrollTask extends TimerTask {
	private MainFragment fragment;

	protected AutoScrollTask(MainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		synchronized (fragment.bannerPager) {
			// With 3 banner views, index 2 becomes 0.
			fragment.currentIndex = (fragment.currentIndex + 1) % fragment.bannerViews.size();
			fragment.slideHandler.obtainMessage().sendToTarget();
		}
	}
}
