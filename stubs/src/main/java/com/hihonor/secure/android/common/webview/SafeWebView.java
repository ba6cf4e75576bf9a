// Stand-in for the secure SDK's SafeWebView (com.hihonor.secure.android.common, outside code that
// no registry serves): an android.webkit.WebView with the same constructors. Once a whitelist is
// set, loadUrl loads only http(s) addresses whose host is on it (UriUtil); others are dropped.
package com.hihonor.secure.android.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;

public class SafeWebView extends WebView {
    private static final String TAG = "SafeWebView";

    private String[] whitelist;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist == null ? null : whitelist.clone();
    }

    @Override
    public void loadUrl(String url) {
        if (isAllowed(url)) {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (isAllowed(url)) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    private boolean isAllowed(String url) {
        if (whitelist == null || url == null || !url.regionMatches(true, 0, "http", 0, 4)) {
            return true;
        }
        boolean allowed = UriUtil.isUrlHostInWhitelist(url, whitelist);
        if (!allowed) {
            Log.w(TAG, "url not in whitelist");
        }
        return allowed;
    }
}
