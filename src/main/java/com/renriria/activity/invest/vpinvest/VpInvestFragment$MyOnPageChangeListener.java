package com.renriria.activity.invest.vpinvest;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the cursor and recolours the tabs when the pager changes page.
 */
public class VpInvestFragment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private VpInvestFragment fragment;

    /** 动画移动的位置 */
    private int offsetOne;
    private int offsetTwo;

    public VpInvestFragment$MyOnPageChangeListener(VpInvestFragment fragment) {
        this.fragment = fragment;
        // offsetOne is one tab slot: twice the margin plus the cursor width, e.g. 2 * 120 + 120 =
        // 360 px. offsetTwo is two slots (720 px). Both are read once, so cursorOffset and
        // cursorWidth must be set before this listener is built.
        offsetOne = (fragment.cursorOffset << 1) + fragment.cursorWidth;
        offsetTwo = offsetOne << 1;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;

        switch (position) {
            case 0:
                if (fragment.currentIndex == 1) {
                    animation = new TranslateAnimation(offsetOne, 0, 0, 0);
                } else if (fragment.currentIndex == 2) {
                    animation = new TranslateAnimation(offsetTwo, 0, 0, 0);
                }
                // The selected tab gets the same highlight colour the fragment sets at start. The
                // other tabs turn grey.
                fragment.tab2Text.setTextColor(Color.rgb(254, 75, 34));
                fragment.tab1Text.setTextColor(Color.rgb(153, 153, 153));
                fragment.tab3Text.setTextColor(Color.rgb(153, 153, 153));
                break;
            case 1:
                if (fragment.currentIndex == 0) {
                    animation = new TranslateAnimation(fragment.cursorOffset, offsetOne, 0, 0);
                } else if (fragment.currentIndex == 2) {
                    animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
                }
                fragment.tab3Text.setTextColor(Color.rgb(254, 75, 34));
                fragment.tab2Text.setTextColor(Color.rgb(153, 153, 153));
                fragment.tab1Text.setTextColor(Color.rgb(153, 153, 153));
                break;
            case 2:
                if (fragment.currentIndex == 0) {
                    animation = new TranslateAnimation(fragment.cursorOffset, offsetTwo, 0, 0);
                } else if (fragment.currentIndex == 1) {
                    animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
                }
                fragment.tab1Text.setTextColor(Color.rgb(254, 75, 34));
                fragment.tab2Text.setTextColor(Color.rgb(153, 153, 153));
                fragment.tab3Text.setTextColor(Color.rgb(153, 153, 153));
                break;
        }

        // Recorded so the next selection animates from this page.
        fragment.currentIndex = position;
        // Fill-after keeps the cursor at its end position once the 300 ms slide completes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        fragment.cursor.startAnimation(animation);

    }

}
