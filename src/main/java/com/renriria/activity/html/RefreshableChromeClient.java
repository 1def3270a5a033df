package com.renriria.activity.html;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题显示为页面标题
 */
final class RefreshableChromeClient extends WebChromeClient {

	private final RefreshableActivity activity;

	RefreshableChromeClient(RefreshableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
