/*
 * Displays the points rules as HTML in a WebView inside a non-cancelable dialog, over a nearly
 * transparent activity window. dealIntent builds the WebView and requests the rules for the
 * current language and night-mode flag on an I/O thread. The result is delivered on the main
 * thread to a PointsRuleObserver2 that holds this activity. showPointsRuleDialog binds the dialog
 * layout and calls loadContent, which attaches the WebView and loads the HTML. The rule text is
 * also kept in a hidden header view, so onConfigurationChanged can rebuild the WebView from it.
 * Dismissing the dialog destroys the WebView and finishes the activity.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.ExceptionLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PointsDataModel;
import com.ixdario.fido.asmapi.PointsRuleObserver2;
import com.ixdario.fido.asmapi.StringBuilderHelper;

import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.HeaderBinding;

import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.CurvedScreenUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

@NBSInstrumented
public class PointsRuleActivity extends BaseDisplayIapActivity {

    /**
     * Passed to setBackgroundColor, where a color int of 0 is fully transparent, so the dialog's
     * background shows through the page.
     */
    public static final int DEFAULT_VALUE = 0;

    public HeaderBinding binding;

    public WebView webView;

    /**
     * Positive-button handler. It only releases the WebView; an AlertDialog button also dismisses
     * the dialog, which then runs onDialogDismissed and finishes the activity.
     */
    private void onKnownClicked(DialogInterface dialog, int which) {
        destroyWebView(webView);
    }

    /**
     * Runs on every dismissal, including one caused by the positive button, so closing the dialog
     * also closes the activity.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        destroyWebView(webView);
        this.finish();
    }

    public final void createWebView() {
        IapLogUtils.printlnDebug("PointsRuleActivity", "createWebView");
        // If the nested-scroll subclass throws during construction, a plain WebView is used
        // instead, so the settings below always have a view to configure.
        try {
            webView = new NestedScrollWebView(this);
        } catch (Exception e) {
            webView = new WebView(this);
            ExceptionLogger.logError(e, StringBuilderHelper.create("NestedScrollWebView init Exception:"),
                    "PointsRuleActivity");
        }

        // JavaScript, geolocation, and file and content access are all turned off. Overview mode
        // with a wide viewport fits the page to the view width, and text zoom is fixed at 100
        // percent.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setBackgroundColor(DEFAULT_VALUE);
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // The WebView is built here before the request is sent; loadContent creates another only
        // if the field is null by then.
        createWebView();
        // The language code and night-mode flag are the request parameters. The request runs on
        // the I/O scheduler, and its result is observed on the main thread, where views can be
        // touched.
        Boolean isDarkMode = ConfigUtil.isNightMode(this);
        new PointsDataModel().getPointsRule2(
                LanguageCodeUtils.getLanguageCode(),
                isDarkMode
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PointsRuleObserver2(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        IapLogUtils.printlnInfo("PointsRuleActivity", "reloadData");
        // Nothing to reload until showPointsRuleDialog has run, because binding is only assigned
        // there. The old WebView is detached and destroyed before a new one is built.
        if (binding == null) {
            return;
        }
        binding.contentLayout.removeAllViews();
        destroyWebView(webView);
        // Setting the field to null makes loadContent build a new WebView instead of reusing the
        // destroyed one.
        webView = null;
        // The rule HTML is read back from the header view, which loadContent filled and made
        // invisible.
        String pointsRule = binding.headerView.getText().toString();
        loadContent(binding, pointsRule);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // No dim, a window alpha of 0.1 and a wrap-content height keep the activity window nearly
        // invisible behind the dialog.
        setTheme(com.hihonor.iap.core.res.R.style.Theme_Transparent_DimEnabled_True);

        Window window = getWindow();
        if (window == null) {
            IapLogUtils.printlnError("PointsRuleActivity", "getWindow=null");
        } else {
            window.setDimAmount(0); //设置对话框外窗口的透明度

            //窗口的大小，位置，对焦和关闭
            WindowManager.LayoutParams attrs = window.getAttributes();
            if (attrs == null) {
                IapLogUtils.printlnError("PointsRuleActivity", "getAttributes=null ");
            } else {
                attrs.alpha = 0.1f; //窗口的透明度[0.0f,1.0f].
                attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attrs);
            }
        }
        CurvedScreenUtils.setLayoutDisplaySide(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the WebView if it still exists when the activity ends, then drops the
        // reference.
        if (webView != null) {
            destroyWebView(webView);
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public final void showPointsRuleDialog(Activity context, String pointsRule) {
        View pointsRuleView = View.inflate(context, com.hihonor.iap.core.ui.inside.R.layout.view_points_rule_layout, null);
        // Kept in a field because onConfigurationChanged needs the same binding to rebuild the
        // content.
        binding = DataBindingUtil.bind(pointsRuleView);
        loadContent(binding, pointsRule);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context));

        builder.setPositiveButton(com.hihonor.iap.core.res.R.string.i_known, (dialogInterface, which) -> {
            onKnownClicked(dialogInterface, which);
        });
        builder.setView(pointsRuleView);
        // Back presses and outside taps do not close the dialog, so the user closes it through the
        // positive button.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        // Destroy the webview and finish when the dialog is dismissed
        dialog.setOnDismissListener((dialogInterface) -> {
            onDialogDismissed(dialogInterface);
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            // The 0.2 dim is applied to the dialog's window after show(), and only when getWindow
            // returns a window.
            dialog.getWindow().setDimAmount(0.2f);
        }
    }

    public final void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent before destroy(), since a WebView should not be
            // destroyed while still attached. Loading an empty page and stopping then clears the
            // current content, and clearing both clients stops further callbacks.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            NBSWebLoadInstrument.setWebViewClient(webView, null);
            webView.destroy();
        }
    }

    public final void loadContent(HeaderBinding binding, String pointsRule) {
        // When there is no WebView yet, or it was nulled by a configuration change, one is created
        // and hidden until the HTML load is issued.
        if (webView == null) {
            createWebView();
            webView.setVisibility(View.GONE);
        }
        // The header keeps the raw rule HTML for onConfigurationChanged but is not shown;
        // INVISIBLE still reserves its layout space.
        binding.headerView.setText(pointsRule);
        binding.headerView.setVisibility(View.INVISIBLE);
        // The WebView fills the width and grows to its content height. onConfigurationChanged
        // clears contentLayout first, so a rebuilt WebView is never added twice.
        binding.contentLayout.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        if (webView != null) {
            IapLogUtils.printlnDebug("PointsRuleActivity", "loadData");

            webView.loadUrl("empty");
            // With a null base URL and the text/html type in UTF-8, the rule string itself is
            // rendered as the page.
            webView.loadDataWithBaseURL(null, pointsRule, "text/html", "UTF-8", null);
        }
        webView.setVisibility(View.VISIBLE);
    }
}
