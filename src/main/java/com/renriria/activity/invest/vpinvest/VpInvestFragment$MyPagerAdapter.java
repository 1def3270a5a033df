package com.renriria.activity.invest.vpinvest;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * PagerAdapter pages
 */
public class VpInvestFragment$MyPagerAdapter extends PagerAdapter {
    /**
     * Adapter over a fixed list of prebuilt page views. Each page object is the View itself.
     */
    private List pageViews;

    public VpInvestFragment$MyPagerAdapter(List list) {
        this.pageViews = list;
    }

    /**
     * Removes the stored view so instantiateItem can add the same instance again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pageViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * No state is saved, and restoreState ignores its input.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

}
