/*
 * Completes a pager page whose image had to be fetched. The delivered drawable is converted to a
 * bitmap and stored in ImageCache under its URL, so the next instantiateItem for that URL loads it
 * from the cache. The bitmap is then set on the page's tagged ImageView, sized by orientation, and
 * the page's loading indicator is hidden.
 */
package com.renriria.activity.invest;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renriria.ImageCache;
import com.renriria.util.CommonUtils;
import com.renriria.util.ImageLoadCallback;

final class PagerImageCallback implements ImageLoadCallback {

    private final String url;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    /**
     * Used only to reach the activity for the orientation check.
     */
    private ImagePagerAdapter adapter;

    PagerImageCallback(ImagePagerAdapter adapter, String url, ImageView imageView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        Bitmap bitmap = CommonUtils.drawableToBitmap(drawable);
        // Caching happens before the view update, so the bitmap stays stored for later pages even
        // when the view is not updated here.
        ImageCache.getInstance().cacheBitmap(url, bitmap);
        ImageView iv = null;
        if (bitmap != null) {
            // iv is set only when the bitmap exists; the lookup returns imageView itself when its
            // tag still equals url.
            iv = (ImageView) imageView.findViewWithTag(url);
            LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, bitmap.getHeight());
            iv.setLayoutParams(imageViewLayout);
        }
        if (iv != null) {
            // Landscape keeps the wrapped width and the bitmap height set above. Portrait replaces
            // them with full width and wrapped height and uses MATRIX scaling.
            if (CommonUtils.isLandscape(adapter.activity)) {
                iv.setImageBitmap(bitmap);
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (bitmap != null) {
                    LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iv.setLayoutParams(imageViewLayout);
                    iv.setImageBitmap(bitmap);
                    iv.setScaleType(ImageView.ScaleType.MATRIX);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
