/*
 * Builds a three-page ViewPager with three tab labels and an image cursor under the selected tab.
 * onCreateView computes cursorOffset and cursorWidth from the cursor bitmap and the screen width,
 * adds the three page layouts, and gives each label a PageClickListener. MyOnPageChangeListener
 * slides the cursor between tab positions and recolours the labels, using and then updating the
 * fragment's currentIndex. The listener copies cursorOffset and cursorWidth when it is
 * constructed, so it has to be created after they are set.
 */
package com.renriria.activity.invest.vpinvest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;

import java.util.ArrayList;
import java.util.List;

public class VpInvestFragment extends Fragment {

    /** page 容器 */
    private List pages;
    /** 游标 */
    ImageView cursor;
    /**
     * The labels map out of order: tab2Text selects page 0, tab3Text page 1 and tab1Text page 2.
     */
    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    /** 动画图片偏移量 */
    int cursorOffset = 0;
    /** 动画图片宽度 */
    int cursorWidth;
    /** 当前索引 */
    int currentIndex = 0;
    /**
     * Set in onCreateView and read by PageClickListener to change pages.
     */
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invest_vp_fa, container, false);

        cursor = (ImageView) view.findViewById(R.id.cursor);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a);
        // The cursor width is the pixel width of the decoded bitmap, not of the laid-out view.
        cursorWidth = bitmap.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Centres the cursor in the first third of the screen. For example, a 1080-pixel width and
        // a 120-pixel bitmap give (360 - 120) / 2 = 120.
        cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        // The initial shift is applied through the image matrix, not through a slide animation.
        cursor.setImageMatrix(matrix);

        tab2Text = (TextView) view.findViewById(R.id.text2);
        tab3Text = (TextView) view.findViewById(R.id.text3);
        tab1Text = (TextView) view.findViewById(R.id.text1);

        // Page order 0, 1, 2 matches the layouts added below: lay2, lay3, lay1.
        tab2Text.setOnClickListener(new PageClickListener(this, 0));
        tab3Text.setOnClickListener(new PageClickListener(this, 1));
        tab1Text.setOnClickListener(new PageClickListener(this, 2));

        // Page 0 starts selected, so only its label starts highlighted; the others keep the
        // layout's colour until the first page change.
        tab2Text.setTextColor(Color.rgb(254, 75, 34));// 设置初始色

        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        pages = new ArrayList();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Pages are inflated with no parent. The adapter adds and removes these same view objects,
        // so each page keeps its views while the fragment's view exists.
        pages.add(layoutInflater.inflate(R.layout.invest_lay2, null));
        pages.add(layoutInflater.inflate(R.layout.invest_lay3, null));
        pages.add(layoutInflater.inflate(R.layout.invest_lay1, null));

        viewPager.setAdapter(new VpInvestFragment.MyPagerAdapter(pages));
        viewPager.setCurrentItem(0);
        // A recreated view starts on page 0 again, so the next slide starts there too.
        currentIndex = 0;
        // Created after cursorOffset and cursorWidth are set, because its constructor reads them.
        viewPager.setOnPageChangeListener(new VpInvestFragment.MyOnPageChangeListener(this));

        return view;
    }

    /**
     * PagerAdapter pages
     */
    public static class MyPagerAdapter extends PagerAdapter {
        /**
         * Page views in display order, so position n is element n.
         */
        private List pageViews;

        public MyPagerAdapter(List list) {
            this.pageViews = list;
        }

        /**
         * Removes the same view object that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) pageViews.get(position));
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
            ((ViewPager) container).addView((View) pageViews.get(position), 0);
            // Returns the view itself as the page key, which isViewFromObject compares by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private VpInvestFragment fragment;

        /** 动画移动的位置 */
        private int offsetOne;
        private int offsetTwo;

        public MyOnPageChangeListener(VpInvestFragment fragment) {
            this.fragment = fragment;
            // One tab step is two margins plus the bitmap width, which is a third of the screen up
            // to rounding. For example, 2 * 120 + 120 = 360 on a 1080-pixel screen, and offsetTwo
            // doubles this to 720.
            offsetOne = (fragment.cursorOffset << 1) + fragment.cursorWidth;
            offsetTwo = offsetOne << 1;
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

            // Each case chooses a slide from the old tab's position to the new one, based on
            // currentIndex before it is updated below. It also highlights the matching label and
            // greys the other two.
            switch (position) {
                case 0:
                    if (fragment.currentIndex == 1) {
                        animation = new TranslateAnimation(offsetOne, 0, 0, 0);
                    } else if (fragment.currentIndex == 2) {
                        animation = new TranslateAnimation(offsetTwo, 0, 0, 0);
                    }
                    fragment.tab2Text.setTextColor(Color.rgb(254, 75, 34));
                    fragment.tab1Text.setTextColor(Color.rgb(153, 153, 153));
                    fragment.tab3Text.setTextColor(Color.rgb(153, 153, 153));
                    break;
                case 1:
                    if (fragment.currentIndex == 0) {
                        animation = new TranslateAnimation(fragment.cursorOffset, offsetOne, 0, 0);
                    } else if (fragment.currentIndex == 2) {
                        animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
                    }
                    fragment.tab3Text.setTextColor(Color.rgb(254, 75, 34));
                    fragment.tab2Text.setTextColor(Color.rgb(153, 153, 153));
                    fragment.tab1Text.setTextColor(Color.rgb(153, 153, 153));
                    break;
                case 2:
                    if (fragment.currentIndex == 0) {
                        animation = new TranslateAnimation(fragment.cursorOffset, offsetTwo, 0, 0);
                    } else if (fragment.currentIndex == 1) {
                        animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
                    }
                    fragment.tab1Text.setTextColor(Color.rgb(254, 75, 34));
                    fragment.tab2Text.setTextColor(Color.rgb(153, 153, 153));
                    fragment.tab3Text.setTextColor(Color.rgb(153, 153, 153));
                    break;
            }

            // Updated only after the switch, because the switch needs the previous index.
            fragment.currentIndex = position;
            // setFillAfter keeps the cursor at its end position once the 300 ms slide finishes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            fragment.cursor.startAnimation(animation);

        }

    }
}
