/*
 * Shows a loan web page in a WebView and switches among content, loading, error, no-network and
 * not-supported panels. onCreate sets the layout, shows Loading, and reads WebInParams from the
 * intent extras. It then calls initWebView, which sets up the WebView and chooses how content
 * arrives: a non-blank webUrl decides the panel at once, while a blank one hands params.type to
 * the onLoadTypeChanged hook. CustomWebViewClient moves the layout to Content when a page
 * finishes, picks an error panel when a main-frame load fails, and opens links that match no
 * internal_list entry in an outside app. Network recovery arrives in two ways, the
 * NetworkChangeMonitor callback and each later RESUMED state; both lead to a reload or to the hook
 * again.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdario.fido.asmapi.JsonUtils
import com.ixdario.fido.asmapi.NetworkChangeMonitor
import com.ixdario.fido.asmapi.NetworkState
import com.ixdario.fido.asmapi.DeviceHelper
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.ResourceUtils
import com.ixdario.fido.asmapi.TAG
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.infra.entry.WebInParams
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.business.loan.views.view.CompatButton
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import kotlinx.coroutines.launch

/**
 * Subclasses supply the actual loading through the open hooks and loadUrl; this class owns panel
 * switching, back navigation and error handling.
 */
@NBSInstrumented
open class LoanWebViewActivity : LoanBaseActivity(), NetworkChangeMonitor.NetworkChangeListener {

