/*
 * Supplies the image pages for the activity's ViewPager, one per entry in activity.items. Each
 * page inflates item_pager_image, tags its ImageView with the image URL and fills it in order:
 * ImageCache first, then activity.imageLoader with a PagerImageCallback for later delivery, and
 * the activity's placeholder bitmap when nothing is available. With no network only the cache is
 * consulted. The inflated layout is both the view added to the pager and the key object returned
 * to it, which is why isViewFromObject compares them directly.
 */
package com.renriria.activity.invest;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renriria.ImageCache;
import com.renriria.R;
import com.renriria.domain.ImageAndUrl;
import com.renriria.util.CommonUtils;

final class ImagePagerAdapter extends PagerAdapter {

    ShowImageViewsActivity activity;

    ImagePagerAdapter(ShowImageViewsActivity activity) {
        this.activity = activity;
    }

    /**
     * The key object is the page layout itself, so removing it drops the whole page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The position indexes straight into the activity's list, so it must stay below
        // getCount().
        ImageAndUrl item = (ImageAndUrl) activity.items.get(position);
        // The layout is inflated without a parent; it is attached to the pager only at the end of
        // this method.
        View imageLayout = activity.inflater.inflate(R.layout.item_pager_image, null);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        final String url = item.getImageurl();
        // The URL tag lets a later lookup by tag find this exact view.
        imageView.setTag(url);
        // Setting a listener also marks the view clickable, so taps on the image are consumed and
        // do nothing.
        imageView.setOnClickListener(new NoOpClickListener());

        // This is the same loading view as spinner; it is handed to the callback so the callback
        // can hide it.
        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
        if (CommonUtils.isNetworkAvailable(activity)) {
            Bitmap bitmap = ImageCache.getInstance().loadBitmap(url);
            if (bitmap != null) {
                // The height is the bitmap's own pixel height.
                LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bitmap.getHeight());
                imageView.setLayoutParams(imageViewLayout);
                imageView.setImageBitmap(bitmap);
                spinner.setVisibility(View.INVISIBLE);
            } else {
                // A null result shows the placeholder and leaves the spinner visible for
                // PagerImageCallback to hide when its bitmap arrives.
                Drawable drawable = activity.imageLoader.loadImage(url,
                        new PagerImageCallback(this, url, imageView, progressBar)
                );
                if (drawable == null) {
                    imageView.setImageBitmap(activity.placeholderBitmap);
                } else {
                    // In landscape the width wraps the bitmap and the height is its pixel height.
                    // In portrait the width fills the parent and the height wraps.
                    if (CommonUtils.isLandscape(activity)) {
                        Bitmap bmp = CommonUtils.drawableToBitmap(drawable);
                        LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, bmp.getHeight());
                        imageView.setLayoutParams(imageViewLayout);
                        imageView.setImageBitmap(bmp);
                    } else {
                        LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imageViewLayout);
                        imageView.setImageBitmap(CommonUtils.drawableToBitmap(drawable));
                    }
                    spinner.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            Bitmap bitmap = ImageCache.getInstance().loadBitmap(url);
            if (bitmap != null) {
                // findViewWithTag checks the view itself first, so this returns imageView, whose
                // tag is url.
                ImageView taggedImageView = (ImageView) imageView.findViewWithTag(url);
                LinearLayout.LayoutParams imageViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, bitmap.getHeight());
                taggedImageView.setLayoutParams(imageViewLayout);
                taggedImageView.setImageBitmap(bitmap);
                spinner.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageBitmap(activity.placeholderBitmap);
                // GONE rather than INVISIBLE frees the spinner's space, because no load is pending
                // offline.
                spinner.setVisibility(View.GONE);
            }
        }
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the layout returned by instantiateItem for that page.
        return view.equals(object);
    }
}
