/*
 * Shows a three-page swipeable intro and keeps a row of indicator dots in step with the visible
 * page. initViews inflates the pages and makes this activity the pager's listener. initData then
 * takes one dot per page from the layout, and onPageSelected moves the marker. A disabled dot
 * marks the current page, and all other dots stay enabled.
 */
package com.renriria.activity.main;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renriria.R;
import com.renriria.adapter.WLAdapter;
import com.renriria.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         功能描述：引导页
 * 
 */
public class GuideActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private WLAdapter adapter;
	private List pages;
	private int currentPage;
	private ImageView[] dots;

	@Override
	public final int getLayoutId() {
		return R.layout.guide;
	}

	@Override
	public final void initViews(View parent) {
		// 初始化ViewPager及适配器
		final LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList();
		View pageOne = inflater.inflate(R.layout.what_new_two, null);
		
		View pageTwo = inflater.inflate(R.layout.what_new_three, null);
		
		View pageThree = inflater.inflate(R.layout.what_new_four, null);
		
		pages.add(pageOne);
		pages.add(pageTwo);
		pages.add(pageThree);
		adapter = new WLAdapter(pages, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public final void initData() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// Needs pages already filled by initViews. The ll container must hold at least one
		// ImageView child per page, in page order.
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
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
		if (position < 0 || position > pages.size() - 1 || currentPage == position) {
			return;
		}
		// 设置被选中底部圆点的状态
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);
		currentPage = position;
	}

}
