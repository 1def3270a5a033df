/*
 * Pages through a list of welcome views, with each view serving as its own page key. When the last
 * page is instantiated, it wires that page's start button to WLAdapterClickListener. The update
 * and restore hooks do nothing.
 */
package com.renriria.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.renriria.R;

import java.util.List;

public class WLAdapter extends PagerAdapter {
	Activity activity;
	private List items;

	public WLAdapter(List items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		// The start button is looked up across every attached page, and the lookup throws if no
		// Button has that id.
		if (position == items.size() - 1) {
			((Button) container.findViewById(R.id.iv_start_weibo))
					.setOnClickListener(new WLAdapterClickListener(this));
		}
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Returning null means the pager keeps no adapter state across restarts.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
