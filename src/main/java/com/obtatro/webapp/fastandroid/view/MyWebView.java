/*
 * Applies one fixed set of WebView settings: JavaScript and DOM storage on, file access allowed,
 * pages fitted to the viewport, and default caching. A plain WebViewClient is also installed.
 */
package com.obtatro.webapp.fastandroid.view;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView for the app's H5 pages.
 */
public class MyWebView {

    public void setWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // With overview mode, pages lay out at their viewport-tag width and start zoomed out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode only exists from API 21, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Links open inside the app, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
