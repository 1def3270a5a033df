/*
 * Full-screen pager of images whose URLs arrive in the "urls" extra. initData wraps each URL, in
 * order, in an ImageAndUrl item and creates one empty ImageView per item. It then gives the
 * ViewPager an ImagePagerAdapter and an ImagePageChangeListener, both built with this activity.
 * The bitmap, loader and inflater fields are set before the adapter is attached.
 */
package com.renriria.activity.invest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renriria.R;
import com.renriria.base.BaseActivity;
import com.renriria.domain.ImageAndUrl;
import com.renriria.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片
 */
public class ShowImageViewsActivity extends BaseActivity {

	Bitmap placeholderBitmap;

	ViewPager viewPager;

	AsyncImageLoader imageLoader;

	private String[] imageUrls;
	private ArrayList imageViews;
	private ImagePagerAdapter pagerAdapter;

	LayoutInflater inflater;
	int pageIndex ;

	public ShowImageViewsActivity() {
		new ImageAnimationHandler(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.showimage;
	}

	@Override
	public final void initViews(View view) {
	}

	/**
	 * Filled in initData with one ImageAndUrl per URL.
	 */
	List items = new ArrayList<>();

	@Override
	public final void initData() {
		inflater = this.getLayoutInflater();

		Bundle extras = getIntent().getExtras();
		imageUrls = extras.getStringArray("urls");
		// Launcher icon decoded for use as a placeholder bitmap.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
		imageLoader = new AsyncImageLoader();
		viewPager = (ViewPager) findViewById(R.id.vp_guanggao);
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

		// Two URLs give items labelled "item-->0" and "item-->1".
		for (int i = 0; i < imageUrls.length; i++) {
			ImageAndUrl data = new ImageAndUrl();
			data.setImageurl(imageUrls[i]);
			data.setUrl("item-->" + i);
			items.add(data);
		}

		// 创建显示图片的ImageView数组
		imageViews = new ArrayList<ImageView>();
		// One ImageView per item, so both lists have the same size; no image is set on the views
		// here.
		for (int i = 0; i < items.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageViews.add(imageView);
		}

		// 设置View滑动适配器
		pagerAdapter = new ImagePagerAdapter(this);
		// Attached last, after the items and views are ready.
		viewPager.setAdapter(pagerAdapter);
	}

}
