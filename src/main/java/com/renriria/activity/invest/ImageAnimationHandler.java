/*
 * Runs when any message arrives, whatever its content: it loads the enter animation, attaches it
 * to the activity's pager and moves the pager to the stored page index.
 */
package com.renriria.activity.invest;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renriria.R;

final class ImageAnimationHandler extends Handler {

    private ShowImageViewsActivity activity;

    ImageAnimationHandler(ShowImageViewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.enter);
        // Caching is turned off before the animation is attached to the pager.
        activity.viewPager.setAnimationCacheEnabled(false);
        activity.viewPager.setAnimation(anim);
        // The index comes from ImagePageChangeListener, which records the last selected page.
        activity.viewPager.setCurrentItem(activity.pageIndex);
    }
}
