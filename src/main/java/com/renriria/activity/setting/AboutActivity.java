/*
 * Screen that shows one of five bundled HTML asset pages in a WebView, picked by the "index"
 * string extra. initViews sets up zoom and single-column fitting and wires the back label.
 * initData then loads the page, so it relies on webView having been found already.
 */
package com.renriria.activity.setting;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.renriria.R;
import com.renriria.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	
	private TextView backView;
	private WebView webView;
	
	/**
	 * Local asset URLs. AboutFragment sends index "1" to "5" to choose among them.
	 */
	private String aboutCompanyUrl = "file:///android_asset/aboutCompany.html";
	private String consultantUrl = "file:///android_asset/consultant.html";
	private String cooperativePartnerUrl = "file:///android_asset/cooperativepartner.html";
	private String safeUrl = "file:///android_asset/safe.html";
	private String teamUrl = "file:///android_asset/team.html";

	
	@Override
	public final int getLayoutId() {
		return R.layout.setting_about_ac;
	}

	@Override
	public final void initViews(View v) {
		backView = (TextView) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.mywebview);
 		// 启用支持缩放功能
 		webView.getSettings().setSupportZoom(true);
 		webView.getSettings().setBuiltInZoomControls(true);
 		webView.getSettings().setUseWideViewPort(true);
 		//自适应屏幕
 		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
 		webView.getSettings().setLoadWithOverviewMode(true);
 		
 		backView.setOnClickListener(new AboutBackClickListener(this));
	}

	@Override
	public final void initData() {
		// This is null when the extra is absent; every constant-first equals call then fails and
		// the last branch loads the company page. For example, "3" loads the partner page.
		String whichChild = getIntent().getStringExtra("index");
		if("1".equals(whichChild)){
			webView.loadUrl(aboutCompanyUrl);
		}else if("2".equals(whichChild)){
			webView.loadUrl(consultantUrl);
		}else if("3".equals(whichChild)){
			webView.loadUrl(cooperativePartnerUrl);
		}else if("4".equals(whichChild)){
			webView.loadUrl(safeUrl);
		}else if("5".equals(whichChild)){
			webView.loadUrl(teamUrl);
		}else{
			webView.loadUrl(aboutCompanyUrl);
		}
	}

}
