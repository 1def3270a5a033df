/*
 * Image-load callback that, once the drawable is delivered, sets it as the background of the
 * owning fragment's banner image view.
 */
package com.renriria.activity.invest.vpinvest;

import android.graphics.drawable.Drawable;

import com.renriria.util.ImageLoadCallback;

/**
 * 图片加载回调
 */
final class InvestLyThreeBackground implements ImageLoadCallback {
    private InvestLyThreeFragment fragment;

    InvestLyThreeBackground(InvestLyThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(Drawable drawable) {
        fragment.bannerImage.setBackground(drawable);
    }
}
