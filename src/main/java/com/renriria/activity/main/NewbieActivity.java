/*
 * Two-page swipeable intro with indicator dots, built the same way as the guide screen. initViews
 * inflates the pages and makes this activity the pager's listener, initData collects one dot per
 * page from the layout, and onPageSelected moves the marker. The disabled dot marks the current
 * page.
 */
package com.renriria.activity.main;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renriria.R;
import com.renriria.adapter.NwebieAdapter;
import com.renriria.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         功能描述：引导页
 * 
 */
public class NewbieActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private NwebieAdapter adapter;
	private List pages;
	private int currentPage;
	private ImageView[] dots;

	@Override
	public final int getLayoutId() {
		return R.layout.newbie;
	}

	@Override
	public final void initViews(View parent) {
		// 初始化ViewPager及适配器
		final LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList();
		View pageOne = inflater.inflate(R.layout.newbie_one, null);
		View pageTwo = inflater.inflate(R.layout.newbie_two, null);
		pages.add(pageOne);
		pages.add(pageTwo);
		adapter = new NwebieAdapter(pages, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public final void initData() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// Depends on initViews having filled pages. The ll container needs at least two ImageView
		// children, in page order.
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
		// Page 0 is shown first, so its dot starts disabled.
		dots[currentPage].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Ignores positions outside 0..1 and reselection of the current page, so no dot changes
		// state when the page has not actually changed.
		if (position < 0 || position > pages.size() - 1 || currentPage == position) {
			return;
		}
		// 设置被选中底部圆点的状态
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);
		currentPage = position;
	}

}
