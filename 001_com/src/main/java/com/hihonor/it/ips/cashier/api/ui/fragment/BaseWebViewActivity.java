/*
 * Hosts a WebView screen: onCreate inflates a shared layout, sets up the toolbar with an empty
 * title, applies the base WebView settings, and then calls the subclass hooks initViews and
 * initData in that order. A press on the toolbar's home button goes to the subclass through
 * onHomeSelected, and any other menu item is left to the superclass. The WebView is destroyed
 * before the superclass teardown runs.
 */
package com.hihonor.it.ips.cashier.api.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.LogUtils2;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.ui.BaseIpsActivity;
import com.hihonor.it.ips.cashier.common.utils.WebViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseWebViewActivity extends BaseIpsActivity {
    public WebView webView;
    public HwToolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.ips_webview_activity);
        toolbar = (HwToolbar) findViewById(R.id.hwtoolbar);
        setTitleBar(toolbar, "");
        webView = (WebView) findViewById(R.id.webView);
        WebViewUtils.configBaseWebViewSettings(webView);
        // The hooks run only after webView and toolbar are assigned and configured, so subclasses
        // may use both.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // Home returns true to mark the event as consumed, so the superclass never sees it. Each
        // return path calls the exit hook, which keeps the enter and exit calls paired.
        if (item.getItemId() == android.R.id.home) {
            LogUtils2.logDebugText("onOptionsItemSelected");
            onHomeSelected();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    public abstract void initData();

    public abstract void initViews();

    public abstract void onHomeSelected();
}
