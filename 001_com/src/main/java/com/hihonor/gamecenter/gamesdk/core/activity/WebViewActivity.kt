/*
 * Shows a web page in a full-screen activity and reports its closing back to whoever launched it.
 * A companion launcher puts the URL, title and options in an intent, adds a random one-shot key to
 * a static set, and files the session, exit callback and float-dialog listener in
 * WebViewCallbackRegistry under a shared numeric key. onCreate admits only intents whose one-shot
 * key is in the set, then builds the page, its settings and its JavaScript handlers. onStart and
 * onStop set and clear cookies from the session. onDestroy tears down the web view, fires the
 * registered callbacks and unregisters the entries by the same key.
 */
package com.hihonor.gamecenter.gamesdk.core.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.ApiManager
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.base.animation.XBridgeWebViewClient
import com.hihonor.gamecenter.gamesdk.core.base.animation.XWebView
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.ExitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.DarkThemeUtil
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.CookieCenter
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong

/**
 * Opened only through startActBySdk or startActBySys, which register a one-shot launch key in
 * sWebViewKeys and store callbacks in WebViewCallbackRegistry under a per-launch key seeded from
 * the launch time in milliseconds.
 */
@NBSInstrumented
class WebViewActivity : Activity() {
    private var mProgressBar: ProgressBar? = null
    private var mUrl: String? = null

    /**
     * Set from the launch intent. When true, onDestroy calls the float-dialog listener's onFinish
     * before unregistering it.
     */
    private var mIsLastDialog: Boolean? = false

    /**
     * Suffix shared by the three registry entries for this launch; every getter below adds it to a
     * prefix. onDestroy sets it to null last, so after cleanup each getter returns null.
     */
    private var mCallBackKey: Long? = null

    private var mWebView: XWebView? = null

    private var mTvTitle: HwTextView? = null

    private var mTvNetTip: HwTextView? = null

    private var mIvBack: HwImageView? = null

    private var webViewContent: ConstraintLayout? = null

    /**
     * Per-instance random fallback for the launch key. A launcher does not add it to sWebViewKeys,
     * so an intent missing the key normally fails the membership check and the activity finishes.
     */
    private val defaultWebViewKey = sSecureRandom.nextInt()

    /**
     * Filled from the intent, where a missing extra counts as true, so startActBySdk launches,
     * which never set it, get DOM storage and the dark-theme URL rewrite.
     */
    private var isDomStorageEnabled = false
    private var mTitle: String? = null

    /**
     * Passed to the exit callback's onExit in onDestroy; 0 when the intent does not carry it.
     */
    private var mExitCode = 0
    /**
     * Only the value 1 changes onDestroy, which then also advances the session's dialog queue and
     * the package's activity count.
     */
    private var mDialogHostType = 0

    /**
     * Looked up again on every access rather than cached, so it reflects registry changes. With
     * key 1001 the lookup name is "exit_1001".
     */
    private val callback: ExitCallback?
        get() =
            if (mCallBackKey != null) {
                WebViewCallbackRegistry.getInstance()
                    .findCallback(EXIT_CALL_BACK__KEY + mCallBackKey)
            } else {
                null
            }

    /**
     * Same lookup pattern under the "float_dialog_" prefix; null when no key is set or nothing was
     * registered.
     */
    private val onFloatDialogListener: OnFloatDialogListener?
        get() =
            if (mCallBackKey != null) {
                WebViewCallbackRegistry.getInstance()
                    .findOnFloatDialogListener(EXIT_FLOAT_DIALOG_KEY + mCallBackKey)
            } else {
                null
            }

    /**
     * Same lookup pattern under the "session_" prefix. onStart uses it for cookies and onDestroy
     * for dialog-queue bookkeeping.
     */
    private val session: Session?
        get() =
            if (mCallBackKey != null) {
                WebViewCallbackRegistry.getInstance().findSession(EXIT_SESSION_KEY + mCallBackKey)
            } else {
                null
            }

    /** 添加向H5提供的方法 */
    private fun initJsHandler() {
        // The first two handlers accept calls but do nothing and never answer. The third answers
        // at once with an empty string and ignores the data it receives.
        mWebView?.registerHandler("request_activities_config") { data, function -> }
        mWebView?.registerHandler("dialog_onclick_cancel") { data, function -> }
        mWebView?.registerHandler("request_risk_control_params") { data, function ->
            function.onCallBack("")
        }
    }

