/*
 * Shows one web page inside an activity, taking its address from the launching intent and loading
 * it into a WebView after an allow-list check against hosts read from an asset file. A single
 * layout-state switch decides which of four views is visible: the page, a loading view, a generic
 * error view or a no-network view. WebView callbacks, network-change events and the retry click
 * all drive that switch. Links followed inside the page are intercepted: they are reloaded in
 * place through the same allow-list, or, when a non-empty list lacks their host, handed to an
 * outside activity. Back navigation walks the WebView history before closing, and lifecycle hooks
 * report to an instrumentation agent.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.DeviceHelper
import com.ixdario.fido.asmapi.JsonUtils
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.NetworkChangeMonitor
import com.ixdario.fido.asmapi.NetworkState
import com.ixdario.fido.asmapi.ResourceUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.hm.h5.container.WebViewWrapper
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.core.WalletJSObject
import com.hihonor.wallet.business.loan.infra.web.ItH5ContainerUtils
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.business.loan.views.view.CompatButton
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

import java.net.URI
import java.net.URISyntaxException

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as a network-change listener in onCreate and unregisters in onDestroy, so
 * network events reach it only while it exists.
 */
@NBSInstrumented
@SuppressLint("SetJavaScriptEnabled")
class LoanH5BaseActivity : LoanBaseActivity(), NetworkChangeMonitor.NetworkChangeListener {
    /**
     * Taken from the wrapper in initWebView and null before that, so every use goes through a safe
     * call.
     */
    private var webView: WebView? = null
    /**
     * Set when shouldOverrideUrlLoading accepts a navigation and cleared when its background task
     * starts or the network check fails. Any navigation arriving in between is swallowed, because
     * that method still returns true for it.
     */
    private var redirecting = false
    private val titleBar: HnTitleBar by lazy {
        this.findViewById(com.hihonor.wallet.business.loan.R.id.title_bar)
    }

    private val webViewWrapper: WebViewWrapper by lazy {
        this.findViewById(com.hihonor.wallet.business.loan.R.id.web_view_wrapper)
    }

