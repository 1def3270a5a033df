/*
 * Pages through a fixed list of intro views and wires the finish button when the last page is
 * instantiated. Each page object is the view itself, so add, remove and identity checks all work
 * on the views.
 */
package com.renriria.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renriria.R;

import java.util.List;

public class NwebieAdapter extends PagerAdapter {
	Activity activity;
	private List items;

	public NwebieAdapter(List items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		// The lookup searches every page attached to the pager, and it throws if none has a view
		// with id button.
		if (position == items.size() - 1)
			((TextView) container.findViewById(R.id.button))
					.setOnClickListener(new NewbieButtonClickListener(this));
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
