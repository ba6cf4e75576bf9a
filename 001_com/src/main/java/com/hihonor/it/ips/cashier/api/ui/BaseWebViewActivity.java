/*
 * Base screen for pages built around a WebView with a title and a close button. onCreate inflates
 * the webview_activity layout and configures the WebView through initWebView. It then calls the
 * subclass hooks initViews and updateChannelUi in that order, so both can rely on webView,
 * titleView and closeButton already being set. Tapping close calls the subclass startQuery, and
 * onDestroy releases the WebView.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public abstract class BaseWebViewActivity extends BaseIpsActivity {
    public WebView webView;
    public HwTextView titleView;
    public HwImageView closeButton;

    private void onCloseClicked(View view) {
        startQuery();
    }

    /**
     * Must run after setContentView, because the three views are looked up by id and closeButton
     * is used at once.
     */
    public final void initWebView(){
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(view -> onCloseClicked(view));

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//support zoom
        webSettings.setBuiltInZoomControls(true);//support zoom
        webSettings.setDisplayZoomControls(false);//zoom icon
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);//support new label web page

        webSettings.setBlockNetworkImage(false);
        // JavaScript and DOM storage are on for page scripts, while file, content-URI and
        // geolocation access are all turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        initWebView();
        initViews();
        updateChannelUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, which frees its native resources, so the
        // field must not be used afterwards.
        webView.destroy();
    }

    public abstract void updateChannelUi();

    public abstract void initViews();

    public abstract void startQuery();
}
