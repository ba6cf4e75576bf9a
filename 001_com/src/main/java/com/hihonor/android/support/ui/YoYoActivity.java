/*
 * Shows a help web page in an embedded WebView, taking its address from the launching intent's
 * "url" extra, and finishes at once when that extra is empty or cannot be read. onCreate reads the
 * URL, initWebView configures the view, and the page is loaded with a darkMode flag when the
 * system is in night mode. Links the page tries to open are handed to other activities instead of
 * being followed in place. A page file-chooser request is parked in a field until onActivityResult
 * answers it, and the page can call back into JsBridge for device data.
 */
package com.hihonor.android.support.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hihonor.android.support.R;
import com.hihonor.android.support.global.WebViewCacheHolder;
import com.hihonor.android.support.utils.FullScreenCustomViewWorkaround;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.List;

@NBSInstrumented
public class YoYoActivity extends BaseActivity {

    private static final String TAG = "YoYoActivity";

    public NBSTraceUnit _nbs_trace;

    private WebView mWebView;

    private String mUrl;

    /**
     * Pending file-chooser callback from the page; it is set in onShowFileChooser and answered and
     * cleared in onActivityResult under request code 1.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private FullScreenCustomViewWorkaround fullScreenCustomViewWorkaround;

    private void initView() {
        // Sets the title before building the WebView, so the title is in place even if initWebView
        // finishes the activity.
        setTitle(getString(R.string.help));
        initWebView();
    }

    private void initWebView() {
        try {
            int version = Build.VERSION.SDK_INT;

            // The WebView comes from a shared holder rather than being inflated, so it is added to
            // the layout by hand further down.
            mWebView = WebViewCacheHolder.acquireWebViewInternal(this);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(true);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 支持第三方 Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);// 设置DOM对界面进行存储
            // File and content URL access stays off, so the page can only reach network resources;
            // mixed content follows the WebView compatibility mode.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            NBSWebViewClient webViewClient = new NBSWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link whose host is "suggestion" opens the in-app suggestions screen; every
                    // other URL goes to an external ACTION_VIEW handler.
                    String host = Uri.parse(url).getHost();
                    if ("suggestion".equals(host)) {
                        Intent intent = new Intent(YoYoActivity.this, SuggestionsActivity.class);
                        YoYoActivity.this.startActivity(intent);
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity to handle url");
                    }
                    // Both branches return true, so the WebView itself never navigates away from
                    // the help page.
                    return true;
                }
            };
            WebView webView = this.mWebView;
            if (!(webView instanceof WebView)) {
                webView.setWebViewClient(webViewClient);
            } else {
                NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
            }

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    super.onConsoleMessage(consoleMessage);
                    // Page console output is written to the log under the tag "YOYO", and
                    // returning true marks the message as handled.
                    Log.i("YOYO", consoleMessage.message());
                    return true;
                }

                @Override
                public void onHideCustomView() {
                    fullScreenCustomViewWorkaround.exitFullScreen();
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    fullScreenCustomViewWorkaround.fullScreen(view);
                }

                @Override
                public boolean onShowFileChooser(
                        WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                    Log.i(TAG, "choose file " + callback + " ; " + fileChooserParams);
                    // The callback is stored so onActivityResult can deliver the chosen files;
                    // returning true tells the WebView the request is being handled.
                    mUploadCallbackAboveL = callback;
                    Intent intent_file = new Intent(Intent.ACTION_PICK);
                    intent_file.setType("image/*;video/*");
                    intent_file.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    YoYoActivity.this
                            .startActivityForResult(Intent.createChooser(intent_file, "File Browser"), 1);
                    return true;
                }
            });

            LinearLayout linearLayout = this.findViewById(R.id.web_view);
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(this.mWebView, params);
            // Forced dark rendering is turned off on API levels 29 to 32 inclusive, so the page's
            // own darkMode parameter controls its look.
            if ((version >= 29) && (version < 33)) {
                this.mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
            // Pages loaded in this view can call JsBridge.getDeviceInfo from JavaScript.
            mWebView.addJavascriptInterface(new JsBridge(), "JsBridge");

            // 判断系统是否是深色模式
            int currentMode =
                    getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentMode == Configuration.UI_MODE_NIGHT_YES) {// 深色模式
                // 当前加载的URL,是否有其他参数
                if (mUrl.contains("?")) {
                    // 有参数
                    webView = this.mWebView;
                    String url = mUrl + "&darkMode=1";
                    if (!(webView instanceof View)) {
                        webView.loadUrl(url);
                    } else {
                        NBSWebLoadInstrument.loadUrl((View)webView, url);
                    }
                } else {
                    // 无参数
                    webView = this.mWebView;
                    String url = mUrl + "?darkMode=1";
                    if (!(webView instanceof View)) {
                        webView.loadUrl(url);
                    }  else {
                        NBSWebLoadInstrument.loadUrl((View)webView, url);
                    }
                }
            } else {// 浅色模式
                webView = this.mWebView;
                String url = mUrl;
                if (!(webView instanceof View)) {
                    webView.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View)webView, url);
                }
            }
        } catch (AndroidRuntimeException e) {
            // Any AndroidRuntimeException thrown while building or loading the WebView ends the
            // activity instead of leaving a half-built screen.
            finish();
        }
    }

    @Override
    public void reloadWhenNetworkReady() {
        // This base-class hook can fire after a failed setup, when there is no WebView to reload.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void setChildVisibility(int visibility) {
        findViewById(R.id.rl_yoyo).setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick answers the page with null and clears the callback, so the case 1
        // branch below then returns early.
        if (resultCode == Activity.RESULT_CANCELED && mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        switch (requestCode) {
            case 0:
            default:
                break;
            case 1:
                if (mUploadCallbackAboveL == null) {
                    return;
                }
                Uri[] selectedFiles = null;
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // Each ClipData item supplies one URI, so three picked images give a
                        // three-element array.
                        if (clipData != null) {
                            selectedFiles = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                selectedFiles[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            // When the result also carries a single data string, that one URI
                            // takes the place of any ClipData list.
                            selectedFiles = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                } else {
                    Log.e(TAG, "onActivityResult " + resultCode);
                }
                // The page gets null when the result is not RESULT_OK or the intent is null, which
                // lets it open a new chooser later.
                mUploadCallbackAboveL.onReceiveValue(selectedFiles);
                mUploadCallbackAboveL = null;
                break;
        }
    }

    @Override
    public void viewUpdate(List viewList, Class packages) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Touch events are reported to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_yo_yo);
        try {
            // A missing or empty "url" extra, or a failure reading it, finishes the activity
            // before any WebView is created.
            mUrl = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(mUrl)) {
                Log.e(TAG, "yoyo url is empty finish");
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        this.initView();
        // The helper is assigned after initView, but the chrome client reads this field only when
        // a custom view is shown or hidden.
        fullScreenCustomViewWorkaround = new FullScreenCustomViewWorkaround(getWindow());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView webView;
        // the WebView is null when its creation failed and the activity was finished
        if (this.mWebView != null) {
            webView = this.mWebView;
            // Runs a script that fires a beforeunload event in the page so it can react before the
            // WebView is destroyed.
            String url =
                "javascript:(function() {"
                    + "var event = document.createEvent('Event');"
                    + "event.initEvent('beforeunload', true, true);"
                    + "window"
                    + ".dispatchEvent(event);"
                    + "})()";
            if (!(webView instanceof View)) {
                webView.loadUrl(url);
            } else {
                NBSWebLoadInstrument.loadUrl((View)webView, url);
            }
            mWebView.destroy();
        }
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the super call with the instrumentation begin and end
        // hooks.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();


        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Its methods are called from page JavaScript on the WebView's bridge thread, not on the UI
     * thread.
     */
    public static class JsBridge {
        @JavascriptInterface
        public String getDeviceInfo() {
            Log.i(TAG, "JS call getDeviceInfo");
            Gson gson = new Gson();
            List devices = HomeActivity.getDevices();
            Log.i(TAG, "Device amount " + devices.size());
            // Serializes the device list from HomeActivity to a JSON array string for the page.
            return gson.toJson(devices, List.class);
        }
    }
}
