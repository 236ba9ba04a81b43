/*
 * A WebView that is set up entirely in its constructor. Its chrome client forwards each page title
 * to the single listener set through setOnTitleListener. loadPage ignores null or empty URLs.
 * release tears the view down in a fixed order: stop loading, drop the listener, detach from the
 * parent, then destroy. The view must not be used after release.
 */
package com.belbezo.zumaz.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * A web view for the app's pages: JavaScript and DOM storage on, links followed inside the view.
 * release() stops it and frees it once its page is no longer shown.
 */
public class BrowserView extends WebView {

    private OnTitleListener titleListener;

    public interface OnTitleListener {
        void onTitle(String title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(WeakReference<Context> context) {
        // The reference is read once, right here, so the caller must still hold the context while
        // constructing.
        super(context.get());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checked on every title because the listener may be unset, or cleared by release.
                if (titleListener != null) {
                    titleListener.onTitle(title);
                }
            }
        });
    }

    public void setOnTitleListener(OnTitleListener listener) {
        this.titleListener = listener;
    }

    public void loadPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void release() {
        stopLoading();
        titleListener = null;
        // The view is taken out of its parent before destroy, so no destroyed WebView stays in the
        // hierarchy.
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
