/*
 * Screen with three tabs over a ViewPager of three inflated pages, a cursor image that slides
 * under the selected tab, and two text views for the voucher and cash totals fetched from
 * "app/gift/amount". onCreate computes the cursor's starting offset from the screen and bitmap
 * widths, wires each tab to a TabClickListener that selects its page, and sets
 * MyOnPageChangeListener, which animates the cursor between three x positions and records
 * currentIndex. The package-private fields are shared with those listeners and with
 * RedPackageBalanceHandler, so voucherText and cashText are assigned before the request whose
 * handler writes to them.
 */
package com.renriria.activity.account.redpackage;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RedPackageFActivity extends FragmentActivity {
    ViewPager viewPager;
    private List pages;
    ImageView cursorImage;
    private TextView tabOne, tabTwo, tabThree;
    /**
     * Width in pixels of the cursor bitmap; with cursorOffset it fixes the distance between tab
     * positions.
     */
    int cursorWidth;
    TextView voucherText, cashText;
    /**
     * currentIndex is the page the cursor last moved to; it starts at 0 to match the first page
     * shown.
     */
    int cursorOffset = 0, currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_red_package);

        cursorImage = (ImageView) findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.a).getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        // Centres the cursor in the first third of the screen: for a width of 1080 and a cursor of
        // 100, (360 - 100) / 2 = 130.
        cursorOffset = ((screenWidth / 3) - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The image matrix draws the cursor at cursorOffset; later animations move it relative to
        // this spot.
        matrix.postTranslate(cursorOffset, 0);

        cursorImage.setImageMatrix(matrix);

        tabOne = (TextView) findViewById(R.id.text1);
        tabTwo = (TextView) findViewById(R.id.text2);
        tabThree = (TextView) findViewById(R.id.text3);

        // The indices 0 to 2 must match the order in which pages are added below.
        tabOne.setOnClickListener(new TabClickListener(this,0));
        tabTwo.setOnClickListener(new TabClickListener(this,1));
        tabThree.setOnClickListener(new TabClickListener(this,2));

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pages = new ArrayList<>();

        LayoutInflater lf = getLayoutInflater();
        // The order of these adds gives the page positions 0, 1 and 2 that the tabs and
        // onPageSelected use.
        pages.add(lf.inflate(R.layout.lay1, null));
        pages.add(lf.inflate(R.layout.lay2, null));
        pages.add(lf.inflate(R.layout.lay3, null));

        MyPagerAdapter mpAdapter = new MyPagerAdapter(pages);
        viewPager.setAdapter(mpAdapter);
        // Set before the page-change listener is attached, so no cursor animation runs for this
        // first page.
        viewPager.setCurrentItem(0);
        // The listener reads cursorOffset and cursorWidth in its constructor, so it must be
        // created after they are computed.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

        voucherText = (TextView) findViewById(R.id.voucher);
        cashText = (TextView) findViewById(R.id.cash);
        PrefUtil.getString(this, "user", "userId");

        RedPackageBalanceHandler handler = new RedPackageBalanceHandler(this);

        HttpClient.request(this, "app/gift/amount", new RequestParams(), handler);
    }

    /**
     * Serves the prebuilt views as pages: instantiateItem adds the view at a position to the pager
     * and returns that same view as the key, which isViewFromObject matches by identity, and
     * destroyItem removes it again.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private List pageViews;
        public MyPagerAdapter(List pageViews) {
            this.pageViews=pageViews;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
        	((ViewPager)container).removeView((View)pageViews.get(position));
        }
        @Override
        public void finishUpdate(View container) {
        }
        @Override
        public int getCount() {
            return pageViews.size();
        }
        @Override
        public Object instantiateItem(View container, int position) {
        	((ViewPager)container).addView((View)pageViews.get(position),0);
            return pageViews.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
        @Override
        public Parcelable saveState() {
            return null;
        }
        @Override
        public void startUpdate(View container) {
        }
    }

    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private RedPackageFActivity mActivity;
        private int one;
        private int two;

        public MyOnPageChangeListener(RedPackageFActivity activity){
            mActivity = activity;
            // one is the distance between the left edges of adjacent tab slots: with offset 130
            // and width 100 it is 2 * 130 + 100 = 360, and two is 720; both are fixed when the
            // listener is built.
            one = (activity.cursorOffset<<1) + activity.cursorWidth;
            two = one<<1;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // Each TranslateAnimation runs from the old tab's x to the new one's, relative to the
            // matrix position: 0, one and two for tabs 0, 1 and 2.
            switch (position) {
            	case 0:
            		if (mActivity.currentIndex == 1) {
            			animation = new TranslateAnimation(one, 0, 0, 0);
            		} else if (mActivity.currentIndex == 2) {
            			animation = new TranslateAnimation(two, 0, 0, 0);
            		}
            		break;
            	case 1:
            		if (mActivity.currentIndex == 0) {
            			animation = new TranslateAnimation(0, one, 0, 0);
            		} else if (mActivity.currentIndex == 2) {
            			animation = new TranslateAnimation(two, one, 0, 0);
            		}
            		break;
            	case 2:
            		if (mActivity.currentIndex == 0) {
            			animation = new TranslateAnimation(0, two, 0, 0);
            		} else if (mActivity.currentIndex == 1) {
            			animation = new TranslateAnimation(one, two, 0, 0);
            		}
            		break;
            }
            // Updated before the animation starts so the next call measures from this page.
            mActivity.currentIndex = position;
            // The animation does not move the view, so fill-after keeps the cursor drawn at the
            // new tab once the 300 ms end; the next animation starts from the old tab's offset.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mActivity.cursorImage.startAnimation(animation);
        }
    }
}
