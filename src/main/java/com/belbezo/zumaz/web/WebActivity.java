/*
 * Shows a BrowserView as the whole content of the activity, built in getContentView. initView and
 * init both use browserView, so they need getContentView to have run first. initView sets up back
 * and the title, then init loads the URL extra. Back first walks the page history, and onDestroy
 * releases the view before the base class tears down.
 */
package com.belbezo.zumaz.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belbezo.baselibs.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * The web screen that AppRouter's openWeb, openWebView and openWebPage start: a BrowserView under
 * the title bar, titled with the given title or else the page's own.
 */
public class WebActivity extends BaseActivity<Object> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private BrowserView browserView;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        browserView = new BrowserView(new WeakReference<Context>(this));
        return browserView;
    }

    @Override
    public void initView() {
        setBack();
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title shows as empty until the page reports its own.
        setTitle(title == null ? "" : title);
        // An empty title extra, as well as a missing one, lets the page's titles take over the
        // bar.
        if (TextUtils.isEmpty(title)) {
            browserView.setOnTitleListener(new BrowserView.OnTitleListener() {
                @Override
                public void onTitle(String pageTitle) {
                    setTitle(pageTitle);
                }
            });
        }
    }

    @Override
    public void init() {
        browserView.loadPage(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press after onDestroy has released and cleared the view.
        if (browserView != null && browserView.canGoBack()) {
            browserView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (browserView != null) {
            browserView.release();
            // Clearing the field makes the check in onBackPressed skip the released view.
            browserView = null;
        }
        super.onDestroy();
    }
}
