package com.renriria.activity.account.redpackage;

import android.support.v4.view.ViewPager$OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the tab cursor from the previous page's slot to the selected one.
 */
public class RedPackageFActivity$MyOnPageChangeListener implements ViewPager$OnPageChangeListener {
    private RedPackageFActivity mActivity;
    private int one;
    private int two;
    
    public RedPackageFActivity$MyOnPageChangeListener(RedPackageFActivity activity){
        mActivity = activity;
        // Width of one tab slot: offset 90 and cursor 60 give 240, so two is 480.
        one = (activity.cursorOffset<<1) + activity.cursorWidth;
        two = one<<1;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // Reads currentIndex before it is updated below, as the animation's start position.
        switch (position) {
        	case 0:
        		if (mActivity.currentIndex == 1) {
        			animation = new TranslateAnimation(one, 0, 0, 0);
        		} else if (mActivity.currentIndex == 2) {
        			animation = new TranslateAnimation(two, 0, 0, 0);
        		}
        		break;
        	case 1:
        		if (mActivity.currentIndex == 0) {
        			animation = new TranslateAnimation(mActivity.cursorOffset, one, 0, 0);
        		} else if (mActivity.currentIndex == 2) {
        			animation = new TranslateAnimation(two, one, 0, 0);
        		}
        		break;
        	case 2:
        		if (mActivity.currentIndex == 0) {
        			animation = new TranslateAnimation(mActivity.cursorOffset, two, 0, 0);
        		} else if (mActivity.currentIndex == 1) {
        			animation = new TranslateAnimation(one, two, 0, 0);
        		}
        		break;
        }
        mActivity.currentIndex = position;
        // Keeps the cursor at its end position, since the animation does not move the view itself.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mActivity.cursorImage.startAnimation(animation);
    }
}
