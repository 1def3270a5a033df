/*
 * Image-load callback that, when the drawable arrives, sets it as the background of the owning
 * fragment's banner image view.
 */
package com.renriria.activity.invest.vpinvest;

import android.graphics.drawable.Drawable;

import com.renriria.util.ImageLoadCallback;

/**
 * 图片加载回调
 */
final class InvestLyTwoBackground implements ImageLoadCallback {
    private InvestLyTwoFragment fragment;

    InvestLyTwoBackground(InvestLyTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(Drawable drawable) {
        fragment.bannerImage.setBackground(drawable);
    }
}