    /**
     * The base context must be attached before an override configuration is applied. Resources are
     * not read before this point, so RomOSUtils' configuration takes effect for the whole
     * activity.
     */
    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val configuration = RomOSUtils.getConfiguration(newBase?.resources)
        applyOverrideConfiguration(configuration)
    }

    /**
     * Runs only after the layout is inflated and mUrl is final, because it loads that URL into the
     * bound view and wires page callbacks to the title, progress bar and network-tip views.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        // Remote debugging of page contents is switched off for every web view in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val settings = mWebView?.settings
        if (settings != null) {
            // File and content URLs are blocked, so pages cannot read local files or providers,
            // while JavaScript stays on for the bridge handlers.
            settings.setAllowFileAccess(false)
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setAllowUniversalAccessFromFileURLs(false)
            settings.setAllowContentAccess(false)
            settings.setMixedContentMode(1)
            settings.setJavaScriptEnabled(true)
            // 是否开启 DOM 存储 API 权限
            settings.setDomStorageEnabled(isDomStorageEnabled)
            settings.setSupportZoom(true)
            // Pinch zoom works but the on-screen zoom buttons are hidden by
            // setDisplayZoomControls(false) below.
            settings.setBuiltInZoomControls(true)
            settings.setUseWideViewPort(true)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            settings.setLoadWithOverviewMode(true)
            settings.setDisplayZoomControls(false)
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
            // Every load skips the cache, so the page is fetched fresh each time the activity
            // opens.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        }
        mWebView?.apply {
            // The URL is loaded before the clients and the interface are attached. It is skipped
            // when the intent carried no URL.
            mUrl?.let { loadUrl(it) }
            // The activity instance itself is exposed to page scripts under the name honor_market.
            addJavascriptInterface(this@WebViewActivity, "honor_market")
            setWebViewClient(
                object : XBridgeWebViewClient(this) {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        val title = view?.title
                        // A caller-supplied title wins. The page title fills the header only when
                        // mTitle is null or empty. onReceivedTitle applies the same rule.
                        if (!TextUtils.isEmpty(title) && (mTitle.isNullOrEmpty())) {
                            mTvTitle?.text = title
                        }
                    }

                    // Each new load hides the error tip, shows the page again after an earlier
                    // error, and starts the bar at 10 so progress is visible before the first
                    // callback.
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        mTvNetTip?.visibility = View.GONE
                        mWebView?.visibility = View.VISIBLE
                        mProgressBar?.visibility = View.VISIBLE
                        mProgressBar?.progress = 10
                    }

                    // On a load error the page and the bar are hidden and the network tip is
                    // shown; the next onPageStarted reverses this.
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                        mProgressBar?.visibility = View.GONE
                        mWebView?.visibility = View.GONE
                        mTvNetTip?.visibility = View.VISIBLE
                    }
                }
            )
            setWebChromeClient(
                object : WebChromeClient() {
                    // Progress values go straight to the bar. At 100 or more the bar stays full
                    // for 300 ms before hiding, and the page takes focus. Any lower value shows it
                    // again.
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        mProgressBar?.progress = newProgress
                        if (newProgress >= 100) {
                            MultipleExecutor.runOnUiPostDelayed(
                                { mProgressBar?.visibility = View.GONE },
                                300L
                            )
                            mWebView?.requestFocus()
                        } else {
                            mProgressBar?.visibility = View.VISIBLE
                        }
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        if (!TextUtils.isEmpty(title) && (mTitle.isNullOrEmpty())) {
                            mTvTitle?.text = title
                        }
                    }
                }
            )
            isLongClickable = true
        }
        initJsHandler()
    }

    /**
     * Window flags are set before the launch key is checked, so even a rejected launch starts in
     * full screen before it finishes.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        // hideActionBar clears FLAG_FULLSCREEN and fullScreen then adds it again, so the order of
        // these two calls decides the final window flags.
        hideActionBar()
        val decorView: View = window.decorView
        fullScreen(decorView)
        var webViewKey = defaultWebViewKey
        try {
            // Each extra is read inside one try block. If reading throws, the remaining fields
            // keep their defaults and the key stays the unregistered fallback.
            webViewKey = intent?.getIntExtra("web_activity_intent_key", defaultWebViewKey) ?: defaultWebViewKey
            mCallBackKey = intent.getLongExtra(INTENT_CALLBACK_KEY, 0L)
            mExitCode = intent.getIntExtra(INTENT_EXIT_CODE_KEY, 0)
            mIsLastDialog = intent.getBooleanExtra(INTENT_IS_LAST_DIALOG, false)
            mDialogHostType = intent.getIntExtra("dialog_host_type", 0)
            mUrl = intent.getStringExtra("privacy_url")
            // A missing extra yields true here, unlike the other booleans, which default to false.
            isDomStorageEnabled = intent.getBooleanExtra("is_dom_storage_enabled", true)
            mTitle = intent.getStringExtra("privacy_title")
        } catch (throwable: Throwable) {
            CoreLog.e(TAG, "onCreate getExtra failed: ${throwable.message}")
        }
        // An unknown key finishes at once. onDestroy still runs and cleans up any registry entries
        // under the callback key already read.
        if (!sWebViewKeys.contains(webViewKey)) {
            CoreLog.i(TAG, "WebViewActivity onCreate exception")
            finish()
        } else {
            // Removing the key makes it one-shot: a second onCreate with the same intent finds it
            // gone and finishes.
            sWebViewKeys.remove(webViewKey)
            // This window feature must be requested before setContentView, which is why it comes
            // right after the key check.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            Utils.fullScreenImmersive(window?.decorView)
            setContentView(R.layout.game_sdk_activity_web_view)
            mWebView = findViewById(R.id.web_view)
            mTvTitle = findViewById(R.id.tv_title)
            mTvNetTip = findViewById(R.id.tv_net_tip)
            mIvBack = findViewById(R.id.iv_back)
            mProgressBar = findViewById(R.id.progress_bar)
            webViewContent = findViewById(R.id.webViewContent)
            // The dark-theme rewrite applies only when DOM storage is on, and it must happen
            // before initWebView loads mUrl.
            if (isDomStorageEnabled) {
                mUrl = DarkThemeUtil.getDarkThemeURL(AppContextProvider.sAppContext, mUrl)
            }
            mTvTitle?.text = mTitle
            mIvBack?.setOnClickListener {
                onBackPressed()
                NBSActionInstrumentation.onClickEventExit()
            }
            // SMART WebviewBgColor设置
            if (DarkThemeUtil.isDarkTheme(this)) {
                mWebView?.setBackgroundColor(Color.BLACK)
            }

            val windowManager = window?.windowManager
            if (windowManager != null) {
                // In landscape or on a large screen no top padding is added. In portrait the
                // content sits below the status bar; for example, a 72-pixel status bar gives 72
                // pixels of top padding.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    HonorDeviceUtils.isLargeScreen()
                ) {
                    CoreLog.d(TAG, "onCreate ORIENTATION_LANDSCAPE")
                } else {
                    val statusBarHeight = getStatusBarHeight()
                    CoreLog.d(TAG, "onCreate ORIENTATION_PORTRAIT getStatusBarHeight -> $statusBarHeight")
                    webViewContent?.setPadding(0, statusBarHeight, 0, 0)
                }
            }
            initWebView()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Keeps the portrait padding in step with rotation without recreating the activity. Landscape
     * clears it, and any other orientation value leaves it unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CoreLog.d(TAG, "onConfigurationChanged ORIENTATION_LANDSCAPE")
            webViewContent?.setPadding(0, 0, 0, 0)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val statusBarHeight = getStatusBarHeight()
            CoreLog.d(TAG, "onConfigurationChanged ORIENTATION_PORTRAIT getStatusBarHeight -> $statusBarHeight")
            webViewContent?.setPadding(0, statusBarHeight, 0, 0)
        }
    }

    /**
     * The web view is stopped and destroyed first, then each registry entry for this launch is
     * consumed, and the key is cleared last so the getters stop resolving.
     */
    public override fun onDestroy() {
        mWebView?.apply {
            stopLoading()
            release()
            removeAllViews()
            destroy()
            setWebChromeClient(null)
            mWebView = null
        }
        // The exit code reaches the callback once, and the entry is then removed so a later lookup
        // cannot fire it again.
        callback?.let {
            callback?.onExit(mExitCode)
            WebViewCallbackRegistry.getInstance().unregisterCallback(EXIT_CALL_BACK__KEY + mCallBackKey)
        }
        session?.let {
            CoreLog.d(TAG, "onDestroy()  findActivityCount = ${WebViewCallbackRegistry.getInstance().findActivityCount(it.packageName)}")
            // For host type 1, isLastActivity is checked before this activity's count is removed.
            // The next system dialog is shown only when the check passes, and the queue flag is
            // set after showing.
            if (mDialogHostType == 1) {
                if (WebViewCallbackRegistry.getInstance().isLastActivity(it.packageName)) {
                    it.defaultDialogTaskQueue.showNextFromSystem()
                    it.defaultDialogTaskQueue.isDismissFindNextDialog = true
                }
                WebViewCallbackRegistry.getInstance().unregisterSession(EXIT_SESSION_KEY + mCallBackKey)
                WebViewCallbackRegistry.getInstance().removeActivityCount(it.packageName)
            } else {
                WebViewCallbackRegistry.getInstance().unregisterSession(EXIT_SESSION_KEY + mCallBackKey)
            }
        } ?: CoreLog.d(TAG, "onDestroy()  getSession is null")
        // The listener is unregistered whether or not onFinish ran; only a launch marked as the
        // last dialog triggers onFinish.
        onFloatDialogListener?.let {
            if (mIsLastDialog == true) {
                CoreLog.d(TAG, "getOnFloatDialogListener onFinish ")
                onFloatDialogListener?.onFinish()
            }

            WebViewCallbackRegistry.getInstance().unregisterOnFloatDialogListener(EXIT_FLOAT_DIALOG_KEY + mCallBackKey)
        }
        mCallBackKey = null
        super.onDestroy()
    }

    /**
     * The back button in the header and the system back key share one rule: step back in page
     * history when possible, otherwise close. A missing web view also closes.
     */
    override fun onBackPressed() {
        mWebView?.let {
            if (it.canGoBack()) {
                mWebView?.goBack()
            } else {
                finish()
            }
        } ?: finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The back key is consumed here with true and never passed to the superclass. Other keys
     * follow the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView?.let {
                if (it.canGoBack()) {
                    mWebView?.goBack()
                } else {
                    finish()
                }
            } ?: finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets hide-navigation, full-screen and sticky-immersive flags on the given view and adds the
     * full-screen window flag.
     */
    fun fullScreen(view: View) {
        val sdkInt = Build.VERSION.SDK_INT
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = WindowManager.LayoutParams.FLAG_FULLSCREEN
        // Display cutout mode exists only from API 28. Writing the attributes back to the window
        // is what makes the changed mode take effect.
        if (sdkInt >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            WindowUtil2.setDisplayCutoutMode(lp, 1)
            window.attributes = lp
        }
    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns 0 when the lookup
     * fails, so the padding degrades to none.
     */
    @SuppressLint("InternalInsetResource")
    fun getStatusBarHeight(): Int {
        val res = resources
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Lets the layout extend under the system bars and makes the status bar transparent, so the
     * top padding set later is what keeps content clear of it.
     */
    fun hideActionBar() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Device-info cookies from the session are set each time the activity becomes visible. onStop
     * clears them, so they exist only while the page is on screen.
     */
    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        session?.let {
            CookieCenter.INSTANCE.setDeviceInfoCookie(it.cookieMap)
        } ?: run { CoreLog.d(TAG, "onStart session is null") }
        NBSAppInstrumentation.activityStartEndIns()
    }
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        CookieCenter.INSTANCE.cleanCookie()
    }

    companion object {
        val TAG = "WebViewActivity"
        const val INTENT_CALLBACK_KEY = "callback_key"
        const val INTENT_EXIT_CODE_KEY = "exit_code_key"
        const val INTENT_IS_LAST_DIALOG = "is_last_dialog"
        private const val EXIT_CALL_BACK__KEY = "exit_"
        private const val EXIT_FLOAT_DIALOG_KEY = "float_dialog_"
        private const val EXIT_SESSION_KEY = "session_"

        /**
         * Launch keys waiting to be consumed by onCreate. Each launcher adds one entry, and each
         * accepted onCreate removes one.
         */
        private val sWebViewKeys = HashSet<Int>()
        private val sSecureRandom = SecureRandom()
        /**
         * Starts at the clock value when the companion is first used; each launch takes the next
         * value. If it starts at 1000, the first launch uses 1001 and files "session_1001".
         */
        private val sCallBackKeys = AtomicLong(System.currentTimeMillis())
        /**
         * Registers only the session. No exit callback, float listener or activity count is filed,
         * and DOM storage, exit code and last-dialog extras are left to their onCreate defaults.
         */
        fun startActBySdk(
            url: String?,
            title: String?,
            session: Session,
            dialogHostType: Int
        ) {
            // The key is added to the set before the activity starts, so it is present by the time
            // onCreate checks it.
            val webViewKey = sSecureRandom.nextInt()
            sWebViewKeys.add(webViewKey)
            val uri = ComponentName("com.hihonor.id", "com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity")
            val intent = Intent()
            intent.component = uri
            intent.putExtra("privacy_url", url)
            intent.putExtra("privacy_title", title)
            intent.putExtra("dialog_host_type", dialogHostType)
            intent.putExtra("web_activity_intent_key", webViewKey)
            // A per-launch key seeded from the launch time in milliseconds is the shared suffix
            // for this launch's registry entries.
            val callBackKey = sCallBackKeys.incrementAndGet()
            intent.putExtra(INTENT_CALLBACK_KEY, callBackKey)
            WebViewCallbackRegistry.getInstance().registerSession(EXIT_SESSION_KEY + callBackKey, session)
            // The session's ApiManager performs the actual start with the explicit component built
            // above.
            session.apiManager.intentStartActivity(intent)
        }
        /**
         * Registers the exit callback, session and float listener under one per-launch key, and
         * adds to the package's activity count that onDestroy decrements for host type 1.
         */
        fun startActBySys(
            url: String?,
            title: String?,
            isDomStorageEnabled: Boolean = true,
            exitCode: Int? = 0,
            callBack: ExitCallback? = null,
            session: Session? = null,
            mOnFloatDialogListener: OnFloatDialogListener? = null,
            isLastDialog: Boolean? = false,
            dialogHostType: Int

        ) {

            val webViewKey = sSecureRandom.nextInt()

            sWebViewKeys.add(webViewKey)
            val uri = ComponentName("com.hihonor.id", "com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity")
            val intent = Intent()
            intent.component = uri
            intent.putExtra("privacy_url", url)
            intent.putExtra("privacy_title", title)
            // Every option goes into the intent. Null callbacks are still passed to the registry,
            // and the activity count is added only when the session has a package name.
            intent.putExtra("is_dom_storage_enabled", isDomStorageEnabled)
            intent.putExtra(INTENT_EXIT_CODE_KEY, exitCode)
            intent.putExtra(INTENT_IS_LAST_DIALOG, isLastDialog)
            intent.putExtra("dialog_host_type", dialogHostType)
            intent.putExtra("web_activity_intent_key", webViewKey)
            val callBackKey = sCallBackKeys.incrementAndGet()
            intent.putExtra(INTENT_CALLBACK_KEY, callBackKey)
            WebViewCallbackRegistry.getInstance().registerCallback(EXIT_CALL_BACK__KEY + callBackKey, callBack)
            WebViewCallbackRegistry.getInstance().registerSession(EXIT_SESSION_KEY + callBackKey, session)
            WebViewCallbackRegistry.getInstance().registerOnFloatDialogListener(EXIT_FLOAT_DIALOG_KEY + callBackKey, mOnFloatDialogListener)
            session?.packageName?.let { WebViewCallbackRegistry.getInstance().addActivityCount(it) }
            // The activity is started only when a session is supplied; otherwise the keys and
            // registry entries stay filed with no activity to consume them.
            session?.apiManager?.intentStartActivity(intent)
        }
    }
}
