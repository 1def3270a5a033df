package com.renriria.activity.account.redpackage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves a fixed list of views; each position always maps to the same View instance.
 */
public class RedPackageFActivity$MyPagerAdapter extends PagerAdapter {
    private List pageViews;
    public RedPackageFActivity$MyPagerAdapter(List pageViews) {
        this.pageViews=pageViews;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
    	((ViewPager)container).removeView((View)pageViews.get(position));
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
    	((ViewPager)container).addView((View)pageViews.get(position),0);
        // Returns the view itself as the page key, so isViewFromObject can compare by identity.
        return pageViews.get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    @Override
    public Parcelable saveState() {
        // Nothing is saved; pages come from the list passed in.
        return null;
    }
    @Override
    public void startUpdate(View container) {
    }
}
