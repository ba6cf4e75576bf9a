/*
 * Listener for page navigation events that DelUserWebViewClient forwards; that caller drops the
 * boolean returned by shouldOverrideUrlLoading.
 */
package com.hihonor.hnid.common.vermanager;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface CenterUserCallback {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