    /**
     * Created on first access without synchronization; the first access is the
     * setLayoutState(Loading) call in onCreate, after setContentView.
     */
    private val loadingView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(com.hihonor.wallet.business.loan.R.id.layout_loading)
    }

    private val loadErrorView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(com.hihonor.wallet.business.loan.R.id.layout_failure)
    }

    private val noNetworkView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(com.hihonor.wallet.business.loan.R.id.layout_network_error)
    }

    private val btSetNetwork: CompatButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.bt_set_network)
    }

    /**
     * Set by onReceivedError for main-frame failures so that the onPageFinished which follows does
     * not switch the error view back to content. That onPageFinished call clears it again.
     */
    private var loadFailed = false

    /**
     * A redirect of the page runs while the network is up, off the UI thread (the task itself
     * returns to it); without network the page shows its no-network state.
     */
    private val uikitHelper = object {
        fun isAvailable(): Boolean = NetUtil.isNetworkAvailable()

        // lifecycleScope is cancelled when the activity is destroyed, so a task that has not
        // started by then never runs.
        fun runTask(task: () -> Unit) {
            lifecycleScope.launch(Dispatchers.IO) { task() }
        }

        fun showUnavailable() {
            setLayoutState(LayoutState.NoNetwork)
        }
    }
    private var cid = ""
    private var url = ""

    /**
     * setContentView must come before anything touches the lazy view fields. Showing Loading
     * before initWebView lets initWebView replace it with NoNetwork when there is no connection.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        LogX.logDebug(LogTagUtils.getTag(this), "LoanH5BaseActivity onCreate")
        setContentView(com.hihonor.wallet.business.loan.R.layout.honor_loan_h5_webview_activity)
        initTitleBar()
        btSetNetwork.setColumnWidth()
        // Paired with removeListener in onDestroy.
        NetworkChangeMonitor.addListener(this)
        setLayoutState(LayoutState.Loading)
        url = intent.getStringExtra("h5_url") ?: ""
        cid = intent.getStringExtra("H5_CID") ?: ""
        initWebView()

        btSetNetwork.setOnClickListener {
            DeviceHelper.openNetworkSettings(this)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initTitleBar() {
        titleBar.setVisibility(VISIBLE)
        // A missing extra defaults to 1. Value 1 picks the first title string, and any other value
        // picks the second.
        val type = intent.getIntExtra("type", 1)
        titleBar.setTitle(if (type == 1) getString(com.hihonor.wallet.business.loan.R.string.honor_wallet_loan_integral) else getString(com.hihonor.wallet.business.loan.R.string.honor_wallet_loan_red_envelope))
        titleBar.setLeftIconOnClickListener {
            navigateBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings(webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setSupportZoom(false) // 禁用缩放
            builtInZoomControls = true
            displayZoomControls = false
            allowFileAccess = true
            domStorageEnabled = true
            val config = resources.configuration
            // The system font scale only matters above 1: at 1.3, for example, text zoom is fixed
            // at 120 percent; at 1 or below, the default text zoom stays.
            if (config.fontScale > 1) {
                setTextZoom((1.2 * 100).toInt())
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The JS plugin and cookies are installed before the first loadUrl, so the page sees both
        // from its first request.
        webView = webViewWrapper.webView
        webViewWrapper.addJsPlugin(WalletJSObject::class.java)
        webView?.let { webView ->
            ItH5ContainerUtils().initCookie(webView)
            configureWebSettings(webView)
            // Set through the instrumentation helper rather than assigned directly, so the agent
            // can observe the client's callbacks.
            NBSWebLoadInstrument.setWebViewClient(webView, CustomWebViewClient())
            webView.webChromeClient = CustomWebChromeClient()
        }
        LogX.logDebug(LogTagUtils.getTag(this), "initWebView url=$url")
        // Without network nothing is loaded; the no-network view stays until onNetworkChanged sees
        // the connection return and loads the same url.
        if (NetUtil.isNetworkAvailable()) {
            loadUrl(url)
        } else {
            setLayoutState(LayoutState.NoNetwork)
        }
    }

    @NBSInstrumented
    @SuppressLint("NewApi")
    open inner class CustomWebViewClient : NBSWebViewClient() {
        /**
         * After a main-frame error this call only consumes the loadFailed flag, leaving the error
         * or no-network view on screen.
         */
        open override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogX.logDebug(LogTagUtils.getTag(this), "webView：onPageFinished")
            if (loadFailed) {
                loadFailed = false
                return
            }
            setLayoutState(LayoutState.Content)
        }

        /**
         * Returns true for every non-null request, so the WebView never follows a link by itself.
         * The activity either loads the link through loadUrl, which repeats the allow-list check,
         * or starts an outside activity. A null request returns false, and the WebView then
         * handles the navigation itself.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.let {
                LogX.logDebug(LogTagUtils.getTag(this), "shouldOverrideUrlLoading url=${it.url}")
                if (redirecting) return true
                redirecting = true
                uikitHelper.run {
                    if (isAvailable()) {
                        // The IO task only clears the flag and hops back to the UI thread, where
                        // the cookies, loading and intent work happen.
                        runTask {
                            redirecting = false
                            runOnUiThread {
                                view?.let {
                                    // Cookies are set again before each in-place load of an
                                    // intercepted link.
                                    ItH5ContainerUtils().initCookie(it)
                                }
                                if (internalHost.isEmpty()) {
                                    loadUrl(it.url.toString())
                                } else {
                                    // Collects the list entries equal to the link's host, ignoring
                                    // case. An empty result means the host is not on the list.
                                    val whiteListIterator =
                                        internalHost.filter { iterator ->
                                            iterator.equals(it.url.host, ignoreCase = true)
                                        }
                                    if (whiteListIterator.isEmpty()) {
                                        try {
                                            // The external intent carries CATEGORY_BROWSABLE, with
                                            // component and selector cleared, so it resolves only
                                            // by action, data and category. A failure such as a
                                            // missing handler is logged, and the page stays as it
                                            // is.
                                            val intent = Intent(
                                                Intent.ACTION_VIEW, Uri.parse(
                                                    it.url
                                                        .toString()
                                                )
                                            )
                                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                            intent.component = null
                                            intent.selector = null
                                            startActivity(intent)
                                        } catch (ignored: Throwable) {
                                            LogX.logError(
                                                LogTagUtils.getTag(this@LoanH5BaseActivity),
                                                ignored.message.toString()
                                            )
                                        }
                                    } else {
                                        loadUrl(it.url.toString())
                                    }
                                }
                            }
                        }
                    } else {
                        // Clearing the flag here lets the next tap try again once the network
                        // returns.
                        redirecting = false
                        showUnavailable()
                    }
                }
                return true
            }
            return false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            LogX.logDebug(
                LogTagUtils.getTag(this),
                "webView：onReceivedError ${error?.description}"
            )
            request?.let {
                LogX.logError(
                    LogTagUtils.getTag(this),
                    "isForMainFrame=${request.isForMainFrame}"
                )
                // Only main-frame errors change the layout; failed subresources are just logged.
                if (request.isForMainFrame && error != null) {
                    LogX.logError(LogTagUtils.getTag(this), "Error===${error.description}")
                    // Branches on the text of the error description.
                    when {
                        "net::ERR_INTERNET_DISCONNECTED" == error.description -> {
                            // The no-network view is shown on the page's background colour, and
                            // onNetworkChanged reloads because that view is visible.
                            loadFailed = true
                            noNetworkView.setBackgroundColor(
                                ResourceUtils.getColor(R.color.honor_wallet_loan_web_bg_color)
                            )
                            setLayoutState(LayoutState.NoNetwork)
                        }

                        // A timeout or missing file keeps the WebView visible without setting
                        // loadFailed, so the next onPageFinished also leaves the content showing.
                        url != null && ("net::ERR_CONNECTION_TIMED_OUT" == error.description || "net::ERR_FILE_NOT_FOUND" == error.description) -> {
                            setLayoutState(LayoutState.Content)
                        }

                        else -> {
                            // Any other main-frame error shows the error view, and its click
                            // triggers a WebView reload.
                            loadFailed = true
                            setLayoutState(LayoutState.ErrorState) {
                                webView?.reload()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs: console messages and load progress in percent.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * js控制台消息打印
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            LogX.logInfo(
                "CustomWebChromeClient",
                "js consoleMessage: [lineNumber:${consoleMessage?.lineNumber()}," +
                    "messageLevel:${consoleMessage?.messageLevel()}," +
                    "message:${consoleMessage?.message()},]"
            )
            // Returning true marks the console message as handled.
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val mProgress = ("$newProgress%")
            LogX.logInfo(LogTagUtils.getTag(this), "webView url loading:$mProgress")
        }
    }

    /**
     * Each state shows exactly one of the four views and hides the other three. The callback is
     * used only for ErrorState, where each call replaces the error view's debounced click
     * listener. That listener first shows Loading and then runs the callback.
     */
    private fun setLayoutState(layoutState: LayoutState, callback: (() -> Unit)? = null) {
        LogX.logDebug(LogTagUtils.getTag(this), "setLayoutState layoutState======$layoutState")
        if (layoutState == LayoutState.Content) {
            webViewWrapper.visibility = VISIBLE
            loadingView.visibility = GONE
            loadErrorView.visibility = GONE
            noNetworkView.visibility = GONE
        } else if (layoutState == LayoutState.Loading) {
            webViewWrapper.visibility = GONE
            loadingView.visibility = VISIBLE
            loadErrorView.visibility = GONE
            noNetworkView.visibility = GONE
        } else if (layoutState == LayoutState.NoNetwork) {
            webViewWrapper.visibility = GONE
            loadingView.visibility = GONE
            loadErrorView.visibility = GONE
            noNetworkView.visibility = VISIBLE
        } else if (layoutState == LayoutState.ErrorState) {
            webViewWrapper.visibility = GONE
            loadingView.visibility = GONE
            loadErrorView.visibility = VISIBLE
            noNetworkView.visibility = GONE
            LoanUiHelper.setDebouncedClickListener(loadErrorView) {
                setLayoutState(LayoutState.Loading)
                callback?.invoke()
            }
        }
    }

    /**
     * Reloads only when the no-network view is on screen, so a network change during normal
     * browsing leaves the page alone. The launch runs on lifecycleScope's main dispatcher and is
     * dropped after destruction.
     */
    override fun onNetworkChanged(oldState: NetworkState, newState: NetworkState) {
        if (newState == NetworkState.Available && noNetworkView.visibility == VISIBLE) {
            lifecycleScope.launch {
                setLayoutState(LayoutState.Loading)
                loadUrl(url)
            }
        }
    }

    /**
     * Forwards the touch to the agent before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Parsed from the asset on first use and kept for the activity's life. A null parse result
     * gives an empty list, and an empty list turns off host checks both here in isUrlAllowed and
     * in the redirect handling.
     */
    private val internalHost: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        val hosts = JsonUtils.parseList(
            DeviceHelper.readAsset("internal_host.json"), Array<String>::class.java
        )
        val result = ArrayList<String>()
        if (hosts != null) {
            result.addAll(hosts)
        }
        result
    }

    /**
     * A URL that is not allowed is logged and dropped, leaving the current view state unchanged.
     */
    fun loadUrl(url: String) {
        if (!isUrlAllowed(url)) {
            LogX.logInfo(LogTagUtils.getTag(this), "The url is not on the whitelist")
            return
        }
        webViewWrapper.loadUrl(url)
    }

    /**
     * Checks run in order: asset URLs pass at once; then the URL must be http or https; then an
     * empty host list accepts it. Otherwise the host parsed by java.net.URI must equal a list
     * entry, ignoring case. A URL that URI cannot parse yields no host and is rejected.
     */
    private fun isUrlAllowed(url: String?): Boolean {
        if (url != null && url.startsWith("file:///android_asset/")) {
            LogX.logInfo(LogTagUtils.getTag(this), "url is local url")
            return true
        }
        if (!URLUtil.isNetworkUrl(url)) {
            LogX.logInfo(LogTagUtils.getTag(this), "url is not NetworkUrl")
            return false
        }
        if (internalHost.isEmpty()) {
            LogX.logInfo(LogTagUtils.getTag(this), "witheList is null or empty")
            return true
        }
        if (url == null || url.isEmpty()) {
            LogX.logInfo(LogTagUtils.getTag(this), "url is null")
            return false
        }
        val uri = Uri.parse(url)
        if (uri == null) {
            LogX.logInfo(LogTagUtils.getTag(this), "uri is null")
            return false
        }
        val host = try {
            URI(url).host
        } catch (e: URISyntaxException) {
            null
        }
        if (host == null || host.isEmpty()) {
            LogX.logInfo(LogTagUtils.getTag(this), "host is null")
            return false
        }

        return internalHost.any {
            host.equals(it, ignoreCase = true)
        }
    }

    /**
     * Shared by the title-bar icon and the system back key: WebView history is used first, and the
     * activity finishes only when there is none.
     */
    private fun navigateBack() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Resumes the WebView along with the activity.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        webView?.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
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

    /**
     * The listener is removed so network events stop reaching this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
        NetworkChangeMonitor.removeListener(this)
    }
}
