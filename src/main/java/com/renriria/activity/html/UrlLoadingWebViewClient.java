/*
 * Keeps navigation inside the WebView by loading every requested URL there and returning true to
 * mark it handled.
 */
package com.renriria.activity.html;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView中打开链接
 */
final class UrlLoadingWebViewClient extends WebViewClient {
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
