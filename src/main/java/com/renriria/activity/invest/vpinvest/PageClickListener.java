/*
 * Click listener that moves the fragment's ViewPager to the fixed page index it was created with;
 * one is made for each tab label.
 */
package com.renriria.activity.invest.vpinvest;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {

    private VpInvestFragment fragment;

    private int pageIndex;

    public PageClickListener(VpInvestFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewPager.setCurrentItem(pageIndex);
    }

}
