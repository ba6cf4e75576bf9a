/*
 * Hosts the loan web page inside a WebViewWrapper and swaps between content, loading, no-network,
 * failure and not-supported layouts around it. onCreate builds the views, installs a
 * WebChromeClient and an NBSWebViewClient, picks the first layout and may start a load. onResume,
 * network changes and CommonModule events then go through updateLayout, which checks eligibility,
 * network, authorization and account type before it loads resolveUrl() or shows the content. The
 * page's progress is shared through pageLoaded, currentUrl, needLogin and networkState, while the
 * companion keeps mainTaskId, currentUserId and loginPending across instances until onDestroy
 * resets them. setContentView must run before initView, because every view field is looked up
 * lazily or set there.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.DisplayUtils
import com.ixdario.fido.asmapi.IntentTracer
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.NetworkChangeMonitor
import com.ixdario.fido.asmapi.NetworkState
import com.ixdario.fido.asmapi.StatusBarUtils
import com.ixdario.fido.asmapi.UiUtils
import com.ixdario.fido.asmapi.ViewUtils
import com.hihonor.hnid.common.util.MagicUtil
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.activity.requestPermissions
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.business.user.util.UserUtil
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.hm.h5.container.WebViewWrapper
import com.hihonor.hm.h5.container.js.SupportEvents
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.business.loan.infra.web.LoanCookieManager
import com.hihonor.wallet.business.loan.infra.web.WebViewUtils
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.business.loan.views.activity.LoanBaseActivity.LayoutState
import com.hihonor.wallet.business.loan.views.view.CompatButton
import com.hihonor.wallet.business.loan.views.viewmodels.MainPageViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.net.URI

/**
 * Open so it can be subclassed. Several branches test whether the runtime class name contains
 * "LoanMainActivity": only such classes finish the other activities, track mainTaskId, reset the
 * companion state and remove the task on finish.
 */
