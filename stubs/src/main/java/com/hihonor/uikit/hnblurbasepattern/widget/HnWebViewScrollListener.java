/*
 * Stand-in for com.hihonor.uikit.hnblurbasepattern.widget.HnWebViewScrollListener of the outside UI kit (no registry
 * serves it): the script interface through which a web page reports its scroll to a blur pattern.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class HnWebViewScrollListener {
    public HnWebViewScrollListener(Activity activity, View blurBasePattern, WebView webView) {
    }

    public void onScroll(int scrollY) {
    }
}
