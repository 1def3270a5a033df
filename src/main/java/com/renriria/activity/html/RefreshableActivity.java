/*
 * Shows server HTML pages in a WebView. initData picks the first page from the intent extras. A
 * "tag" of "main" loads a numbered home page and hides myInvestLayout. A "flage" of "TWO" loads
 * the demand's detail.html, also with the layout hidden. Any other case loads the demand's a.html.
 * loadPageA, loadPageB and loadPageC then switch between the a, b and c pages of the same demand,
 * so they need the investData that only the two non-main branches set.
 */
package com.renriria.activity.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renriria.R;
import com.renriria.base.ApiConfig;
import com.renriria.base.BaseActivity;
import com.renriria.domain.InvestData;

/**
 * 显示WebView
 */
public class RefreshableActivity extends BaseActivity {

	private WebView webView;
	/**
	 * Taken from the "data" extra in initData's non-main branches; its demand id forms every
	 * lookup URL except the home page.
	 */
	private InvestData investData;
	private LinearLayout myInvestLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.invest_refreshable;
	}

	/**
	 * Reloads the same a.html page that initData's default branch opens.
	 */
	public void loadPageA(View view) {
		webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/"
				+ investData.getDemandId() + "/a.html");
	}

	@Override
	public final void initViews(View view) {
		webView = (WebView) view.findViewById(R.id.mwebview);
		myInvestLayout = (LinearLayout) view.findViewById(R.id.myinvest);

			//清除存在漏洞的JS接口
		webView.removeJavascriptInterface("searchBoxJavaBridge_");

		// UrlLoadingWebViewClient loads each clicked link in this same WebView instead of handing
		// it elsewhere.
		webView.setWebViewClient(new UrlLoadingWebViewClient());
		webView.setWebChromeClient(new RefreshableChromeClient(this));
	}

	@Override
	public final void initData() {
		// getExtras() must not be null here; the tag check below also guards against a missing
		// "tag".
		String tag = this.getIntent().getExtras().getString("tag");
		// InvestFragment sends tag "main" with number 4, which loads ApiConfig.baseUrl +
		// "/app/boot/lookup/9999/htmlForApp_home_4.html".
		if (tag != null && "main".equals(tag)) {
			int number = getIntent().getExtras().getInt("number");
			myInvestLayout.setVisibility(View.GONE);
			webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/9999/htmlForApp_home_"
					+ number + ".html");
		} else if ("TWO".equals(this.getIntent().getExtras().getString("flage"))) {
			myInvestLayout.setVisibility(View.GONE);
			investData = (InvestData) getIntent().getExtras().get("data");
			webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/"
					+ investData.getDemandId() + "/detail.html");
		} else {
			// Only this default branch leaves myInvestLayout visible.
			investData = (InvestData) getIntent().getExtras().get("data");
			webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/"
					+ investData.getDemandId() + "/a.html");
		}
	}

	/**
	 * Same URL pattern as loadPageA, ending in b.html.
	 */
	public void loadPageB(View view) {
		webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/"
				+ investData.getDemandId() + "/b.html");
	}

	public void loadPageC(View view) {
		webView.loadUrl(ApiConfig.baseUrl + "/app/boot/lookup/"
				+ investData.getDemandId() + "/c.html");
	}
}