@NBSInstrumented
open class LoanMainActivity : LoanBaseActivity(), View.OnClickListener,
    NetworkChangeMonitor.NetworkChangeListener {

    internal val internalHost: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<String>() }
    /**
     * Built directly rather than through a ViewModelProvider, so each activity instance gets a
     * fresh view model that is not kept across recreation.
     */
    private val viewModel: MainPageViewModel = MainPageViewModel()
    /**
     * Each lazy view is resolved by findViewById on first access, so none of them may be touched
     * before setContentView in onCreate.
     */
    internal val titleBar: HnTitleBar by lazy { findViewById(R.id.title_bar) }
    private val loadingView: HwColumnLinearLayout by lazy { findViewById(R.id.layout_loading) }
    private val coverView: View by lazy { findViewById(R.id.cover_view) }
    private val networkErrorView: ConstraintLayout by lazy { findViewById(R.id.layout_network_error) }
    private val failureView: HwColumnLinearLayout by lazy { findViewById(R.id.layout_failure) }
    private val notSupportView: HwColumnLinearLayout by lazy { findViewById(R.id.layout_not_support) }
    private val setNetButton: CompatButton by lazy { findViewById(R.id.bt_set_network) }

    /**
     * The three lateinit fields are assigned in initView and initWebView during onCreate. Reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewUtils: WebViewUtils
    private lateinit var deBugButton: Button
    internal lateinit var webViewWrapper: WebViewWrapper

    /**
     * An empty value means "not chosen yet". resolveUrl then fills it from the intent's "url"
     * extra or the default index page.
     */
    internal var currentUrl: String = ""
    /**
     * When false, onBackPressed returns without asking the page or navigating back.
     */
    private var backPressEnabled = true
    /**
     * Starts true. checkUrlParams clears it for home, real-name and guide URLs, and after that
     * pages load without the authorization and login checks.
     */
    private var needLogin = true
    /**
     * The last state pushed by NetworkChangeMonitor. Lost makes updateLayout and the expired-user
     * handler show the no-network layout.
     */
    private var networkState: NetworkState = NetworkState.Initial
    /**
     * loadSuccess is reset on each page start, but loadErrorCode keeps the last main-frame error
     * code until another error replaces it. reportPageResult sends both.
     */
    private var loadSuccess: Boolean = true
    private var loadErrorCode: Int = 1

    private val progressBar by lazy {
        findViewById<ProgressBar>(R.id.load_progress_bar)
    }

    companion object {

        /**
         * Read in onResume to decide whether the debug button is shown.
         */
        var debugEnabled: Boolean = false
        /**
         * Task id of the live main activity, or -1 when none is recorded. It is set in onCreate
         * and reset by onBackPressed and onDestroy.
         */
        var mainTaskId: Int = -1
            private set
        /**
         * The user whose page is loaded. Because it lives in the companion, it outlives a single
         * activity instance until onDestroy clears it. updateLayout reloads when
         * CommonModule.userId moves away from it.
         */
        var currentUserId: String = ""
        /**
         * Set when updateLayout asks for a loan refresh for an unauthorized user. If updateLayout
         * runs again while this is still set and the user is still unauthorized, the activity
         * finishes.
         */
        var loginPending: Boolean = false
            private set

        /**
         * Read once from resources when the companion is first initialized. onPageFinished matches
         * currentUrl against these entries exactly, not the URL that just finished.
         */
        private val systemUrls: Array<String> = WalletContext.context.resources.getStringArray(
            R.array.honor_wallet_sys_web_urls
        )

        private var defaultEnabled: Boolean =
            true

        /**
         * While true, content is laid out under the status bar, and the title bar and web view get
         * top and bottom margins to make up for it.
         */
        private var immersiveMode: Boolean = true
    }

    /**
     * Runs the update on the view model's scope. Lost asks for the no-network layout, which
     * setLayoutState ignores once a page has loaded. Any other state calls updateLayout(true),
     * which can reload a page that never finished.
     */
    override fun onNetworkChanged(oldState: NetworkState, newState: NetworkState) {
        LogX.logInfo(LogTagUtils.getTag(this), "newState = $newState")
        networkState = newState
        viewModel.viewModelScope.launch {
            if (newState == NetworkState.Lost) {
                setLayoutState(LayoutState.NoNetwork)
            } else {
                updateLayout(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // Only the main class, or a subclass whose name contains the same text, clears the other
        // activities of its task and records that task as the main one.
        val className = this::class.java.name
        if (className.contains("LoanMainActivity")) {
            HnActivityManager.finishOtherActivities(taskId, this)
            mainTaskId = taskId
        }

        intent?.let {
            IntentTracer.trace(it, LogTagUtils.getTag(this))
        }
        // Registered here and removed in onDestroy, so callbacks may arrive as soon as onCreate
        // runs.
        NetworkChangeMonitor.addListener(this)
        // The live detection page hands its result on through EventHub while it stays open.
        lifecycleScope.launch { observeLiveDetection(this@LoanMainActivity, false) }

        // Must come before checkUrlParams and initView, since the lazy views and the web view
        // container come from this layout.
        setContentView(R.layout.honor_loan_main_activity)

        // The companion value survives recreation, so it is only filled when blank. An existing
        // value lets updateLayout detect a later account change.
        if (currentUserId.isBlank()) {
            currentUserId = CommonModule.userId
        }

        // Runs before initView because initWebView reads needLogin to decide whether the first
        // page may load without login.
        checkUrlParams()

        initView()

        // On API 30 only the translucent status flag is added; other versions lift layout limits.
        // Both paths let content draw under the system bars, and the web view's bottom margin is
        // then set to the navigation bar height so the page is not covered.
        if (immersiveMode) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            webViewWrapper.layoutParams.let { params ->
                (params as RelativeLayout.LayoutParams).bottomMargin =
                    UiUtils.getNavigationBarHeight(this)
            }
        }

        // Collects CommonModule events for as long as the activity's lifecycleScope lives, so it
        // stops at destroy.
        lifecycleScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            CommonModule.eventFlow.collect { event ->
                LogX.logInfo(
                    LogTagUtils.getTag(this@LoanMainActivity),
                    "observe event ${event.msgId}"
                )
                when (event.msgId) {
                    "LOAD_URL" -> {
                        // The URL is taken from the event's data map. A missing, non-String or
                        // empty value is ignored.
                        val urlData = event.data?.get("url")
                        val url = urlData as? String
                        if (!url.isNullOrEmpty()) {
                            loadUrl(url)
                        }
                    }

                    "USER_INFO_READY" -> {
                        // Adopting the new user id first means updateLayout sees no user change.
                        // It treats the call as a network refresh instead.
                        currentUserId = CommonModule.userId
                        updateLayout(true)
                    }

                    "USER_INFO_EXPIRED" -> {
                        // Runs on a separate main-thread scope that is not tied to the lifecycle.
                        // It clears the user data and switches to the no-network layout only when
                        // the device is offline.
                        CoroutineScope(Dispatchers.Main).launch {
                            UserUtil.clearUserData()
                            if (networkState == NetworkState.Lost ||
                                !NetUtil.isNetworkAvailable()
                            ) {
                                setLayoutState(LayoutState.NoNetwork)
                            }
                        }
                    }
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Only the debug button is handled. The NBS enter and exit calls bracket the handling for
     * instrumentation.
     */
    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view)
        when (view?.id) {
            R.id.debug_button ->
                showDebug()
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Passes the web view's current URL and user agent to LoanDebugActivity. A failure to start it
     * is only logged.
     */
    private fun showDebug() {
        try {
            val intent = Intent(this, LoanDebugActivity::class.java)
            intent.putExtra("url", webViewWrapper.getWebView().url)
            intent.putExtra("userAgent", webViewUtils.userAgent)
            startActivity(intent)
        } catch (exp: Throwable) {
            LogX.logError(LogTagUtils.getTag(this), "showDebug onFailure")
        }
    }

    fun enableBackPress(enable: Boolean) {
        backPressEnabled = enable
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it.
     */
    fun showDebugButton(show: Boolean) {
        runOnUiThread {
            deBugButton.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * The progress bar and web view are set up first. initWebView may already pick a layout state
     * or start a load before the debug button and title bar are configured.
     */
    private fun initView() {
        initProgressBar()
        initWebView()

        deBugButton = findViewById(R.id.debug_button)
        deBugButton.setOnClickListener(this)

        setTitleBarState(intent.getBooleanExtra("showTitle", false))

        setNetButton.updateMargins()
    }

    /**
     * Builds a two-layer drawable: a rounded background and a rounded colored bar wrapped in a
     * horizontal ClipDrawable anchored at the start. The ProgressBar sets the clip level from
     * progress over max, so progress 40 of max 100 reveals the left 40% of the bar.
     */
    private fun initProgressBar() {
        progressBar.setBackgroundColor(Color.TRANSPARENT)
        progressBar.max = 100

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // ProgressBar.setMin exists only from API 26, so older versions keep the default
            // minimum.
            progressBar.min = 0
        }

        val radius = ViewUtils.dpToPx(baseContext, 10.0f)
        val background = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
        }
        val progress = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setColor(resolveColor(com.hihonor.hm.h5.container.R.color.color_h5_page_progress_bar))
        }

        val layers = arrayOf<Drawable>(
            background, ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)
        )
        val layerDrawable = LayerDrawable(layers).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
        progressBar.progressDrawable = layerDrawable

        val params = progressBar.layoutParams
        // The bar is forced to a 3 dp strip, converted to pixels for the current density.
        params.height = ViewUtils.dpToPx(baseContext, 3.0f)
        progressBar.layoutParams = params

        progressBar.visibility = View.VISIBLE
    }

    /**
     * Creates WebViewUtils and resets the web view, installs both clients, and then chooses the
     * first layout from eligibility, account type, network and login state. It may return early
     * without loading anything.
     */
    private fun initWebView() {
        webViewWrapper = findViewById(R.id.web_view_container)
        val webView: WebView = webViewWrapper.getWebView()
        webViewUtils = WebViewUtils(this, webView)
        webViewUtils.resetWebView()

        webViewWrapper.getWebView().webChromeClient = object : WebChromeClient() {

            // Uses the intent built from the WebView's chooser parameters when they exist,
            // otherwise a generic content picker that accepts any type. When no intent can be
            // built, or starting it throws, the pending callback is answered with a cancel so the
            // WebView is not left waiting.
            fun showFileChooser() {
                try {
                    val intent: Intent?
                    if (fileChooserParams != null) {
                        intent = fileChooserParams?.createIntent()
                    } else {
                        intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intent.type = "*/*"
                    }
                    // 803 is the request code of the file chooser result
                    if (intent == null) {
                        handleFileChooserResult(Activity.RESULT_CANCELED, null)
                        return
                    }
                    this@LoanMainActivity.startActivityForResult(intent, 803)
                } catch (exp: Throwable) {
                    LogX.logError(LogTagUtils.getTag(this@LoanMainActivity), "showFileChooser onFailure")
                    handleFileChooserResult(Activity.RESULT_CANCELED, null)
                }
            }

            // Maps each requested web resource to an Android permission: video capture to CAMERA,
            // audio capture to RECORD_AUDIO, and any other resource to nothing. Once every mapped
            // permission is granted, all the resources the page asked for are granted.
            override fun onPermissionRequest(request: PermissionRequest?) {
                request?.let {
                    var permissions = arrayOf<String>()
                    for (item in it.resources) {
                        LogX.logInfo(LogTagUtils.getTag(this), "resource=$item")
                        if (item == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                            permissions = permissions.plus(android.Manifest.permission.CAMERA)
                        } else if (item == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                            permissions = permissions.plus(android.Manifest.permission.RECORD_AUDIO)
                        }
                    }
                    this@LoanMainActivity.requestPermissions(permissions) {
                        allGranted = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                it.grant(it.resources)
                            }
                        }
                    }
                }
            }

            // Mirrors the page progress, from 0 to 100, on the bar. The reflective call asks the
            // NBS chrome client to set up its JS monitor; if the class or method cannot be
            // reached, the listed exceptions are swallowed.
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)

                LogX.logInfo(
                    LogTagUtils.getTag(this), "progress bar progress ratio, newProgress=$newProgress"
                )

                progressBar.progress = newProgress

                try {
                    val progressControl = NBSWebChromeClient.progressControl
                    val instance = NBSWebChromeClient::class.java.newInstance()
                    val method = NBSWebChromeClient::class.java.getMethod(
                        "initJSMonitor", View::class.java, Int::class.javaPrimitiveType
                    )
                    method.invoke(instance, webView, newProgress)
                } catch (_: IllegalAccessException) {
                } catch (_: InstantiationException) {
                } catch (_: NoSuchMethodException) {
                } catch (_: InvocationTargetException) {
                } catch (_: ClassNotFoundException) {
                }
            }

            // Agreement pages keep whatever title the bar already has. Other titles are applied
            // only while the bar is visible, and any title containing "/" is blanked, for example
            // "host/path".
            override fun onReceivedTitle(view: WebView?, title: String?) {
                LogX.logInfo(
                    LogTagUtils.getTag(this),
                    "WebView  -->onReceivedTitle()  title=${
                        LogMasker.maskText(title)
                    } isAgreementPage=$isAgreementPage"
                )
                if (isAgreementPage) return
                if (title != null && titleBar.visibility == View.VISIBLE) {
                    LogX.logInfo(LogTagUtils.getTag(this), "WebView  -->enter title=${LogMasker.maskText(title)}")
                    if (title.contains("/")) {
                        titleBar.setTitle("")
                    } else {
                        titleBar.setTitle(title)
                    }
                }
            }

            // Stores the callback and parameters on the activity so onActivityResult can answer
            // them through handleFileChooserResult. Returning true tells the WebView that the app
            // will call the callback.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@LoanMainActivity.filePathCallback = filePathCallback
                this@LoanMainActivity.fileChooserParams = fileChooserParams

                showFileChooser()
                LogX.logInfo(LogTagUtils.getTag(this), "onShowFileChooser")
                return true
            }
        }

        // netError belongs to this client and marks the current main-frame load as a network
        // failure. onPageFinished checks it so it does not cover the no-network layout with
        // content.
        val webViewClient = object : NBSWebViewClient() {
            private var netError: Boolean = false

            // Clears the failure flags at each navigation. The progress bar reappears only while
            // no page has finished loading yet.
            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                netError = false
                loadSuccess = true
                LogX.logInfo(LogTagUtils.getTag(this), "loading url -->onPageStarted()")
                if (!pageLoaded) {
                    progressBar.visibility = View.VISIBLE
                }
            }

            // Reports the result, then picks the dark-mode handling in order: system page, then
            // the "forceDark" extra, then the system theme. Content is shown and pageLoaded set
            // only when this load had no network error.
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                LogX.logInfo(
                    LogTagUtils.getTag(this), "loading url -->onPageFinished() " +
                        "${systemUrls.contains(currentUrl)}"
                )
                reportPageResult(url)
                // System pages are always shown without night mode
                if (systemUrls.contains(currentUrl)) {
                    disableNightModel()
                } else if (this@LoanMainActivity.intent.getBooleanExtra("forceDark", false)) {
                    enableNightMode()
                } else {
                    applyForceDark()
                }

                progressBar.visibility = View.GONE
                if (!netError) {
                    setLayoutState(LayoutState.Content)
                    pageLoaded = true
                }
            }

            // Sub-resource errors and null requests or errors are ignored. Only a main-frame
            // failure changes loadSuccess, loadErrorCode and possibly the layout.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                webView: WebView?, request: WebResourceRequest?, webResourceError: WebResourceError?
            ) {
                super.onReceivedError(webView, request, webResourceError)
                if (request == null) {
                    return
                }
                LogX.logError(
                    LogTagUtils.getTag(this),
                    "isForMainFrame=${request.isForMainFrame}"
                )
                if (!request.isForMainFrame) {
                    return
                }

                if (webResourceError == null) {
                    return
                }

                try {
                    loadSuccess = false
                    loadErrorCode = webResourceError.errorCode

                    // Errors of the wallet's own web domain are not handled here
                    if (URI(webView?.url).host !=
                        URI(WalletLoanSDK.getWebDomain()).host
                    ) {
                        // A missing active network, or a host lookup, timeout or connect error,
                        // counts as a network failure. pageLoaded is cleared first so
                        // setLayoutState does not skip the no-network layout. Other errors show
                        // the failure page, with a retry of resolveUrl(), and only while no page
                        // has loaded.
                        if (!NetUtil.hasActiveNetworkCapability() || webResourceError.errorCode == ERROR_HOST_LOOKUP
                            || webResourceError.errorCode == ERROR_TIMEOUT
                            || webResourceError.errorCode == ERROR_CONNECT
                        ) {
                            netError = true
                            pageLoaded = false
                            setLayoutState(LayoutState.NoNetwork)
                        } else {
                            if (!pageLoaded) {
                                setLayoutState(LayoutState.ErrorState) {
                                    loadUrl(resolveUrl())
                                }
                            }
                        }
                    }

                    LogX.logInfo(
                        LogTagUtils.getTag(this), "onReceivedError errorCode=" +
                            "${webResourceError.errorCode} netError=$netError description=" +
                            "${webResourceError.description}"
                    )
                } catch (exp: Throwable) {
                    // A null or malformed URL makes URI construction throw. It lands here and is
                    // only logged, after loadSuccess and loadErrorCode have already been updated.
                    LogX.logError(LogTagUtils.getTag(this@LoanMainActivity), "onReceivedError ${exp.message}")
                }
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                LogX.logInfo(
                    LogTagUtils.getTag(this),
                    "shouldOverrideUrlLoading request=$request"
                )
                return super.shouldOverrideUrlLoading(webView, request)
            }
        }
        // The client is installed through the NBS instrumentation helper, not by setting
        // webViewClient directly.
        NBSWebLoadInstrument.setWebViewClient(webViewWrapper.getWebView(), webViewClient)

        // Account-type rule, also used in updateLayout: 0 continues, 1 shows the child-account
        // notice, 2 shows the area notice, and any other value returns without changing the
        // layout. It is checked only when the user is authorized or no login is needed.
        if (viewModel.isLoanEligible) {
            setLayoutState(LayoutState.Unsupported)
        } else {
            val authorized = viewModel.isAuthorized
            if (authorized || !needLogin) {
                val accountType = viewModel.loanCount
                LogX.logInfo(
                    LogTagUtils.getTag(this),
                    "onResume accountType=$accountType"
                )
                when (accountType) {
                    0 -> {}
                    1 -> {
                        setLayoutState(LayoutState.ChildAccount)
                        return
                    }
                    2 -> {
                        setLayoutState(LayoutState.AreaRestricted)
                        return
                    }
                    else -> return
                }
            }

            if (!NetUtil.isNetworkAvailable()) {
                setLayoutState(LayoutState.NoNetwork)
                return
            }

            // The loading layout is set before deciding whether a load can start, so a branch that
            // starts nothing leaves the loading cover up until updateLayout runs.
            setLayoutState(LayoutState.Loading)
            if (!WalletLoanSDK.initialized) {
                if (!needLogin) return

                // When the SDK is not ready and no user is known, this waits for USER_INFO_READY
                // and loads on every such event. The onCreate collector reacts to the same event
                // through updateLayout, so both run.
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        if (currentUserId.isNullOrEmpty()) {
                            LogX.logInfo(
                                LogTagUtils.getTag(this@LoanMainActivity),
                                "wait userInfo"
                            )
                            CommonModule.eventFlow.collect {
                                if (it.msgId == "USER_INFO_READY") {
                                    loadUrl(resolveUrl())
                                    LogX.logInfo(
                                        LogTagUtils.getTag(this@LoanMainActivity),
                                        "onCreate --> userInfo ready"
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Demo intents load at once. Otherwise a load starts only when both the user id
                // and the access token are present, or when no login is needed, since && binds
                // tighter than ||.
                if (intent.getBooleanExtra("isDemo", false)) {
                    loadUrl(resolveUrl())
                } else {
                    if (CommonModule.userId.isNotEmpty() && CommonModule.accessToken.isNotEmpty() ||
                        !needLogin
                    ) {
                        loadUrl(resolveUrl())
                    }
                }
            }

            LogX.logInfo(LogTagUtils.getTag(this), "onCreate")
        }
    }

    /**
     * Builds the page-result event in a fixed key order. After a main-frame ERROR_TIMEOUT, for
     * example, load_error_code holds that code's number and result_name is "0". After a clean
     * load, result_name is "1".
     */
    fun reportPageResult(url: String?) {
        val map = linkedMapOf<String, String>().apply {
            this["related_page"] = LogTagUtils.getTag(this@LoanMainActivity)
            this["load_url"] = url ?: ""
            this["load_error_code"] = "$loadErrorCode"
            this["result_name"] = if (loadSuccess) "1" else "0"
        }
        loanCore.reportEvent("wallet_page_result", map)
    }

    /**
     * String?.equals is null-safe, so a missing "targetname" extra counts as not from search.
     * Search and shortcut entries each report their own click event.
     */
    private fun reportFromSearch() {
        val isFromSearch = intent.getStringExtra("targetname")
        LogX.logInfo(LogTagUtils.getTag(this), "isFromSearch=$isFromSearch")
        if (isFromSearch.equals(fromSearchExtra)) {
            loanCore.reportEvent("881301106", linkedMapOf("click_name" to "to_loan_click"))
        }

        if (intent.getBooleanExtra("is_from_shortcut", false)) {
            loanCore.reportEvent("wallet_page_click", linkedMapOf("click_name" to "launcher_click"))
        }
    }

    private fun triggerBackPress() {
        onBackPressed()
    }

    /**
     * Runs on the UI thread. It steps back through the web history if there is any, otherwise it
     * finishes and removes the whole task.
     */
    fun goBackOnUiThread() {
        runOnUiThread {
            LogX.logInfo(LogTagUtils.getTag(this), "goBack=${webViewWrapper.getWebView().canGoBack()}")
            if (webViewWrapper.getWebView().canGoBack()) {
                webViewWrapper.getWebView().goBack()
            } else {
                finishAndRemoveTask()
            }
        }
    }

    /**
     * Plain substring checks. A "url" extra such as ".../wallet-loan-web/pages/index?x=1" counts
     * as home, and clears needLogin only when the view model allows network access. Without the
     * extra, needLogin stays true.
     */
    private fun checkUrlParams() {
        intent.getStringExtra("url")?.let { url ->
            val isHome = url.contains("/wallet-loan-web/pages/index")
            val isRealName = url.contains("/wallet-loan-web/redirect/realnameActivity")
            val isGuide = url.contains("/loan-productIntroduce/")
            val netAllow = viewModel.isNetAllowed
            if ((isHome || isRealName || isGuide) && netAllow) {
                needLogin = false
            }
            LogX.logInfo(
                LogTagUtils.getTag(this),
                "url is $url, isHome=$isHome, isRealName=$isRealName, " +
                    "isGuide=$isGuide, netAllow=$netAllow" +
                    " needLogin is $needLogin"
            )
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Recomputes the layout without a network refresh, then tells the page it resumed. Failures of
     * the JS event or of the view model's onResume are swallowed. initialized turns true only
     * after the first updateLayout, so that pass runs the extra offline check and cannot trigger a
     * reload for a changed user.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        LogX.logInfo(LogTagUtils.getTag(this), LogMasker.maskText("onResume"))

        deBugButton.visibility = if (debugEnabled) View.VISIBLE else View.GONE

        updateLayout()

        try {
            webViewWrapper.notifyJsEvent("onLoanResume", true)
            viewModel.onResume()
        } catch (exp: Throwable) {
        }

        initialized = true
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Checks run in order: eligibility, offline before the first resume, lost network,
     * authorization with account type, and the load or refresh decision. For example, on a later
     * resume with the same user, needLogin false, pageLoaded true and the progress bar gone, it
     * falls through to show the content.
     */
    internal fun updateLayout(netRefresh: Boolean = false) {
        LogX.logInfo(
            LogTagUtils.getTag(this),
            LogMasker.maskText(
                "updateLayout currentUser=$currentUserId " +
                    "userId=${CommonModule.userId} " +
                    "initialized=$initialized " +
                    "WalletLoanSDK=${WalletLoanSDK.initialized} " +
                    "netRefresh=$netRefresh"
            )
        )
        if (viewModel.isLoanEligible) {
            setLayoutState(LayoutState.Unsupported)
            return
        }

        if (!initialized) {
            if (!NetUtil.isNetworkAvailable()) {
                LogX.logInfo(
                    LogTagUtils.getTag(this@LoanMainActivity),
                    "onResume NetworkError initialized=$initialized"
                )
                setLayoutState(LayoutState.NoNetwork)
                return
            }
        }
        if (networkState == NetworkState.Lost) {
            LogX.logInfo(
                LogTagUtils.getTag(this@LoanMainActivity),
                "onResume NetworkError"
            )
            setLayoutState(LayoutState.NoNetwork)
            return
        }
        val authorized = viewModel.isAuthorized
        // Being authorized, or not needing login, ends any pending login round.
        if (authorized || !needLogin) {
            loginPending = false
            val accountType = viewModel.loanCount
            LogX.logInfo(
                LogTagUtils.getTag(this),
                "onResume accountType=$accountType"
            )
            when (accountType) {
                0 -> {}
                1 -> {
                    setLayoutState(LayoutState.ChildAccount)
                    return
                }
                2 -> {
                    setLayoutState(LayoutState.AreaRestricted)
                    return
                }
                else -> return
            }

            // A user switch after the first resume reloads the page for the new account. A network
            // recovery reloads only a page that never finished and needs no login. Otherwise, when
            // login is needed, access is checked again.
            if (initialized && CommonModule.userId.isNotBlank() &&
                currentUserId != CommonModule.userId
            ) {
                currentUserId = CommonModule.userId
                loadUrl(resolveUrl())
            } else if (netRefresh && !pageLoaded && !needLogin) {
                loadUrl(resolveUrl())
            } else if (needLogin) {
                validateAccess()
            }
        } else {
            LogX.logInfo(
                LogTagUtils.getTag(this@LoanMainActivity), "updateLayout doLogin=$loginPending"
            )

            // On the first unauthorized pass a loan refresh is requested and the method continues.
            // On the next pass, if the user is still unauthorized, the activity gives up and
            // finishes.
            if (!loginPending) {
                viewModel.refreshLoan()
                loginPending = true
            } else {
                loginPending = false
                finish()
                return
            }
        }

        // A visible progress bar means a load is still running, so the layout is left alone.
        if (progressBar.visibility == View.VISIBLE) {
            return
        }
        if (pageLoaded) {
            setLayoutState(LayoutState.Content)
        } else {
            loadUrl(resolveUrl())
        }
    }

    /**
     * The loading cover is shown only when the user id, token or session id is missing. The loan
     * status query then loads the current URL in its callback.
     */
    internal fun validateAccess() {
        if (CommonModule.userId.isEmpty() || CommonModule.accessToken.isEmpty() ||
            CommonModule.sessionId.isEmpty()
        ) {
            setLayoutState(LayoutState.Loading)
        }
        viewModel.apply {
            queryLoanStatus {
                loadUrl(resolveUrl())
            }
        }
    }

    /**
     * initialized turns true after the first onResume. pageLoaded turns true in onPageFinished and
     * false on each load or network failure. isAgreementPage, once set, stays true for this
     * instance.
     */
    private var initialized = false
    private var pageLoaded = false
    private var isAgreementPage = false

    private val fromSearchExtra = "fromSearch"
    /**
     * Fills currentUrl on first use, then keeps the agreement page's theme in step with the
     * system. In dark mode "p/asm/agrFile?id=1" becomes "p/asm/agrFile?id=1&themeName=dark". In
     * light mode "p/asm/agrFile?themeName=dark&id=1" becomes "p/asm/agrFile?id=1". The result is
     * written back to currentUrl.
     */
    private fun resolveUrl(): String {
        if (currentUrl.isEmpty()) {
            currentUrl = "${WalletLoanSDK.getWebDomain()}/wallet-loan-web/pages/index"
            intent.getStringExtra("url")?.let {
                currentUrl = it
            }
        }

        if (currentUrl.contains("asm/agrFile")) {
            isAgreementPage = true
        }

        if (isAgreementPage) {
            if (DisplayUtils.isDarkMode(this@LoanMainActivity)) {
                if (!currentUrl.contains("themeName=dark")) {
                    currentUrl += if (currentUrl.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                    currentUrl += "themeName=dark"
                }
            } else {
                if (currentUrl.contains("themeName=dark")) {
                    currentUrl = currentUrl.replace("&themeName=dark", "").replace("?themeName=dark&", "?").replace("?themeName=dark", "")
                }
            }
        }
        LogX.logInfo(LogTagUtils.getTag(this@LoanMainActivity), LogMasker.maskText("load currentUrl = $currentUrl"))
        return currentUrl
    }

    /**
     * The first load in the process sets up the event reporter and reports any search or shortcut
     * entry. The CommonModule flag makes that happen once. Each load then shows the loading layout
     * and clears pageLoaded.
     */
    internal fun loadUrl(url: String) {
        if (!CommonModule.haInitialized) {
            LogX.logInfo(LogTagUtils.getTag(WalletLoanCore), "ready to connect, init HA")
            loanCore.eventReporter?.init(this, "com.hihonor.wallet")
            reportFromSearch()
            CommonModule.haInitialized = true
        }

        LogX.logInfo(LogTagUtils.getTag(this@LoanMainActivity), "loadUrl url=${LogMasker.maskText(url)}")
        webViewWrapper.loadUrl(url)
        setLayoutState(LayoutState.Loading)

        pageLoaded = false

        // Show the failure page if the page has not finished loading after 8 seconds
        lifecycleScope.launch {
            delay(8000)
            if (!pageLoaded && webViewWrapper.visibility == View.VISIBLE) {
                setLayoutState(LayoutState.ErrorState) {
                    loadUrl(url)
                }
            }
        }
    }

    /**
     * Turns dark rendering off through every mechanism the running version offers: the platform
     * force-dark setting on API 29+, the androidx setting when supported, and algorithmic
     * darkening on API 33+.
     */
    private fun disableNightModel() {
        LogX.logInfo(LogTagUtils.getTag(this), "disableNightModel START")
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            webViewWrapper.getWebView().getSettings().forceDark = WebSettings.FORCE_DARK_OFF
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                webViewWrapper.getWebView().getSettings(),
                WebSettingsCompat.FORCE_DARK_OFF
            )
        }
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            webViewWrapper.getWebView().getSettings().setAlgorithmicDarkeningAllowed(false)
        }
    }

    /**
     * Used when the intent asks for "forceDark". API 33+ allows algorithmic darkening; older
     * versions with the androidx feature make force-dark follow the system dark mode. Errors are
     * swallowed.
     */
    private fun enableNightMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                webViewWrapper.getWebView().getSettings().setAlgorithmicDarkeningAllowed(true)
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (DisplayUtils.isDarkMode(this@LoanMainActivity)) {
                    WebSettingsCompat.setForceDark(
                        webViewWrapper.getWebView().getSettings(),
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                } else {
                    WebSettingsCompat.setForceDark(
                        webViewWrapper.getWebView().getSettings(),
                        WebSettingsCompat.FORCE_DARK_OFF
                    )
                }
            }
        } catch (exp: Throwable) {
        }
    }

    /**
     * The default for pages that are neither system pages nor forced dark. Force-dark follows the
     * system theme, and on API 33+ algorithmic darkening is turned off. Nothing changes when the
     * androidx feature is unsupported.
     */
    override fun applyForceDark() {
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                val isDarkMode = DisplayUtils.isDarkMode(this)
                WebSettingsCompat.setForceDark(
                    webViewWrapper.getWebView().getSettings(),
                    if (isDarkMode)
                        WebSettingsCompat.FORCE_DARK_ON
                    else
                        WebSettingsCompat.FORCE_DARK_OFF
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    webViewWrapper.getWebView().getSettings().setAlgorithmicDarkeningAllowed(false)
                }
            }
        } catch (exp: Throwable) {
        }
    }

    /**
     * Holds the WebView's pending chooser callback until handleFileChooserResult answers it and
     * clears it, so each chooser is answered at most once.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserParams: WebChromeClient.FileChooserParams? = null

    /**
     * On RESULT_OK in multiple mode with clip data, every clip item's URI is returned; picking
     * three files gives an array of three. Otherwise the single data URI is wrapped in an array,
     * and null data passes null. Any other result code passes null.
     */
    private fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                val selected: Array<Uri?>? = if (data == null) {
                    null
                } else {
                    if (fileChooserParams != null && fileChooserParams!!.mode ==
                        WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE &&
                        data.clipData != null
                    ) {
                        val clipData = data.clipData
                        clipData?.let {
                            Array<Uri?>(it.itemCount) { i -> it.getItemAt(i).uri }
                        }
                    } else {
                        arrayOf(data.data)
                    }
                }
                // The array type allows null elements, such as a missing data URI, so the cast to
                // the callback's type is unchecked.
                @Suppress("UNCHECKED_CAST")
                filePathCallback?.onReceiveValue(selected as Array<Uri>?)
                filePathCallback = null
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        } catch (exp: Throwable) {
            LogX.logError(LogTagUtils.getTag(this@LoanMainActivity), "handleFileChooserResult error")
        }
    }

    /**
     * Posts to the UI thread, so it may be called from any thread to reveal the web content.
     */
    fun showHomeOnUiThread() {
        runOnUiThread {
            setLayoutState(LayoutState.Content)
        }
    }

    /**
     * mainTaskId is reset before the enable check, so it changes even when back is disabled. The
     * page then gets the onBack event and can finish the activity by answering "true". If the
     * event was delivered, native back handling stops there; otherwise the web history or the task
     * is closed.
     */
    override fun onBackPressed() {
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "onBackPressed backPressEnable=$backPressEnabled"
        )

        val className = this::class.java.simpleName
        if (className.contains("LoanMainActivity")) {
            mainTaskId = -1
        }
        if (!backPressEnabled) {
            return
        }
        val jsDoneEvent = webViewWrapper.notifyJsEventWithConsumer(
            SupportEvents.onBack.name, null
        ) { s ->
            LogX.logInfo(LogTagUtils.getTag(this@LoanMainActivity), "onBackPressed callback=$s")
            if ("true" == s) {
                finish()
            }
        }
        LogX.logInfo(
            LogTagUtils.getTag(this@LoanMainActivity), "onBackPressed jsDoneEvent=$jsDoneEvent"
        )
        if (jsDoneEvent) {
            return
        }
        goBackOnUiThread()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Extras whose key contains "Image" are logged only as the length of their text form. Request
     * 803 goes to the file chooser; every other request is forwarded to the web container.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogX.logInfo(
            LogTagUtils.getTag(this),
            "onActivityResult requestCode=$requestCode resultCode=$resultCode data=${data?.extras}"
        )
        data?.extras?.let {
            for (key in it.keySet()) {
                var value = it.get(key)
                if (key.contains("Image")) {
                    value = value.toString().length
                }
                LogX.logInfo(
                    LogTagUtils.getTag(this), "onActivityResult======key=$key value=$value"
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 803) {
            handleFileChooserResult(resultCode, data)
        } else {
            webViewWrapper.dispatchActivityResult(
                requestCode, resultCode, data
            )
        }
    }

    /**
     * Forwards every permission result to the web container so its own requests are completed.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webViewWrapper.dispatchPermissionResult(
            requestCode, permissions, grantResults
        )
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Resets the shared companion state only for the main class, then stops network callbacks and
     * destroys the WebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::class.java.simpleName.contains("LoanMainActivity")) {
            mainTaskId = -1
            currentUserId = ""
            loginPending = false
        }
        NetworkChangeMonitor.removeListener(this)
        webViewWrapper.getWebView().destroy()
        LogX.logInfo(LogTagUtils.getTag(this), "onDestroy")
    }

    /**
     * Cookies are refreshed for every new intent. The page is redirected only when the intent
     * carries "clearTask" and the web view is showing: first through a "replaceUrl" JS event with
     * a JSON {"url": ...} payload, and if that throws, by a full reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LoanCookieManager.setCookies()
        intent?.let {
            it.extras?.let { bundle ->
                if (!bundle.getBoolean("clearTask", false)) {
                    return
                }
                if (!(webViewWrapper.visibility == View.VISIBLE)) {
                    return
                }
                intent.getStringExtra("url")?.let {
                    currentUrl = it
                }
                try {
                    val params = JSONObject()
                    params.put("url", resolveUrl())
                    webViewWrapper.notifyJsEvent(
                        "replaceUrl", params.toString()
                    )
                    LogX.logInfo(
                        LogTagUtils.getTag(this@LoanMainActivity),
                        "onNewIntent replaceUrl url=${LogMasker.maskText(params.toString())}"
                    )
                } catch (exp: Throwable) {
                    loadUrl(resolveUrl())
                    LogX.logInfo(
                        LogTagUtils.getTag(this@LoanMainActivity),
                        "onNewIntent loadUrl url=${LogMasker.maskText(currentUrl)}"
                    )
                }
            }
        }
    }

    /**
     * On MagicUtil's UI it opens wireless settings with a "use_magic_ui" extra; otherwise it opens
     * general settings. Selector and component are cleared so only the action and default category
     * choose the target. Failures are only logged.
     */
    private fun goToSettingNetwork() {
        try {
            val intent = Intent()
            if (MagicUtil.isMagicUi()) {
                intent.action = Settings.ACTION_WIRELESS_SETTINGS
                intent.putExtra("use_magic_ui", true)
            } else {
                intent.action = Settings.ACTION_SETTINGS
            }
            intent.selector = null
            intent.component = null
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        } catch (exp: Throwable) {
            LogX.logError(LogTagUtils.getTag(this@LoanMainActivity), "goToSettingNetwork : ${exp.message}")
        }
    }

    /**
     * Each state sets the visibility of every container it touches. Loading keeps the web view
     * visible under the cover view with the progress bar on. The optional block is used only by
     * ErrorState, as the retry action.
     */
    internal fun setLayoutState(layoutState: LayoutState, block: (() -> Unit)? = null) {
        LogX.logInfo(
            LogTagUtils.getTag(this@LoanMainActivity),
            "setLayoutState layoutState======$layoutState"
        )
        when (layoutState) {
            LayoutState.Content -> {
                webViewWrapper.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                coverView.visibility = View.GONE
                networkErrorView.visibility = View.GONE
                failureView.visibility = View.GONE
                notSupportView.visibility = View.GONE

                setTitleBarState(intent.getBooleanExtra("showTitle", false))
            }
            LayoutState.Loading -> {
                setTitleBarState(intent.getBooleanExtra("showTitle", false))
                webViewWrapper.visibility = View.VISIBLE
                coverView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                networkErrorView.visibility = View.GONE
                failureView.visibility = View.GONE
                notSupportView.visibility = View.GONE
            }
            LayoutState.NoNetwork -> {
                // A page that already loaded stays on screen, so a later network loss does not
                // hide it.
                if (pageLoaded) {
                    return
                }
                webViewWrapper.visibility = View.GONE
                loadingView.visibility = View.GONE
                coverView.visibility = View.GONE
                networkErrorView.visibility = View.VISIBLE
                failureView.visibility = View.GONE
                notSupportView.visibility = View.GONE

                val title = getString(R.string.honor_wallet_loan_borrow_money)
                setTitleBarState(true, title)

                // The button sits the default bottom dimension plus the navigation bar height
                // above the bottom, and only when a navigation bar takes space.
                val bottomSpace = UiUtils.getNavigationBarHeight(this)
                if (bottomSpace > 0) {
                    (setNetButton.layoutParams as ConstraintLayout.LayoutParams)
                        .bottomMargin = resources.getDimensionPixelSize(
                        com.hihonor.uikit.hwresources.R.dimen.magic_dimens_default_bottom_fixed
                    ) + bottomSpace
                }

                setNetButton.setDebounceClick {
                    goToSettingNetwork()
                }
            }
            LayoutState.ErrorState -> {
                webViewWrapper.visibility = View.GONE
                loadingView.visibility = View.GONE
                coverView.visibility = View.GONE
                networkErrorView.visibility = View.GONE
                notSupportView.visibility = View.GONE
                failureView.visibility = View.VISIBLE

                val title = getString(R.string.honor_wallet_loan_borrow_money)
                setTitleBarState(true, title)

                with(LoanUiHelper) {
                    failureView.setDebounceClick {
                        block?.invoke()
                    }
                }
            }
            // The three refusal states share one layout and differ only in the tip text. The
            // unsupported text comes from loanCore.
            LayoutState.ChildAccount, LayoutState.AreaRestricted, LayoutState.Unsupported -> {
                webViewWrapper.visibility = View.GONE
                loadingView.visibility = View.GONE
                coverView.visibility = View.GONE
                networkErrorView.visibility = View.GONE
                failureView.visibility = View.GONE
                notSupportView.visibility = View.VISIBLE

                val title = getString(R.string.honor_wallet_loan_service)
                setTitleBarState(true, title)

                val tvTips = notSupportView.findViewById<HwTextView>(R.id.tips_not_support)
                when (layoutState) {
                    LayoutState.ChildAccount -> {
                        tvTips.text = getString(R.string.honor_wallet_loan_not_support_child_account)
                    }
                    LayoutState.AreaRestricted -> {
                        tvTips.text = getString(R.string.honor_wallet_loan_not_support_area)
                    }
                    LayoutState.Unsupported -> {
                        tvTips.text = loanCore.notSupportMessage
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * When immersive, the title bar is pushed down by the status bar height. If the intent asked
     * for a title, the web view sits below both. For example, with a 72 px status bar and 56 dp
     * equal to 168 px, the web view's top margin is 240 px. Hiding the bar resets the web view's
     * top margin to 0.
     */
    private fun setTitleBarState(show: Boolean, title: String = "") {
        if (show) {
            titleBar.visibility = View.VISIBLE
            if (title.isNotBlank()) {
                titleBar.setTitle(title)
            }

            titleBar.setLeftIconOnClickListener {
                triggerBackPress()
            }

            if (immersiveMode) {
                (titleBar.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    StatusBarUtils.getStatusBarHeight(this)

                IntentTracer.trace(intent, "setTitleBarState")
                if (intent.getBooleanExtra("showTitle", false)) {
                    val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
                    val topMargin = statusBarHeight + ViewUtils.dpToPx(this, 56f)
                    (webViewWrapper.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
                }
            } else {
                (webViewWrapper.layoutParams as RelativeLayout.LayoutParams)
                    .topMargin = ViewUtils.dpToPx(this, 56f)
            }
        } else {
            titleBar.visibility = View.GONE
            (webViewWrapper.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
        }
    }

    private fun resolveColor(color: Int) = getColor(color)

    override fun dispatchTouchEvent(onEvent: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(onEvent)
        return super.dispatchTouchEvent(onEvent)
    }

    /**
     * The main class removes its whole task on finish, while subclasses use a normal finish. Every
     * finish() call in this class follows that rule.
     */
    override fun finish() {
        if (this::class.java.simpleName.contains("LoanMainActivity")) {
            finishAndRemoveTask()
        } else {
            super.finish()
        }
    }
}
