/*
 * Supplies the home banner pager: each page is an ImageView from the given list, its background
 * comes from AsyncImageLoader, and a BannerImageCallback updates the page and makes it clickable
 * once the image loads.
 */
package com.renriria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renriria.base.ApiConfig;
import com.renriria.util.AsyncImageLoader;

import java.util.List;

public class MainVPAdapter extends PagerAdapter {
	Context context;
	List views;
	private AsyncImageLoader imageLoader;
	/**
	 * Exactly three banner URLs, so instantiateItem works only while views has at most three
	 * entries; a fourth position would index past the array.
	 */
	private String[] bannerUrls = { ApiConfig.baseUrl
			+ "/uploadfile/bannerimages/1.png", ApiConfig.baseUrl
			+ "/uploadfile/bannerimages/2.png", ApiConfig.baseUrl
			+ "/uploadfile/bannerimages/3.png" };

	public MainVPAdapter(Context context, List views) {
		this.views = views;
		this.context = context;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view;
		// Whatever loadImage returns right away becomes the background now; the callback sets it
		// again when the load completes.
		Drawable drawable = imageLoader.loadImage(bannerUrls[position],
				new BannerImageCallback(this, position, container));
		view = (ImageView) views.get(position);
		view.setBackground(drawable);

		// Removing first keeps a page that is still attached from being added twice.
		container.removeView(view);

		container.addView(view);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by identity, since instantiateItem returns the view itself as the
		// key.
		return view == object;
	}

}
