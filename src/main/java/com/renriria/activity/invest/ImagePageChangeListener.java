/*
 * Watches the activity's image pager. Scroll state and scroll offset callbacks are only printed to
 * standard output. Each selected page is stored in the activity's pageIndex, where
 * ImageAnimationHandler reads it to bring the pager back to that page.
 */
package com.renriria.activity.invest;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    private ShowImageViewsActivity activity;

    ImagePageChangeListener(ShowImageViewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("onPageScrollStateChanged    arg0 -->" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("onPageScrolled       arg0-->" + position + "  ,arg1-->" + positionOffset + "   ,arg2-->" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        System.out.println("position   " + position);
        // This is the only state this listener changes; the other two callbacks just log.
        activity.pageIndex = position;
    }
}
