/*
 * Abstract hooks for a WebView page starting and finishing, each receiving the view and a
 * WebViewState.
 */
package com.jallezo.brandpost.web;

import android.webkit.WebView;

public abstract class WebViewCallback {
    public abstract void onPageStarted(WebView webView, WebViewState webViewState);

    public abstract void onPageFinished(WebView webView, WebViewState webViewState);
}
