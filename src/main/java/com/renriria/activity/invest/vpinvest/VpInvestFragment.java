package com.renriria.activity.invest.vpinvest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-tab pager with a cursor image that slides under the selected tab.
 */
public class VpInvestFragment extends Fragment {

    /** page 容器 */
    private List pages;
    /** 游标 */
    ImageView cursor;
    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    /** 动画图片偏移量 */
    int cursorOffset = 0;
    /** 动画图片宽度 */
    int cursorWidth;
    /** 当前索引 */
    int currentIndex = 0;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invest_vp_fa, container, false);

        cursor = (ImageView) view.findViewById(R.id.cursor);
        // The cursor's width comes from its bitmap. It is centred in the first of three equal tab
        // slots.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a);
        cursorWidth = bitmap.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: a 1080 px wide screen and a 120 px cursor give (360 - 120) / 2 = 120 px of
        // margin.
        cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);

        tab2Text = (TextView) view.findViewById(R.id.text2);
        tab3Text = (TextView) view.findViewById(R.id.text3);
        tab1Text = (TextView) view.findViewById(R.id.text1);

        // text2, text3 and text1 map to pages 0, 1 and 2. This must agree with the page order
        // below and the colours in MyOnPageChangeListener.
        tab2Text.setOnClickListener(new PageClickListener(this, 0));
        tab3Text.setOnClickListener(new PageClickListener(this, 1));
        tab1Text.setOnClickListener(new PageClickListener(this, 2));

        tab2Text.setTextColor(Color.rgb(254, 75, 34));// 设置初始色

        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        pages = new ArrayList();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Page order here sets the pager positions that the tab listeners use.
        pages.add(layoutInflater.inflate(R.layout.invest_lay2, null));
        pages.add(layoutInflater.inflate(R.layout.invest_lay3, null));
        pages.add(layoutInflater.inflate(R.layout.invest_lay1, null));

        viewPager.setAdapter(new VpInvestFragment$MyPagerAdapter(pages));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new VpInvestFragment$MyOnPageChangeListener(this));

        return view;
    }

}
