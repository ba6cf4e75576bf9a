/*
 * Shows a full-screen, transparent dialog that loads an activity page in a bridged WebView and
 * answers the page's JavaScript calls. onCreate sets window flags and then calls
 * initWebActivities. That method inflates the layout, wires the clients and bridge handlers
 * through initWebView, and loads the link with showDays, checked and themeMode query parameters.
 * Each exit (the page's close listener or cancel call, back press, a main-frame error or the
 * 3-second timeout) calls dismiss and then saveAndContinue with a click code. dismiss cancels the
 * timeout and, for the last activity only, tells the listener once.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.base.animation.XBridgeWebViewClient
import com.hihonor.gamecenter.gamesdk.core.base.animation.XWebView
import com.hihonor.gamecenter.gamesdk.core.bean.H5ReportBean
import com.hihonor.gamecenter.gamesdk.core.bean.UnionActivities
import com.hihonor.gamecenter.gamesdk.core.bean.unionActivity.ActivitiesJsDataBean
import com.hihonor.gamecenter.gamesdk.core.bean.unionActivity.ActivitiesJsOpenBrowserDataBean
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.DarkThemeUtil
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.CookieCenter

/**
 * 联运活动弹窗
 */

@SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
class ActivityWebviewDialog(context: Context,
                            internal val session: Session,
                            private var isLastActivity: Boolean,
                            private var mUnionActivity: UnionActivities,
                            private var mOnFloatDialogListener: OnFloatDialogListener) : BaseDialog(context) {


    companion object {
        val TAG = "AWebviewDialog"

    }

    private var constraintlayout: ConstraintLayout? = null

        /**
         * Guards onFinish, so a second dismiss (for example close listener, then back press) does
         * not notify the listener again.
         */
        private var isOnFinished: Boolean = false

    /**
     * Set by onPageFinished or once progress reaches 80; the timeout runnable only closes the
     * dialog while this is still false.
     */
    internal var loadFinishFlag: Boolean = false
    private var mWebView: XWebView? = null
    /**
     * URL-encoded label sent to the page; together with checked it stays empty when shieldLogic is
     * 0 or below.
     */
    private var showDays : String = ""
    private var checked : String = ""
    override var useCustomWidth: Boolean = true
    override val useCustomAnimation = true
    /**
     * Bound to the main looper, so the timeout runnable runs on the same thread as the WebView
     * callbacks and dismiss.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private val activityH5DialogHelper = ActivityH5DialogHelper()
    /**
     * Display density taken at construction; initWebView compares the WebView scale with it and
     * uses it as the initial scale percent, so density 3.0 gives setInitialScale(300).
     */
    private var defaultScaleDensity : Float = 0F
    init {
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        // Outside touches and default cancelling are off, so the dialog only closes through paths
        // that also call saveAndContinue.
        setCanceledOnTouchOutside(false)
        defaultScaleDensity = context.resources.displayMetrics.density
        CoreLog.d(TAG, "init density=$defaultScaleDensity ")
        setCancelable(false)
    }






    /**
     * 页面加载超时后关闭弹窗
     */
    internal val closeTimeOutDialogRunnable = Runnable {
        // Runs 3000 ms after a page start; if neither onPageFinished nor progress 80 has set the
        // flag, the dialog closes and click code "11" is reported.
        if (!loadFinishFlag) {
            CoreLog.i(TAG, "dismiss")
            dismiss()
            saveAndContinue("11")
        }

    }

    /**
     * Opens the link as ACTION_VIEW through the session; NEW_TASK lets the start work from a
     * non-activity context. Parse or start failures are only logged, and the dialog stays open.
     */
    internal fun deeplinkJump(url: String){
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            session.apiManager.intentStartActivity(intent)
        } catch (e:Exception){
            CoreLog.e(TAG, "deeplink Exception: ${e.message}")
        }
    }

    @SuppressLint("CutPasteId")
    private fun initWebActivities(activities: UnionActivities) {
        // Must come before findViewById below, otherwise both views are null and no page loads.
        setContentView(R.layout.game_sdk_dialog_activities_web)
        // Decor view and window are stretched to match the parent and marked fullscreen, so the
        // page covers the whole screen.
        window?.also {
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            it.decorView.layoutParams = layoutParams
            it.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        mWebView = findViewById<XWebView>(R.id.web_view)
        constraintlayout = findViewById<ConstraintLayout>(R.id.constraintlayout)


        mWebView?.also {
            initWebView(it)
            // shieldLogic 1 picks the single "today" label; a larger value picks the plural label
            // formatted with that count, so 7 fills in 7. checked starts as "0", the value the
            // checkbox handler maps to isCheck = false.
            if(mUnionActivity.shieldLogic == 1){
                showDays = Uri.encode(context.resources.getText(R.string.game_sdk_honor_sdk_activity_hide_today).toString())
                checked = "0"
            }else if(mUnionActivity.shieldLogic > 1){
                showDays = Uri.encode(context.resources.getQuantityString(R.plurals.game_sdk_honor_sdk_activity_hide_someday,mUnionActivity.shieldLogic,mUnionActivity.shieldLogic))
                checked = "0"
            }else{
                showDays = ""
                checked = ""
            }

            // Closing from the page counts as click "2", the same code used by the cancel handler
            // and back press.
            it.addCloseListener {
                CoreLog.d("dialog-cancel","it.addCloseListener")
                dismiss()
                saveAndContinue("2")
            }


            // Theme is read once at load time; the theme_mode_changed handler reports the current
            // value later.
            val themeMode = if (DarkThemeUtil.isDarkTheme(context)) "dark" else "light"
            // A link whose query is a=1 and whose shieldLogic is 0 ends with
            // a=1&showDays=&checked=&themeMode=light.
            val url = Uri.parse(activities.linkURL)
                .buildUpon()
                .also { builder ->
                    builder.appendQueryParameter("showDays", showDays)
                    builder.appendQueryParameter("checked", checked)
                    builder.appendQueryParameter("themeMode", themeMode)
                }
                .build()
                .toString()
            it.loadUrl(url)
        }
        // Null id or contentType are reported as empty strings.
        session.reportManage.activitiesDialogShow(activities.id?:"", activities.contentType?.toString() ?:"")
    }


    private fun initWebView(webView: XWebView) {
        var pageStartTime:Long = 0
        CoreLog.d(TAG, "WebView scale=" + webView.scale)
        // When the WebView scale exceeds the display density, or the OS check is true, the wide
        // viewport is turned off and the initial scale is pinned to the density percent.
        if (webView.scale > defaultScaleDensity || RomOSUtils.osVersionGreaterThanSeven()) {
            webView.settings.setUseWideViewPort(false)
            webView.setInitialScale((defaultScaleDensity * 100).toInt())
        }
        webView.setBackgroundColor(0)
        webView.isLongClickable = true
        // Long presses are consumed by returning true, so the WebView's default long-press
        // handling does not run.
        webView.setOnLongClickListener {
            true
        }
        webView.webViewClient = object : XBridgeWebViewClient(webView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                CoreLog.d(TAG, "onPageFinished")
                loadFinishFlag = true
                // Elapsed time is measured from the pageStartTime local that onPageStarted sets,
                // and both overrides share it.
                session.reportManage.reportStageConsumeTime("3","15",SystemClock.elapsedRealtime() - pageStartTime)
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageStartTime = SystemClock.elapsedRealtime()
                // A page start posts another timeout without removing the earlier one; dismiss
                // removes every pending copy through removeCallbacks.
                handler.postDelayed(closeTimeOutDialogRunnable, 3000)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null or empty URL is blocked outright by returning true.
                if (url == null || url.isEmpty()) {
                    return true
                }
                // Matching links are not loaded in the WebView but handed to deeplinkJump; all
                // others keep the base bridge client's handling.
                if(url.contains("gamecenter://contents") || url.contains("&linkType=13")){
                    deeplinkJump(url)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                CoreLog.d(TAG, "onReceivedError $error")
                // Sub-resource errors are ignored. A null request gives null == false, which is
                // false, so it still closes the dialog with code "12".
                if (request?.isForMainFrame == false) return
                dismiss()
                saveAndContinue("12")
            }
        }

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                CoreLog.d(TAG, "newProgress: $newProgress")
                // Progress of 80 or more counts as loaded for the timeout, even before
                // onPageFinished fires.
                if (newProgress >= 80) {
                    loadFinishFlag = true
                }
            }
        })



        // Page requests go to the helper along with the dialog's current configuration.
        webView.registerHandler("call_h5_to_native") { data, function ->
            CoreLog.i(TAG, "call method")
            activityH5DialogHelper.nativeDealAndCallBack(data, function, configuration)
        }

        // Handshake reply of {"ready":"true"} so the page knows the bridge is usable.
        webView.registerHandler("GCSDK_bridge_is_ready") { data, function ->
            val params = HashMap<String, String>()
            params["ready"] = "true"
            function.onCallBack(GsonUtil.toJson(params))
        }

        webView.registerHandler("dialog_onclick_cancel") { data, function ->
            CoreLog.d(TAG, "dialog onclick cancel")
            dismiss()
            saveAndContinue("2")
        }

        webView.registerHandler("dialog_onclick_checkbox") { data, function ->
            CoreLog.i(TAG, "dialog_onclick_checkbox")
            // Null data, or data without the "checked" text, is skipped before parsing. "1" sets
            // isCheck and reports click "9", "0" clears it, and any other value leaves it
            // unchanged.
            if (data != null) {
                if (data.contains("checked") == false) {
                    return@registerHandler
                }
                val activitiesJsDataBean = GsonUtil.fromJson(data, ActivitiesJsDataBean::class.java) ?: return@registerHandler
                    if (activitiesJsDataBean.checked == "0") {
                        mUnionActivity.isCheck = false
                    } else if (activitiesJsDataBean.checked == "1") {
                        mUnionActivity.isCheck = true
                        session.reportManage.activitiesDialogClick("9", mUnionActivity.id?:"", "2")
                    }
            }
        }

        webView.registerHandler("GCSDK_bridge_open_browser") { data, function ->
            CoreLog.i(TAG, "GCSDK_bridge_open_browser")
            CoreLog.d("dialog-js-bridge", "open browser")
            // The payload must contain "url" text and parse to a bean with a non-empty url; that
            // url is then opened outside the dialog in a new task.
            if (data != null) {
                if (data.contains("url") == false) {
                    return@registerHandler
                }
                val item = GsonUtil.fromJson(data, ActivitiesJsOpenBrowserDataBean::class.java) ?: return@registerHandler
                    if (!item.url.isNullOrEmpty()) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).apply {
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            this.resolveActivity(context.packageManager)
                            session.apiManager.intentStartActivity(this)
                        }
                    }
            }
        }

        webView.registerHandler("GCSDK_ObtainAppInformation") { data, function ->
            if(data == null) return@registerHandler
            try {
                // The payload is parsed twice: the bean supplies eventId and the two flags, and
                // the raw object is flattened into a string map.
                val entity = GsonUtil.fromJson(data, H5ReportBean::class.java)?:
                return@registerHandler
                val gson= JsonParser().parse(data)
                val json = gson.asJsonObject ?: return@registerHandler
                CoreLog.d(TAG,"JS_HANDLE_NAME_OBTAIN_APP_INFO:$json")
                val extendProperties = LinkedHashMap<String, String>()
                for ((k, v) in json.entrySet()) {
                    // Arrays are kept as JSON text and other values go through asString, so
                    // {"a":"x","b":[1,2]} gives a=x and b=[1,2]. A nested object makes asString
                    // throw, the catch logs it, and nothing is reported.
                    val item: String = if (v is JsonArray) {
                        v.toString()
                    } else {
                        v.asString
                    }
                    extendProperties[k] = item
                }
                session.reportManage.reportH5Page(entity.eventId, extendProperties, entity.isMaintenance, entity.isTimely)
            } catch (exception: Exception) {
                CoreLog.e(TAG, exception.message ?: "")
            }
        }

        // Replies with the host app's package name and a fixed load_web_type value; the request
        // data is ignored.
        webView.registerHandler("request_client_caller_info") { _, function ->
            try {
                val packageData = HashMap<String, String>()
                val packageName = context.packageName
                packageData["launch_package"] = packageName
                packageData["load_web_type"] = "com.hihonor.gamecenter.gcjointsdk"
                val responseData : String = GsonUtil.toJson(packageData)
                function.onCallBack(responseData)
                CoreLog.d(TAG, "request_client_caller_info: $responseData")
            } catch (e: Exception) {
                CoreLog.e(TAG, "request_client_caller_info exception:$e")
            }
        }
        // Replies with the theme read at call time and a fixed versionCode string.
        webView.registerHandler("theme_mode_changed") { data, function ->
            try {
                val packageData = HashMap<String, String>()
                val themeModeData = if (DarkThemeUtil.isDarkTheme(context)) "dark" else "light"
                packageData["themeMode"] = themeModeData
                packageData["versionCode"] = "80014303"
                val responseData : String = GsonUtil.toJson(packageData)
                function.onCallBack(responseData)
                CoreLog.d(TAG, "theme_mode_changed: $responseData")
            } catch (e: Exception) {
                CoreLog.e(TAG, "theme_mode_changed exception:$e")
            }
        }
    }

    /**
     * Callers dismiss first, then call this. It reports the click code, and only when the box is
     * checked and shieldLogic is above 0 does it refresh the stored block status through
     * ActivityDialogDBUpdate.
     */
    internal fun saveAndContinue(clickType: String){
        session.reportManage.activitiesDialogClick(clickType, mUnionActivity.id?:"", "2")
        //保存勾选状态
        if(mUnionActivity.isCheck){
            val endTime = mUnionActivity.shieldLogic
            if(mUnionActivity.shieldLogic > 0){
                ActivityDialogDBUpdate().blockStatusRefresh(mUnionActivity, session)
            }
        }


    }

    /**
     * Removing the timeout after closing stops a later run from reporting "11" for a dialog that
     * is already gone.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(closeTimeOutDialogRunnable)
        CoreLog.i(TAG, "activity web dialog dismiss -> $isLastActivity")
        if (isLastActivity && !isOnFinished) {
            isOnFinished = true
            mOnFloatDialogListener.onFinish()
        }

    }



    /**
     * Back press is handled like cancel: close and report click "2".
     */
    override fun onBackPressed() {
        CoreLog.i(TAG, "onBackPressed")
        dismiss()
        saveAndContinue("2")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made translucent. On API 28 and above, short-edges cutout mode and
        // layout-in-screen let the page draw under the status bar and the display cutout.
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= 28) {
            val layoutParams = window?.attributes
            if (layoutParams != null) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            window?.attributes = layoutParams
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }


        // The page starts loading when the dialog is first created, not on each show.
        initWebActivities(mUnionActivity)
    }



    override fun onStart() {
        super.onStart()
        // Device cookies are set on start and cleared on stop, so they exist only while the dialog
        // is visible.
        CookieCenter.INSTANCE.setDeviceInfoCookie(session.cookieMap)
    }

    override fun onStop() {
        super.onStop()
        CookieCenter.INSTANCE.cleanCookie()
    }

    override fun show() {
        // The window stays not-focusable while it is shown and made immersive, and focusability
        // returns only afterwards, so the immersive setup is applied before the window takes
        // focus.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        Utils.fullScreenImmersive(window?.decorView)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Builds the dialog from the task's attached context; create throws NullPointerException if
     * attachedContext is null.
     */
    class Task(session: Session,
               private var isLastActivity: Boolean,
               private var mUnionActivity: UnionActivities,
               private var mOnFloatDialogListener: OnFloatDialogListener) : DialogTask<ActivityWebviewDialog>(session, 1) {

        override fun create(): ActivityWebviewDialog {
            return ActivityWebviewDialog(attachedContext!!, session, isLastActivity, mUnionActivity, mOnFloatDialogListener)
        }
    }


    /**
     * Tells the page about size or orientation changes through the helper; this does nothing until
     * the WebView has been created.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        mWebView?.also {
            activityH5DialogHelper.nativeCallH5(it, "native_screen_orientation_change", configuration)
        }

    }
}
