/*
 * Click listener for one tab that moves the activity's ViewPager to the index given at
 * construction; a change of page then reaches the activity's page-change listener, which slides
 * the cursor.
 */
package com.renriria.activity.account.redpackage;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    private RedPackageFActivity activity;
    private int tabIndex = 0;
    
    public TabClickListener(RedPackageFActivity activity, int index) {
        this.activity = activity;
        tabIndex = index;
    }
    
    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
