/*
 * Shows agreement pages in a LoanWebViewActivity. A load-type change asks the HomeViewModel's
 * homeManager for that type's agreement URL, and once the web view is loaded, each URL emitted by
 * homeManager.agreementUrlFlow is passed to loadUrl. The return value of getAgreementUrl is
 * ignored, so pages change only through that flow. While preparing the web view it registers a
 * PrivacyJsInterface, and on resume it matches the web view's force-dark setting to night mode.
 * Lifecycle and input overrides also report to NBS instrumentation.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdario.fido.asmapi.PrivacyJsInterface
import com.hihonor.wallet.business.loan.views.viewmodels.HomeViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@NBSInstrumented
class LoanAgreementWebActivity : LoanWebViewActivity() {

    /**
     * viewModels() scopes one HomeViewModel to this activity, so it survives configuration
     * changes. The launch in onLoadTypeChanged and the collector in onWebViewLoaded use the same
     * instance.
     */
    private val viewModelLazy by viewModels<HomeViewModel>()
    override fun onLoadTypeChanged(type: Int) {
        super.onLoadTypeChanged(type)
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it completes.
        lifecycleScope.launch {
            viewModelLazy.homeManager.getAgreementUrl(type)
        }
    }

    override fun onPrepareWebView() {
        super.onPrepareWebView()
        // Registered during preparation, before any URL is loaded here, so pages loaded afterwards
        // can reach the object under the name hicareJsInterface.
        webView.addJavascriptInterface(PrivacyJsInterface(this), "hicareJsInterface")
    }

    /**
     * 页面webview 初始化后，收集协议链接并加载
     */
    override fun onWebViewLoaded() {
        super.onWebViewLoaded()
        lifecycleScope.launch {
            // CREATED keeps the collector running even while the activity is stopped, and it ends
            // only when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.homeManager.agreementUrlFlow
                    .collectLatest {
                        loadUrl(it)
                    }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * forceDark exists only from API 29, which this annotation marks.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        webView.onResume()
        // A failure while setting forceDark is ignored, so onResume still completes and records
        // its end marker.
        runCatching {
            if (isNightMode()) {
                webView.settings.forceDark = WebSettings.FORCE_DARK_ON
            } else {
                webView.settings.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
