package com.renriria.activity.account.redpackage;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.util.HttpClient;
import com.renriria.util.PrefUtil;
import com.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three tab labels over a three-page ViewPager, with an animated cursor under the selected
 * tab, and shows the voucher and cash totals.
 */
public class RedPackageFActivity extends FragmentActivity {
    ViewPager viewPager;
    private List pages;
    ImageView cursorImage;
    private TextView tabOne, tabTwo, tabThree;
    int cursorWidth;
    TextView voucherText, cashText;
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
        // Centers the cursor within the first third of the screen: width 720 and cursor 60 give
        // (240 - 60) / 2 = 90.
        cursorOffset = ((screenWidth / 3) - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);

        cursorImage.setImageMatrix(matrix);

        tabOne = (TextView) findViewById(R.id.text1);
        tabTwo = (TextView) findViewById(R.id.text2);
        tabThree = (TextView) findViewById(R.id.text3);

        // Indices match page positions 0 to 2 in pages.
        tabOne.setOnClickListener(new TabClickListener(this,0));
        tabTwo.setOnClickListener(new TabClickListener(this,1));
        tabThree.setOnClickListener(new TabClickListener(this,2));

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pages = new ArrayList<>();

        LayoutInflater lf = getLayoutInflater();
        // Inflated without a parent; the pager adapter attaches them.
        pages.add(lf.inflate(R.layout.lay1, null));
        pages.add(lf.inflate(R.layout.lay2, null));
        pages.add(lf.inflate(R.layout.lay3, null));

        RedPackageFActivity$MyPagerAdapter mpAdapter = new RedPackageFActivity$MyPagerAdapter(pages);
        viewPager.setAdapter(mpAdapter);
        viewPager.setCurrentItem(0);
        // Built after cursorOffset and cursorWidth are set, since its constructor reads both.
        viewPager.setOnPageChangeListener(new RedPackageFActivity$MyOnPageChangeListener(this));

        // Assigned before the request below, because its handler writes into these views.
        voucherText = (TextView) findViewById(R.id.voucher);
        cashText = (TextView) findViewById(R.id.cash);
        PrefUtil.getString(this, "user", "userId");

        RedPackageBalanceHandler handler = new RedPackageBalanceHandler(this);

        HttpClient.request(this, "app/gift/amount", new RequestParams(), handler);
    }
}