    /**
     * Every view below is found lazily without synchronisation, so it must first be touched on the
     * main thread after setContentView in onCreate.
     */
    private val titleBar: HnTitleBar by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.title_bar) }
    val webView: WebView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.web_view) }
    private val loadingView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.layout_loading) }
    private val loadErrorView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.layout_failure) }
    private val noNetworkView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.layout_network_error) }
    private val notSupportView: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.layout_not_support) }
    private val btSetNetwork: CompatButton by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.bt_set_network) }

    // 首次进入RESUMED时不做重新加载
    private var initialLoad = true
    /**
     * Host or URL-prefix entries from an asset JSON array; if parsing yields null the list stays
     * empty, and shouldOverrideUrlLoading then lets the WebView load every link itself.
     */
    private val internalList: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        val internalList = JsonUtils.fromJson(
            DeviceHelper.readAsset("internal_list_config.json"), Array<String>::class.java)
        ArrayList<String>().apply {
            internalList?.let { this.addAll(it) }
        }
    }

    /**
     * 错误页面标志：防止错误页面被onPageFinished的回调，影响错误页面展示
     */
    private var mainFrameError = false

    /**
     * Stays null unless onCreate finds a WebInParams extra; without it initWebView never runs and
     * the screen keeps the Loading panel.
     */
    protected var params: WebInParams? = null

    /**
     * Called with params.type when webUrl is blank and a network is present, both on first setup
     * and when a later resume retries from the no-network panel.
     */
    protected open fun onLoadTypeChanged(loadType: Int) {}

    /**
     * Both hooks run after the settings and clients are installed and before the panel decision,
     * so a subclass can start loading here.
     */
    protected open fun onPrepareWebView() {}

    protected open fun onWebViewLoaded() {}

    /**
     * Keeps exactly one of the five panels visible; the title bar is never touched. retryAction is
     * only used for ErrorState, where tapping the error panel shows Loading and then runs it.
     */
    protected fun setLayoutState(layoutState: LayoutState, retryAction: (() -> Unit)? = null) {
        LogX.logInfo(TAG, "setLayoutState layoutState======" + layoutState)
        when (layoutState) {
            // The three not-supported cases share one panel and differ only in the tip text.
            LayoutState.ChildAccount, LayoutState.AreaRestricted, LayoutState.Unsupported -> {
                webView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadErrorView.visibility = View.GONE
                noNetworkView.visibility = View.GONE
                notSupportView.visibility = View.VISIBLE

                notSupportView.findViewById<HwTextView>(R.id.tips_not_support)?.let {
                    when (layoutState) {
                        LayoutState.ChildAccount -> {
                            it.text = ResourceUtils.getString(R.string.honor_wallet_loan_not_support_child_account)
                        }
                        LayoutState.AreaRestricted -> {
                            it.text = ResourceUtils.getString(R.string.honor_wallet_loan_not_support_area)
                        }
                        LayoutState.Unsupported -> {
                            it.text = loanCore.notSupportMessage
                        }
                        else -> {}
                    }
                }
            }

            LayoutState.Content -> {
                webView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                loadErrorView.visibility = View.GONE
                noNetworkView.visibility = View.GONE
                notSupportView.visibility = View.GONE
            }

            LayoutState.Loading -> {
                webView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadErrorView.visibility = View.GONE
                noNetworkView.visibility = View.GONE
                notSupportView.visibility = View.GONE
            }

            LayoutState.NoNetwork -> {
                webView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadErrorView.visibility = View.GONE
                noNetworkView.visibility = View.VISIBLE
                notSupportView.visibility = View.GONE
            }

            LayoutState.ErrorState -> {
                webView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadErrorView.visibility = View.VISIBLE
                noNetworkView.visibility = View.GONE
                notSupportView.visibility = View.GONE
                // Each entry into ErrorState registers the click handler again, capturing the
                // retryAction passed in this call.
                loadErrorView?.let {
                    LoanUiHelper.setDebouncedClickListener(it) {
                        setLayoutState(LayoutState.Loading)
                        retryAction?.invoke()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The title bar's left icon behaves like the back key, going back in page history before
     * finishing.
     */
    private fun initTitleBar() {
        titleBar.visibility = View.VISIBLE
        titleBar.setLeftIconOnClickListener {
            goBackOrFinish()
        }
    }

    /**
     * JavaScript, script-opened windows, DOM storage and file access are on; zoom stays off
     * because setSupportZoom is false, and the built-in controls are hidden anyway.
     */
    private fun configureWebSettings(view: WebView) {
        view.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setSupportZoom(false)
            builtInZoomControls = true // 启用内置缩放机制
            displayZoomControls = false // 隐藏原生的缩放控件
            allowFileAccess = true
            domStorageEnabled = true
        }
    }

    /**
     * Order matters: settings and both clients are set before the hooks run, so any load started
     * by a hook already goes through CustomWebViewClient.
     */
    private fun initWebView() {
        webView?.apply {
            configureWebSettings(this)
            this.isLongClickable = true
            setWebViewClient(CustomWebViewClient())
            webChromeClient = CustomWebChromeClient()
            onPrepareWebView()
            onWebViewLoaded()
            // A non-blank webUrl only picks Content or NoNetwork here; a blank one delegates the
            // load to onLoadTypeChanged when a network is present.
            params?.let { params ->
                if (params.webUrl.isNotBlank()) {
                    if (NetUtil.hasActiveNetworkCapability()) {
                        setLayoutState(LayoutState.Content)
                    } else {
                        noNetworkView?.setBackgroundColor(ResourceUtils.getColor(R.color.honor_wallet_loan_web_bg_color))
                        setLayoutState(LayoutState.NoNetwork)
                    }
                } else {
                    lifecycleScope.launch {
                        if (NetUtil.hasActiveNetworkCapability()) {
                            onLoadTypeChanged(params.type)
                        } else {
                            noNetworkView?.setBackgroundColor(ResourceUtils.getColor(R.color.honor_wallet_loan_web_bg_color))
                            setLayoutState(LayoutState.NoNetwork)
                        }
                    }
                }
                // The block restarts every time the activity reaches RESUMED. The first run is
                // skipped through initialLoad because the decision above already covered the first
                // load.
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        if (initialLoad) {
                            initialLoad = false
                            return@repeatOnLifecycle
                        }
                        // 页面恢复时仍显示无网络页面，则在有网络时重新加载
                        if (noNetworkView?.visibility == View.VISIBLE) {
                            // Same split as the first load: a blank URL retries through the hook,
                            // and a non-blank URL is reloaded only once a network exists,
                            // otherwise the panel is left as it is.
                            if (params.webUrl.isNullOrBlank()) {
                                if (NetUtil.hasActiveNetworkCapability()) {
                                    setLayoutState(LayoutState.Loading)
                                    onLoadTypeChanged(params.type)
                                } else {
                                    noNetworkView?.setBackgroundColor(ResourceUtils.getColor(R.color.honor_wallet_loan_web_bg_color))
                                    setLayoutState(LayoutState.NoNetwork)
                                }
                            } else {
                                if (NetUtil.hasActiveNetworkCapability()) {
                                    setLayoutState(LayoutState.Loading)
                                    webView?.reload()
                                }
                            }
                        }
                    }
                }
            }
            // The page title appears in the bar only when the page is scrolled away from the top.
            // For example, the title "Loan?themeName=dark" is shown as "Loan", and
            // "a?x=1&themeName=dark" as "a?x=1".
            setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                LogX.logInfo(this@LoanWebViewActivity.TAG, "webView title=" + webView?.title + "   type=" + params?.type)
                webView?.title?.let {
                    var showTitle = it
                    // 去除标题中的深色参数&themeName=dark
                    if (it.contains("&themeName=dark")) {
                        showTitle = it.replace("&themeName=dark", "")
                    }
                    // 去除标题中的深色参数?themeName=dark
                    if (it.contains("?themeName=dark")) {
                        showTitle = showTitle.replace("?themeName=dark", "")
                    }
                    if (scrollY != 0) {
                        titleBar.setTitleVisible(true)
                        titleBar.setTitle(showTitle)
                    } else {
                        titleBar.setTitleVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Any transition to Available shows Loading and reloads, whatever panel is showing. The work
     * is posted through lifecycleScope, which runs on the main dispatcher and stops once the
     * activity is destroyed.
     */
    override fun onNetworkChanged(oldState: NetworkState, newState: NetworkState) {
        if (newState == NetworkState.Available) {
            lifecycleScope.launch {
                setLayoutState(LayoutState.Loading)
                webView?.reload()
            }
        }
    }

    /**
     * Passes touches to the gesture instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    protected open fun loadUrl(url: String) {
        var finalUrl = url
        if (isNightMode()) {
            // 系统深色模式，没有深色参数添加深色参数 已有则跳过
            if (!url.contains("themeName=dark")) {
                finalUrl = if (url.contains("?")) {
                    "$url&themeName=dark"
                } else {
                    "$url?themeName=dark"
                }
            }
        } else {
            // 系统浅色模式，去除深色参数&themeName=dark
            var temp = url
            if (url.contains("&themeName=dark")) {
                temp = url.replace("&themeName=dark", "")
            }
            // 去除深色参数?themeName=dark
            if (temp.contains("?themeName=dark")) {
                finalUrl = temp.replace("?themeName=dark&", "?").replace("?themeName=dark", "")
            } else {
                finalUrl = temp
            }
        }
        LogX.logInfo(TAG, "finalUrl=$finalUrl")
        webView?.loadUrl(finalUrl)
    }

    /**
     * setContentView must come before initTitleBar and every lazy view access. The listener added
     * here is removed in onDestroy, and Loading is shown before params decide anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.honor_loan_web_view_activity)
        initTitleBar()
        btSetNetwork.setColumnWidth()
        NetworkChangeMonitor.addListener(this)
        loadingView?.setBackgroundColor(getColor(R.color.honor_wallet_loan_web_bg_color))
        setLayoutState(LayoutState.Loading) //首先设置加载状态
        intent.extras?.let {
            // The key is "infra_bundle_key_" followed by the class name; a missing or differently
            // typed extra gives null through the safe cast, and the WebView is then left unset.
            val params = it.getSerializable("infra_bundle_key_" + WebInParams::class.java.name) as? WebInParams
            params?.let {
                this.params = params
                initWebView()
            }
        }
        btSetNetwork.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            DeviceHelper.openNetworkSettings(this)
            NBSActionInstrumentation.onClickEventExit()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The WebView is destroyed first, and the network listener is removed afterwards so no later
     * callback reaches this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
        NetworkChangeMonitor.removeListener(this)
    }

    /**
     * The back key is always consumed here: it walks the WebView history first and finishes only
     * when no history is left.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    /**
     * Pausing the WebView alongside the activity stops its timers and scripts while the screen is
     * hidden.
     */
    public override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Each resume restores the WebView and paints the status and navigation bars in the page
     * background colour.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        webView.onResume()
        window.apply {
            statusBarColor =
                resources.getColor(R.color.honor_wallet_loan_web_bg_color, null)
            navigationBarColor =
                resources.getColor(R.color.honor_wallet_loan_web_bg_color, null)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Only instrumentation hooks wrap the base lifecycle call here and in onStop.
     */
    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()

        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Drives the panel state from page events and decides which links stay inside the WebView.
     */
    @NBSInstrumented
    inner class CustomWebViewClient : NBSWebViewClient() {
        /**
         * A failed main-frame load still ends with onPageFinished. The flag absorbs that one call
         * so the error panel stays, and the next successful finish shows Content.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogX.logInfo(TAG, "webView：onPageFinished")
            if (mainFrameError) {
                mainFrameError = false
            } else {
                setLayoutState(LayoutState.Content)
            }
        }

        /**
         * Only main-frame errors change the panel; failed sub-resources are logged by the base
         * class and otherwise ignored.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            request?.let {
                LogX.logError(TAG, "isForMainFrame=" + it.isForMainFrame)
                if (it.isForMainFrame && error != null) {
                    LogX.logError(TAG, "Error===" + error.description)
                    // A disconnected error shows the no-network panel; that panel is retried on
                    // resume or when a network appears.
                    if ("net::ERR_INTERNET_DISCONNECTED" == error.description) {
                        mainFrameError = true
                        noNetworkView?.setBackgroundColor(ResourceUtils.getColor(R.color.honor_wallet_loan_web_bg_color))
                        setLayoutState(LayoutState.NoNetwork)
                    } else {
                        // 连接超时，或离线Assets目录下资源未找到时，直接展示内容页
                        params?.let {
                            // A timeout, or a missing file for an asset-based webUrl, still shows
                            // Content without setting the flag, so the page's own finish also
                            // leaves Content.
                            if ("net::ERR_CONNECTION_TIMED_OUT" == error.description
                                || (it.webUrl.contains("file:///android_asset/")
                                    && "net::ERR_FILE_NOT_FOUND" == error.description)
                            ) {
                                setLayoutState(LayoutState.Content)
                                return
                            }
                        }
                        // Any other main-frame error shows ErrorState, with a reload as its retry.
                        mainFrameError = true
                        setLayoutState(LayoutState.ErrorState) {
                            webView?.reload()
                        }
                    }
                }
            }
        }

        /**
         * Returning false lets the WebView load the URL; returning true means it was handed
         * elsewhere. A null request or an empty internal list keeps every URL in the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.let {
                LogX.logInfo(TAG, "shouldOverrideUrlLoading url=${request.url}")
                internalList?.let { list ->
                    if (list.isNotEmpty()) {
                        val removeList = ArrayList<String>()
                        // The loop visits every entry; return@forEach only ends the current lambda
                        // call, so removeList may collect several matches, and only whether it is
                        // empty is used.
                        list.forEach { item ->
                            if (isInternalUrl(it.url, item)) {
                                removeList.add(item)
                                return@forEach
                            }
                        }
                        if (removeList.isEmpty()) {
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(it.url.toString())
                                )

                                intent.addCategory(Intent.CATEGORY_BROWSABLE)

                                // With component and selector cleared, the system resolves the
                                // intent from the action, category and data alone.
                                intent.component = null

                                intent.selector = null

                                startActivity(intent)
                            } catch (e: Throwable) {
                                LogX.logError(this@LoanWebViewActivity.TAG, e.message.toString())
                            }
                            // True is returned even when startActivity throws, so an unresolvable
                            // external link is logged and dropped rather than loaded in the
                            // WebView.
                            return true
                        }
                    }
                }
                return false
            }
            return false
        }

        private fun isInternalUrl(uri: Uri, item: String): Boolean {
            val itemUri = Uri.parse(if (item.contains("://")) item else "https://$item")
            val itemHost = itemUri.host?.trimStart('.')
            // Entries that yield no host are matched as a plain prefix of the full URL string.
            if (itemHost.isNullOrEmpty()) {
                return uri.toString().startsWith(item)
            }
            val host = uri.host ?: return false
            if (!host.equals(itemHost, true) && !host.endsWith(".$itemHost", true)) {
                return false
            }
            return uri.path.orEmpty().startsWith(itemUri.path.orEmpty())
        }
    }

    /**
     * Only logs; progress and page console output go to LogX.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            LogX.logInfo(TAG, "webView url loading:$newProgress%")
        }

        /**
         * Returning true marks the console message as handled after logging its line, level and
         * text.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            LogX.logInfo("CustomWebChromeClient", "js consoleMessage: [lineNumber:${consoleMessage?.lineNumber()},messageLevel:${consoleMessage?.messageLevel()},message:${consoleMessage?.message()},]")
            return true
        }
    }
}
