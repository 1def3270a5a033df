/*
 * Keeps followed links inside the same WebView by loading each URL there and reporting it handled.
 */
package com.renriria.activity.invest.vpinvest;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadingWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
