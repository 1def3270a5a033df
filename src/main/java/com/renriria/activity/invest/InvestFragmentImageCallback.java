/*
 * Receives the loaded banner image for InvestFragment and sets it as the background of the
 * fragment's banner view.
 */
package com.renriria.activity.invest;

import android.graphics.drawable.Drawable;

import com.renriria.util.ImageLoadCallback;

final class InvestFragmentImageCallback implements ImageLoadCallback {

    private InvestFragment fragment;

    InvestFragmentImageCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        fragment.bannerImage.setBackground(drawable);
    }

}
