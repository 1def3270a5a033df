/*
 * Shows a trust product's detail page in a WebView and offers a booking button that leads to
 * ThreeOrderActivity. The launching intent carries the product under "data", either as InvestData
 * when a non-empty "flag" extra is present or as TrustProductDetail otherwise. initData loads the
 * page URL built from its id, and greys out and disables the booking button when the status is
 * "pause" or "over". initViews must run before initData, which uses the views it finds. onClick
 * passes the product id and trust flag on, or sends the user to log in first.
 */
package com.renriria.activity.invest.vpinvest;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.activity.account.LoginActivity;
import com.renriria.base.ApiConfig;
import com.renriria.base.BaseActivity;
import com.renriria.util.CommonUtils;
import com.renriria.domain.InvestData;
import com.renriria.domain.TrustProductDetail;

public class ThreeDetailActivity extends BaseActivity implements OnClickListener {

	private WebView webView;
	private TextView backButton;
	private TextView yuyueView;
	private TextView deadlineView;
	private TextView statusText;
	private LinearLayout investTimeLayout;
	// 信托数据
	private TrustProductDetail trustProduct;
	/**
	 * Set only when the "flag" extra is present; onClick checks it to tell the two sources apart.
	 */
	private InvestData investData;

	@Override
	public final void initViews(View currentView) {
		yuyueView = (TextView) findViewById(R.id.yuyue);
		webView = (WebView) findViewById(R.id.mwebview);
		backButton = (TextView) findViewById(R.id.back);
		investTimeLayout = (LinearLayout) findViewById(R.id.investtime);
		deadlineView = (TextView) findViewById(R.id.jzsj);
		statusText = (TextView) findViewById(R.id.touzi2);
		investTimeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		webView.setWebViewClient(new UrlLoadingWebViewClient());
		// The intent must carry extras; getString yields null when "flag" is absent, which picks
		// the TrustProductDetail path.
		String flag = getIntent().getExtras().getString("flag");
		if(CommonUtils.isNotEmpty(flag)){
			investData = (InvestData) getIntent().getExtras().get("data");
			// Both paths hide the deadline and booking labels and show the status text instead.
			deadlineView.setVisibility(View.GONE);
			yuyueView.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);

			// The page URL is the base URL, the lookup path and the id; for example, id 12 ends
			// the URL in /12.html.
			webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/10000/" + investData.getDemandId() + ".html");
			String status = investData.getViewStatus();
			// Only "pause" and "over" disable booking; any other status leaves the layout
			// clickable with its default look.
			if("pause".equals(status)){
				statusText.setText("暂停预约");
				yuyueView.setBackgroundColor(Color.rgb(153, 152, 152));
				deadlineView.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setClickable(false);
			}else if("over".equals(status)){
				statusText.setText("预约已结束");
				yuyueView.setBackgroundColor(Color.rgb(153, 152, 152));
				deadlineView.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setClickable(false);
			}
		}else{
			trustProduct = (TrustProductDetail) getIntent().getExtras().get("data");
			deadlineView.setVisibility(View.GONE);
			yuyueView.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/10000/" + trustProduct.getTrustProductId() + ".html");
			String status = trustProduct.getStatus();
			if("pause".equals(status)){
				statusText.setText("暂停预约");
				yuyueView.setBackgroundColor(Color.rgb(153, 152, 152));
				deadlineView.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setClickable(false);
			}else if("over".equals(status)){
				statusText.setText("预约已结束");
				yuyueView.setBackgroundColor(Color.rgb(153, 152, 152));
				deadlineView.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setBackgroundColor(Color.rgb(153, 152, 152));
				investTimeLayout.setClickable(false);
			}
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.invest_three_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.investtime:
			// Booking needs a saved mobile number; without one the user gets a toast and the login
			// screen.
			if (CommonUtils.isMobileSaved(this)) {
				// investData is set only on the "flag" path. It sends the demand id as the long
				// "trustProductId" with a fixed trustFlg of "0".
				if (investData != null) {
					Intent intent = new Intent(ThreeDetailActivity.this, ThreeOrderActivity.class);
					// The cast matters because ThreeOrderActivity reads this extra with getLong,
					// which returns 0 for a value stored under another type.
					intent.putExtra("trustProductId", (long) investData.getDemandId());
					intent.putExtra("trustFlg", "0");
					startActivity(intent);
				} else {
					Intent intent = new Intent(ThreeDetailActivity.this, ThreeOrderActivity.class);
					intent.putExtra("trustProductId", trustProduct.getTrustProductId());
					intent.putExtra("trustFlg", trustProduct.getTrustFlg());
					startActivity(intent);
				}
			} else {
				Toast.makeText(ThreeDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(ThreeDetailActivity.this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
}
