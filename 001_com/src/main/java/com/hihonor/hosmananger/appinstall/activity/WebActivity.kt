/*
 * Shows an H5 page in a WebView above one of two panels: a recall panel whose button starts
 * RecallAppCoroutine2, or a download panel whose progress button drives DownloadManager2,
 * ResourceDispatchJob and HostBridge. handleIntent copies the launch extras into the single
 * dataModel, and initDownView then picks and fills a panel from proPurpose. onCreate registers
 * progressCallback on DownloadManager2 together with dataModel and a weak context, and onDestroy
 * removes them again. The WebViewCallback methods update pageState, errorMessage and the notice
 * view, and onStop sends these as a page exposure event. Network changes from NetworkStateMonitor
 * reload the page and refresh the download tips.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AnimationUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.NoArgFunction
import com.ixdario.fido.asmapi.ToastUtils
import com.ixdario.fido.asmapi.ViewUtils
import com.ixdario.fido.asmapi.startActivitySafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.hihonor.android.widget.HwToolbar
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.appinstall.layout.InstallFrameLayout
import com.hihonor.hosmananger.appinstall.model.HmActionData
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.hosmananger.noticeview.NoticeView
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import com.hihonor.hosmananger.widgetx.roundimage.RoundedImageView
import com.hihonor.servicecore.utils.BarUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.extension.getScreenHeight
import com.hihonor.servicecore.utils.extension.getScreenWidth
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem
import com.hihonor.uikit.hweffect.engine.HnShadowLayout
import com.hihonor.uikit.hwprogressbutton.widget.HwProgressButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument

import almeza.AppIconLoader
import almeza.BaseScreenActivity
import almeza.DeviceTypeHelper
import almeza.DialogCallback2
import almeza.DownloadManager2
import almeza.LinearLayoutBinding
import almeza.LinearLayoutBinding2
import almeza.ExcludedKeysHolder
import almeza.HmInnerModel
import almeza.HosLogger
import almeza.HosUtils
import almeza.LanguageResolver
import almeza.DisplaySideModeSetter
import almeza.ManagedWebChromeClient
import almeza.ManagedWebViewClient
import almeza.NetworkSettingClickListener
import almeza.NetworkStateMonitor
import almeza.HostBridge
import almeza.HosDeviceUtils
import almeza.RecallAppCoroutine2
import almeza.RecallDialogHelper
import almeza.RecallDownPauseCallback
import almeza.RecallDownloadHelper
import almeza.RecallModelMapper
import almeza.ResourceDispatchJob
import almeza.TimedProviderInvokeLambda
import almeza.StatusBarHeight
import almeza.StatusBarHeightHolder
import almeza.StopDownloadCallback
import almeza.TrackEventHelper
import almeza.TrackReporter
import almeza.TrafficDialogFactory
import almeza.AppPermissionUtils
import almeza.setViewMargins
import almeza.WebActivityBinding
import almeza.WebViewCallback
import almeza.WebViewConfigurator

import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * A dialog-style screen that loads dataModel.h5Url in a WebView above either a recall panel
 * (proPurpose "0") or a download panel. It implements WebViewCallback and is handed to both
 * managed WebView clients in onCreate.
 */
@NBSInstrumented
class WebActivity : BaseScreenActivity(), WebViewCallback {

    /**
     * Set by initScreen only when every required child view is found; otherwise initScreen throws.
     * The rest of the class reads it through safe calls, so any step that finds it null is
     * skipped.
     */
    var binding: WebActivityBinding? = null

    /**
     * Assigned from binding.noticeView in onCreate before handleIntent runs. handleIntent, the
     * network observer and the WebView callbacks all write its state, so it must be assigned
     * before any of them is reached.
     */
    private lateinit var networkNoticeView: NoticeView

    /**
     * Assigned in onCreate from binding.installWebview after both managed clients and
     * WebViewConfigurator have been applied to it. handleIntent, the network observer, the page
     * callbacks and onDestroy use it directly rather than through binding.
     */
    lateinit var mWebView: WebView

    /**
     * Description of the last error recorded by onReceivedError. onStop sends it as updaterEvent,
     * and it stays null when no error reached the recording branches.
     */
    private var errorMessage: String? = null

    /**
     * Fold state captured in onCreate. onConfigurationChanged recreates the activity when
     * DeviceTypeHelper reports a different value, so the container chosen in initScreen matches
     * the current state.
     */
    private var tahitiOpenState = false

    /**
     * These defaults are set before any intent is read. handleIntent fills the other fields of
     * this same instance, which is also handed to DownloadManager2.
     */
    val dataModel = HmInnerModel().apply { dialogType = "0"; resetIfId(); isH5 = "0" }

    /**
     * Sent as loadStatus in onStop. It starts at -1, onPageFinished sets 0 and a recorded error in
     * onReceivedError sets 1, so whichever of those two ran last decides the reported value.
     */
    private var pageState = "-1"

    private var showSaved = false

    /**
     * The tips layout that initTipsView added last. It is kept so the next call, for example after
     * onNewIntent, can detach it from its parent before a new one is inflated and added.
     */
    private var tipsView: View? = null

    /**
     * Bottom margin applied by applyWindowInsets. It starts from
     * StatusBarHeight.INSTANCE.statusBarHeight and is replaced by onNavigationBarHeightChanged
     * only when the reported height differs.
     */
    private var navBarHeight = StatusBarHeight.INSTANCE.statusBarHeight

    /**
     * Time of the last accepted progress button click. Because it starts at construction time, a
     * click that arrives within 700 ms of the activity being created is also ignored by
     * onDownloadButtonClick.
     */
    private var lastClickTime = System.currentTimeMillis()

    /**
     * Created lazily so that the instance registered in onCreate is the same one removed in
     * onDestroy. A fresh lambda would not match the registered observer.
     */
    private val networkObserver by lazy {
        Observer<Boolean?> { isAvailable ->
            if (isAvailable == true) {
                // When the network becomes available, the notice view returns to state 1 and the
                // H5 page loads again. A null h5Url loads an empty string.
                networkNoticeView.state = 1
                mWebView.loadUrl(dataModel.h5Url ?: "")
            }
            // In download mode the tips are refreshed on every emission, including false or null,
            // so the traffic text and the progress button follow the current connection type.
            if (RecallModelMapper.isDownloadMode(dataModel)) {
                refreshDownTips()
            }
        }
    }

    /**
     * Receives progress for any package from DownloadManager2 and applies it to btnInstall only
     * when the package equals dataModel.pkgName. A callback for another package is only logged.
     * refreshProgressButton moves the UI work to the main thread when needed.
     */
    private val progressCallback = { pkg: String?, status: Int, progress: Int ->
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> onProgressCallback status:$status, progress:$progress")
        if (dataModel.pkgName != pkg) {
            HosLogger.instance.logDebug(" WebActivity-> onProgressCallback pkg:${dataModel.pkgName}, pkgCb:$pkg")
        } else {
            refreshProgressButton(binding?.btnInstall, status, progress)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A change in fold state rebuilds the whole activity, because initScreen decides only once
        // which container holds installViewInner. Otherwise the column margins and the insets are
        // recomputed in place.
        if (DeviceTypeHelper.isHorizontalFoldDevice() != tahitiOpenState) {
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> tahitiOpenState:$tahitiOpenState")
            recreate()
        } else {
            initColumnLayout()
            applyWindowInsets()
            val newNightMode = newConfig.uiMode
            // A uiMode change, such as a switch between night and day, stores the new value and
            // closes the screen instead of redrawing it.
            if (uiMode != newNightMode) {
                HosLogger.instance.logDebug("Hm_down_recall WebActivity-> currentNightMode:$newNightMode, $uiMode")
                uiMode = newNightMode
                finish()
            }
        }
    }

    override fun setupContent() {
        // closeAction is a hook inherited from BaseScreenActivity. Here it only refreshes the
        // download tips and the progress button, and only in download mode.
        closeAction = object : NoArgFunction<Unit> {
            override fun invoke() {
                if (RecallModelMapper.isDownloadMode(dataModel)) {
                    refreshDownTips()
                }
            }
        }
        // The screen closes only for reasons listed in ExcludedKeysHolder.EXCLUDED_KEYS. Other
        // reasons are only logged.
        resultAction = { reason: String ->
            HosLogger.instance.logDebug("click: Hm_down_recall WebActivity-> onKeyChanged reason:$reason")
            if (ExcludedKeysHolder.EXCLUDED_KEYS.contains(reason)) {
                finish()
            }
        }
    }

    override fun initScreen() {
        // Inflated with no parent; setContentView attaches it further down.
        val root = layoutInflater.inflate(R.layout.hos_activity_install_dialog, null, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.adapt_layout
        // The labelled run block returns early at the first lookup that yields null. missingId
        // still holds that child's ID, so the code after the block can name it in the exception.
        run bind@{
            val adaptLayout = ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
            missingId = R.id.adapt_layout_foldable
            val adaptLayoutFoldable = ViewBindings.findChildViewById<HnShadowLayout>(root, missingId) ?: return@bind
            missingId = R.id.btn_install
            val btnInstall = ViewBindings.findChildViewById<HwProgressButton>(root, missingId) ?: return@bind
            missingId = R.id.down_apk_version
            val downApkVersion = ViewBindings.findChildViewById<HwTextView>(root, missingId) ?: return@bind
            missingId = R.id.down_app_icon
            val downAppIcon = ViewBindings.findChildViewById<RoundedImageView>(root, missingId) ?: return@bind
            missingId = R.id.down_app_name
            val downAppName = ViewBindings.findChildViewById<HwTextView>(root, missingId) ?: return@bind
            missingId = R.id.down_developer_name
            val downDeveloperName = ViewBindings.findChildViewById<HwTextView>(root, missingId) ?: return@bind
            missingId = R.id.down_tips
            val downTips = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = R.id.install_view
            val installView = ViewBindings.findChildViewById<HnShadowLayout>(root, missingId) ?: return@bind
            missingId = R.id.install_view_foldable
            val installViewFoldable = ViewBindings.findChildViewById<HnShadowLayout>(root, missingId) ?: return@bind
            missingId = R.id.install_view_inner
            val installViewInner = ViewBindings.findChildViewById<InstallFrameLayout>(root, missingId) ?: return@bind
            missingId = R.id.install_webview
            val installWebview = ViewBindings.findChildViewById<WebView>(root, missingId) ?: return@bind
            missingId = R.id.ll_tips_zh
            val llTipsZh = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = R.id.notice_view
            val noticeView = ViewBindings.findChildViewById<NoticeView>(root, missingId) ?: return@bind
            missingId = R.id.recall_app_icon
            val recallAppIcon = ViewBindings.findChildViewById<RoundedImageView>(root, missingId) ?: return@bind
            missingId = R.id.recall_app_name
            val recallAppName = ViewBindings.findChildViewById<HwTextView>(root, missingId) ?: return@bind
            missingId = R.id.recall_btn_open
            val recallBtnOpen = ViewBindings.findChildViewById<HwProgressButton>(root, missingId) ?: return@bind
            missingId = R.id.recall_tips
            val recallTips = ViewBindings.findChildViewById<HwTextView>(root, missingId) ?: return@bind
            missingId = R.id.rl_tips_zh_reverse
            val rlTipsZhReverse = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            val rootLayout = root as LinearLayout
            missingId = R.id.suspend_down_view
            val suspendDownView = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = R.id.suspend_recall_view
            val suspendRecallView = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@bind
            missingId = R.id.web_activity_toolbar
            val webActivityToolbar = ViewBindings.findChildViewById<HwToolbar>(root, missingId) ?: return@bind
            // The constructor takes the views by position, so this order must match
            // WebActivityBinding's parameters. rootLayout is passed in two positions.
            binding = WebActivityBinding(
                rootLayout,
                adaptLayout,
                adaptLayoutFoldable,
                btnInstall,
                downApkVersion,
                downAppIcon,
                downAppName,
                downDeveloperName,
                downTips,
                installView,
                installViewFoldable,
                installViewInner,
                installWebview,
                llTipsZh,
                noticeView,
                recallAppIcon,
                recallAppName,
                recallBtnOpen,
                recallTips,
                rlTipsZhReverse,
                rootLayout,
                suspendDownView,
                suspendRecallView,
                webActivityToolbar
            )
            // For orientation codes other than 0 and 17 (the same test initColumnLayout uses),
            // installViewInner moves into the foldable container. removeAllViews must run first,
            // because a view that still has a parent cannot be added to another one.
            if (DeviceTypeHelper.getOrientationCode(this) != 0 && DeviceTypeHelper.getOrientationCode(this) != 17) {
                val innerView = binding?.installViewInner
                binding?.installView?.removeAllViews()
                binding?.installView?.visibility = View.GONE
                binding?.adaptLayout?.visibility = View.GONE
                binding?.installViewFoldable?.addView(innerView)
                binding?.installViewFoldable?.visibility = View.VISIBLE
                binding?.adaptLayoutFoldable?.visibility = View.VISIBLE
            }
            // Returning here skips the exception below, which runs only when a lookup failed.
            setContentView(binding?.suspendDialog)
            return
        }
        // Example: if R.id.btn_install is absent, missingId still holds that ID and the exception
        // names its resource, even though every view looked up before it was found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Centres the foldable containers on non-phone layouts by giving them equal side margins; for
     * codes 0 and 17 it only logs. It runs from onCreate and again on configuration changes, so
     * the margins follow the new screen width.
     */
    private fun initColumnLayout() {
        val isPhone = DeviceTypeHelper.getOrientationCode(this) == 0 ||
                DeviceTypeHelper.getOrientationCode(this) == 17
        if (!isPhone) {
            val columnSystem = HwColumnSystem(
                this, "c4m24g24-c6m24g24-c8m24g24",
                getScreenWidth(),
                getScreenHeight(), Resources.getSystem().displayMetrics.density
            )
            // Width of six columns from the column system, with the leftover width split evenly.
            // Example: a 2000 px screen with a 1200 px grid gives a 400 px margin on each side.
            val gridWidth = columnSystem.getColumnWidth(6).toInt()
            val margin: Int = (getScreenWidth() - gridWidth) / 2
            binding?.adaptLayoutFoldable?.let {
                it.setViewMargins(margin, 0, margin, 0)
            }
            binding?.installViewFoldable?.let {
                it.setViewMargins(margin, 0, margin, 0)
            }
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> initColumn margin:$margin, width:$gridWidth")
        }
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> initColumn isPhone:$isPhone")
    }

    /**
     * Each call to finish, whether from the recall result, resultAction or a uiMode change,
     * applies this slide pair. The pair set at the end of onCreate uses the other two animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hos_anim_slide_in_from_left, R.anim.hos_anim_slide_out_to_right)
    }

    /**
     * Opens the installed app through its launch intent. If the package has no launch intent,
     * nothing starts and event 7 is not reported. The only caller is the listener that
     * refreshProgressButton installs for status 0.
     */
    private fun startAppAfterInstalled() {
        val pkgName = dataModel.pkgName
        if (pkgName != null) {
            // Exceptions from the package manager or the launch are logged, and the screen stays
            // open.
            try {
                val launchIntent = packageManager.getLaunchIntentForPackage(pkgName)
                if (launchIntent != null) {
                    startActivitySafely(launchIntent)
                    TrackReporter.INSTANCE.reportDialogEvent(dataModel, "7")
                }
            } catch (e: Exception) {
                HosLogger.instance.logError(" WebActivity ->startAppAfterInstalled e:$e")
            }
        }
        HosLogger.instance.logDebug(" WebActivity ->startAppAfterInstalled :${dataModel.pkgName}")
    }

    private fun closeWithAnimation() {
        // The button stays disabled while the recall runs, so the job cannot be started twice.
        // It is re-enabled whatever the result, and the screen closes only when the result is
        // true.
        binding?.recallBtnOpen?.isEnabled = false
        // The same animation starts on all four containers, whichever pair initScreen left
        // visible.
        val animation = AnimationUtils.loadAnimation(this, R.anim.hos_translate_suspend_dialog)
        binding?.adaptLayoutFoldable?.startAnimation(animation)
        binding?.adaptLayout?.startAnimation(animation)
        binding?.installView?.startAnimation(animation)
        binding?.installViewFoldable?.startAnimation(animation)
        val onResult = { result: Boolean? ->
            binding?.recallBtnOpen?.isEnabled = true
            if (result == true) {
                finish()
            }
        }
        TrackReporter.INSTANCE.reportDialogEvent(dataModel, "1")
        // The recall job runs on the main dispatcher in a new scope and reports its outcome
        // through onResult.
        CoroutineScope(Dispatchers.Main).launch { RecallAppCoroutine2(this@WebActivity, dataModel, onResult).run() }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Handles the install button. The tracked event code and the action both depend on
     * button.state, read at click time.
     */
    private fun onDownloadButtonClick(button: HwProgressButton) {
        val currentTime = System.currentTimeMillis()
        // Example: clicks at 10000 ms and 10450 ms give an interval of 450, so the second click is
        // dropped and lastClickTime stays 10000. An interval of 0, or a negative one after a clock
        // change, is not dropped.
        val interval = currentTime - lastClickTime
        // Ignore repeated clicks within 700 ms
        if (interval in 1L until 700L) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // Updated only for accepted clicks, so a burst of quick clicks is measured from the first
        // accepted one.
        lastClickTime = currentTime
        // button.state selects the action: 0 starts a download, 1 pauses it and 2 resumes it. Any
        // other state does nothing. netStatus is re-read from the network state before each action.
        when (button.state) {
            0 -> {
                dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
                TrackReporter.INSTANCE.reportDialogEvent(dataModel, "1")
                HosLogger.instance.logDebug("Hm_down_recall WebActivity-> downApp netStatus: ${dataModel.netStatus}")
                startDownload()
            }

            1 -> {
                dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
                TrackReporter.INSTANCE.reportDialogEvent(dataModel, "5")
                // Created for both pause routes but passed on only along the ResourceDispatchJob
                // route.
                val stopCallback = StopDownloadCallback(dataModel)
                val listIndex = dataModel.listIndex
                val resource = dataModel.resource
                // Pausing needs a listIndex of 0 or more and a parsed resource. handleIntent sets
                // listIndex to -1 when the intent lacks that extra, and then only a log is
                // written.
                if (listIndex != null && listIndex >= 0) {
                    if (resource == null) {
                        HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> exeDownPause resource is null")
                    } else {
                        val customData = HmCustomData(
                            traceId = dataModel.traceId,
                            downloadSource = dataModel.downloadSource,
                            netStatus = dataModel.netStatus,
                            downloadChannel = dataModel.downloadChannel,
                            appName = dataModel.appName,
                            pkgName = dataModel.pkgName,
                            pauseFlag = "1"
                        )
                        // proPurpose "1" pauses through ResourceDispatchJob with pauseFlag "1",
                        // and "2" pauses through HostBridge (the app market). Any other value sends nothing.
                        if (dataModel.proPurpose == "1") {
                            val pauseCallback = RecallDownPauseCallback(dataModel, resource, customData, stopCallback)
                            CoroutineScope(Dispatchers.IO).launch {
                                // ResourceDispatchJob reports a code and an optional message; a
                                // null message is passed on as an empty string.
                                ResourceDispatchJob(resource, listIndex, customData) { code, msg ->
                                    pauseCallback(code, msg ?: "")
                                }.dispatch()
                            }
                        }
                        if (dataModel.proPurpose == "2") {
                            CoroutineScope(Dispatchers.IO).launch { HostBridge(dataModel).pauseDownload() }
                        }
                    }
                } else {
                    HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> exeDownPause idx:${dataModel.listIndex}")
                }
            }

            2 -> {
                dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
                TrackReporter.INSTANCE.reportDialogEvent(dataModel, "6")
                HosLogger.instance.logDebug("Hm_down_recall WebActivity-> continueDownApp netStatus: ${dataModel.netStatus}")
                // Resuming checks the network first. On WiFi the download starts directly. On any
                // other connection, the traffic dialog from directDownApp asks before downloading.
                // With no network, a toast is shown.
                if (dataModel.netStatus == true) {
                    if (NetworkType.getNetworkStringType(this) == "WIFI") {
                        startDownload()
                    } else {
                        directDownApp()
                    }
                } else {
                    val message = resources.getString(R.string.appupdate_toast_no_network)
                    ToastUtils.showToast(this, message, 0)
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * When permissionUrlIsValid is true, the URL is opened if it is non-null and the list is
     * ignored. The list is used only when the URL is not valid, and its non-String entries are
     * dropped before the permission screen launches.
     */
    private fun onPermissionClick(permissionUrlIsValid: Boolean, permissionUrl: String?, permissionList: List<*>?) {
        dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
        TrackReporter.INSTANCE.reportDialogEvent(dataModel, "4")
        if (permissionUrlIsValid) {
            if (permissionUrl != null) {
                try {
                    RecallDialogHelper.startUrlActivitySafely(this, permissionUrl)
                } catch (e: Exception) {
                    HosLogger.instance.logException(e, "toDoActionSafely->%s->", "startUrlActivitySafely")
                }
            }
        } else if (permissionList != null) {
            AppPermissionUtils.launchAppPermissionActivity(this, permissionList.filterIsInstance<String>())
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Reports event 3 and opens privacyPageUrl when it is set. initTipsView attaches this handler
     * only when that URL passes isHttpUrl.
     */
    private fun onPrivacyClick() {
        dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
        TrackReporter.INSTANCE.reportDialogEvent(dataModel, "3")
        val privacyUrl = dataModel.privacyPageUrl
        if (privacyUrl != null) {
            try {
                RecallDialogHelper.startUrlActivitySafely(this, privacyUrl)
            } catch (e: Exception) {
                HosLogger.instance.logException(e, "toDoActionSafely->%s->", "startUrlActivitySafely")
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Same pattern as onPrivacyClick, with event 8 and introUrl.
     */
    private fun onIntroClick() {
        dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
        TrackReporter.INSTANCE.reportDialogEvent(dataModel, "8")
        val introUrl = dataModel.introUrl
        if (introUrl != null) {
            try {
                RecallDialogHelper.startUrlActivitySafely(this, introUrl)
            } catch (e: Exception) {
                HosLogger.instance.logException(e, "toDoActionSafely->%s->", "startUrlActivitySafely")
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Maps a download status and percentage onto the progress button and the tips line. Statuses
     * -1, 3, 4 and 7 reset to the install text. Status 0 switches to the open text. Statuses 1 and
     * 2 show the passed progress with the continue text. Status 6 fills the bar and disables the
     * button, and 8 shows the waiting text with the button disabled. Any other status changes
     * nothing.
     */
    private fun refreshProgressButton(progressButton: HwProgressButton?, status: Int, progress: Int) {
        // The UI work is wrapped so it can run at once on the main thread, or be posted there when
        // called from another thread, for example through progressCallback.
        val block: () -> Unit = {
            val isWifi = NetworkType.getNetworkStringType(this) == "WIFI"
            HosLogger.instance.logDebug("Hm_down_recall WebActivity -> refreshProgressBtn, status:$status, $progress")
            when (status) {
                -1, 3, 4, 7 -> {
                    // On WiFi the tips line shows a status text. On other connections it keeps the
                    // traffic text that refreshDownTips writes.
                    if (isWifi) {
                        binding?.downTips?.text = getString(R.string.experience_card_service_icon)
                    }
                    progressButton?.progress = 0
                    progressButton?.incrementProgressBy(0)
                    progressButton?.resetUpdate()
                    progressButton?.setIdleText(getString(R.string.down_app_install_btn))
                    progressButton?.isEnabled = true
                    // Status 4 also shows the server_exception toast after the reset.
                    if (status == 4) {
                        DownloadManager2.showToast(R.string.server_exception)
                    }
                }

                0 -> {
                    binding?.downTips?.text = getString(R.string.download_open_title)
                    progressButton?.resetUpdate()
                    progressButton?.setIdleText(getString(R.string.recall_app_open_btn))
                    progressButton?.isEnabled = true
                    // From here the button launches the app instead of calling
                    // onDownloadButtonClick, until setupProgressButton installs its own listener
                    // again.
                    progressButton?.setOnClickListener {
                        startAppAfterInstalled()
                        NBSActionInstrumentation.onClickEventExit()
                    }
                }

                1 -> {
                    if (isWifi) {
                        binding?.downTips?.text = getString(R.string.download_downloading_title)
                    }
                    // The bar shows the percentage passed in; for example, 37 leaves it at 37.
                    // Status 2 below also calls stop() on the button.
                    progressButton?.progress = progress
                    progressButton?.incrementProgressBy(0)
                    progressButton?.setPauseText(getString(R.string.download_continue))
                    progressButton?.isEnabled = true
                }

                2 -> {
                    if (isWifi) {
                        binding?.downTips?.text = getString(R.string.download_pause_title)
                    }
                    progressButton?.progress = progress
                    progressButton?.incrementProgressBy(0)
                    progressButton?.setPauseText(getString(R.string.download_continue))
                    progressButton?.stop()
                    progressButton?.isEnabled = true
                }

                6 -> {
                    if (isWifi) {
                        binding?.downTips?.text = getString(R.string.download_installing_title)
                    }
                    // The bar is forced to 100 whatever progress was passed, and the button is
                    // disabled, so no click reaches onDownloadButtonClick.
                    progressButton?.progress = 100
                    progressButton?.incrementProgressBy(0)
                    progressButton?.setPercentageStaticTextColor(resources.getColor(R.color.white))
                    progressButton?.setPauseText(getString(R.string.download_installing))
                    progressButton?.stop()
                    progressButton?.isEnabled = false
                }

                8 -> {
                    if (isWifi) {
                        binding?.downTips?.text = getString(R.string.download_waiting_title)
                    }
                    progressButton?.progress = progress
                    progressButton?.incrementProgressBy(0)
                    progressButton?.setPauseText(getString(R.string.download_waiting))
                    progressButton?.stop()
                    // Disabled as in status 6, but here the progress still follows the passed
                    // value.
                    progressButton?.isEnabled = false
                }
            }
        }
        // On the main looper the block runs now. Otherwise it is launched on Dispatchers.Main in a
        // new scope and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HosLogger.instance.logDebug("MainThreadUtils launch in main looper")
            block()
        } else {
            HosLogger.instance.logDebug("MainThreadUtils launch in io thread, relaunch in main scope")
            CoroutineScope(Dispatchers.Main).launch { block() }
        }
    }

    /**
     * Back first walks the WebView history; the dialog closes only when the page cannot go back
     * any further.
     */
    override fun onBackPressed() {
        val isWebBack = binding?.installWebview?.canGoBack() == true
        if (isWebBack) {
            binding?.installWebview?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        val pid = android.os.Process.myPid()
        HosLogger.instance.logInfo("hos_manager_Hm_down_recall WebActivity-> onCreate pid:$pid")
        showSaved = false
        // super.onCreate runs before any binding access. If binding is still null afterwards,
        // every binding step below is skipped by the safe calls.
        super.onCreate(savedInstanceState)
        // Captured once here and compared in onConfigurationChanged.
        tahitiOpenState = DeviceTypeHelper.isHorizontalFoldDevice()
        BarUtils.setTransparentStatusBar(this)
        // The attributes take effect only when they are written back below, and the cutout mode is set only on
        // API 29 and above. The inner catch logs failures of the flag action. The outer catch
        // reports anything else thrown, Errors included, so this block cannot stop onCreate.
        val lp = window.attributes
        try {
            if (Build.VERSION.SDK_INT > 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            val flagAction = DisplaySideModeSetter(window.attributes)
            val safeAction = TimedProviderInvokeLambda(flagAction)
            try {
                safeAction.invoke()
            } catch (e: Exception) {
                LogUtils.warn("toDoActionSafely->%s->e:%s", e.message.toString())
                LogUtils.error(e)
            }
        } catch (e: Throwable) {
            HosLogger.instance.logException(e)
        }
        window.attributes = lp
        // The toolbar becomes the action bar, with an empty title and an up button, and a top
        // margin pushes it below the status bar.
        setActionBar(binding?.webActivityToolbar)
        val actionBar = actionBar
        actionBar?.title = ""
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        binding?.webActivityToolbar?.let { toolbar ->
            toolbar.setViewMargins(0, StatusBarHeightHolder.getStatusBarHeight(), 0, 0)
        }
        binding?.installWebview?.let { view ->
            HosLogger.instance.logDebug("hos_manager_getWebViewClient")
            NBSWebLoadInstrument.setWebViewClient(view, ManagedWebViewClient(this))
            HosLogger.instance.logDebug("hos_manager_getWebChromeClient")
            view.webChromeClient = ManagedWebChromeClient(this)
            WebViewConfigurator.configureWebView(view, false, false)
            mWebView = view
            // The background is made transparent, and its drawable alpha is then lowered to 2 on
            // the 0 to 255 scale.
            view.setBackgroundColor(Color.TRANSPARENT)
            mWebView.background.alpha = 2
        }
        binding?.noticeView?.let {
            // State 1 is set before handleIntent, which then picks state 1 or 2 from the current
            // network.
            it.state = 1
            networkNoticeView = it
        }
        initColumnLayout()
        applyWindowInsets()
        // Order matters here. mWebView and networkNoticeView are assigned above, and handleIntent,
        // which loads the page, must fill dataModel before it goes to DownloadManager2 and before
        // initDownView reads proPurpose.
        initHosContext(hosGlobalContext)
        handleIntent(intent)
        NetworkStateMonitor.observeOnMainThread(networkObserver)
        // Only a weak reference to the base context is stored globally, and onDestroy clears it
        // together with the progress callback.
        val contextRef = WeakReference(baseContext)
        DownloadManager2.toastPending = true
        DownloadManager2.contextRef = contextRef
        DownloadManager2.dataModel = dataModel
        DownloadManager2.progressCallback = progressCallback
        // progressCallback is registered first, so updates that arrive while the panel is being
        // filled already reach btnInstall.
        initDownView()
        overridePendingTransition(R.anim.hos_anim_slide_in_from_right, R.anim.hos_anim_slide_out_to_left)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        // The WebView cache, history and form data are cleared before the observer and the shared
        // state are released. This needs mWebView to have been assigned in onCreate.
        mWebView.clearCache(true)
        mWebView.clearHistory()
        mWebView.clearFormData()
        // Removes the same lazy observer instance that onCreate registered.
        NetworkStateMonitor.distinctLiveData.removeObserver(networkObserver)
        // Shared WebViewConfigurator state is reset: the allowed hosts are emptied, and any bridge
        // tasks are cancelled before the bridge is dropped.
        WebViewConfigurator.allowedHosts.clear()
        WebViewConfigurator.jsBridge?.cancelAllTasks()
        WebViewConfigurator.jsBridge = null
        DownloadManager2.contextRef = null
        // Cleared only when it is still this instance's callback, so a newer WebActivity that
        // registered its own callback keeps receiving progress.
        if (DownloadManager2.progressCallback === progressCallback) {
            DownloadManager2.progressCallback = null
        }
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> onDestroy")
        super.onDestroy()
    }

    /**
     * Reports the key code to NBSActionInstrumentation and keeps the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new launch intent refills dataModel and rebuilds the visible panel. handleIntent reads the
     * parameter directly, so it does not depend on setIntent, which runs last.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> onNewIntent")
        // Values that handleIntent does not overwrite carry over from the earlier intent. For
        // example, resource is kept when resourceStr is absent.
        handleIntent(intent)
        initDownView()
        setIntent(intent)
    }

    /**
     * This and the next three lifecycle overrides only wrap the super call in the matching
     * NBSAppInstrumentation calls.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Each stop sends a page exposure event, but only when dataModel.resource is set.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> onStop")
        // netStatus is refreshed so the event carries the connection state at stop time.
        dataModel.netStatus = NetworkStateMonitor.refreshNetworkAvailability()
        val customData = HmCustomData(
            traceId = dataModel.traceId,
            loadStatus = pageState,
            exposureDuration = foregroundDuration.toString(),
            netStatus = dataModel.netStatus,
            proPurpose = dataModel.proPurpose,
            appStatus = dataModel.appStatus,
            appName = dataModel.appName,
            pkgName = dataModel.pkgName,
            updaterEvent = errorMessage,
            extra = dataModel.extra
        )
        dataModel.resource?.let {
            val actionData = TrackResource(
                resourceString = JsonParser2.toJson(it, Resource::class.java),
                customData = JsonParser2.toJson(customData, HmCustomData::class.java)
            )
            // A null mediaAppId is sent as an empty string, and the action data always carries
            // tpId M00.
            TrackEventHelper.doTrackEvent(
                dataModel.mediaAppId ?: "", "DO_PAGE_EXPOSURE_EVENT", "1",
                actionData, JsonParser2.toJson(HmActionData(tpId = "M00"), HmActionData::class.java)
            )
        }
    }

    /**
     * Sets the percentage text to 16 sp, applies the status and attaches the download click
     * handler. On the main thread refreshProgressButton runs first, so the listener set here is
     * the one left on the button, even for status 0.
     */
    fun setupProgressButton(button: HwProgressButton?, status: Int, progress: Int) {
        button?.percentage?.setAutoTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        refreshProgressButton(button, status, progress)
        if (button != null) {
            button.setOnClickListener { onDownloadButtonClick(button) }
        }
    }

    /**
     * Shows the traffic dialog before downloading on a non-WiFi connection. isButtonClick is
     * shared with TrafficDialogListener, so the dismiss listener can tell whether one of its
     * callbacks has already reported an action.
     */
    private fun directDownApp() {
        val isButtonClick = Ref.BooleanRef()
        val config = TrafficDialogFactory.instance.createTrafficDialog(this, dataModel, 1)
        val listener = TrafficDialogListener(isButtonClick, this)
        val dialog =
            RecallDialogHelper.createDialog(this, config, listener, R.layout.hos_layout_traffic_down_dialog)
        // When the dialog closes and neither TrafficDialogListener callback ran, action 0 is
        // reported here instead.
        dialog.setOnDismissListener {
            if (!isButtonClick.element) {
                TrackReporter.INSTANCE.reportDialogAction(dataModel, "0")
            }
        }
        // show runs only when the dialog is not already showing, and reportDialogCancel is sent
        // right after it.
        if (!dialog.isShowing) {
            dialog.show()
            TrackReporter.INSTANCE.reportDialogCancel(dataModel)
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> directDownApp dialog show")
        }
    }

    /**
     * Reads the recall app's ApplicationInfo from its APK on the device. recallApp, its package
     * name, the path from HosDeviceUtils and the archive info must all be non-null. Otherwise the
     * panel is left unfilled and no click listener is attached.
     */
    private fun initRecallView() {
        val preloadInfo = dataModel.recallApp
        val appInfo: ApplicationInfo? = if (preloadInfo != null) {
            val appPkgName = preloadInfo.appPkgName
            if (appPkgName == null) {
                HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo pkgName is null")
                null
            } else {
                val apkPath = HosDeviceUtils.getRecallAppPath(this, appPkgName)
                if (apkPath == null) {
                    HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo recall app path is null")
                    null
                } else {
                    val archiveInfo = packageManager.getPackageArchiveInfo(apkPath, 0)
                    if (archiveInfo != null) {
                        archiveInfo.applicationInfo
                    } else {
                        HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo archiveInfo is null")
                        null
                    }
                }
            }
        } else {
            null
        }
        if (appInfo == null) {
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> getRecallAppInfo appInfo is null")
            return
        }
        binding?.recallTips?.text = getString(R.string.recall_app_title1_icon)
        // The button text depends on isNeedDp: the recover-and-open text when it is true, the
        // recover text otherwise.
        val recallBtnText =
            if (dataModel.isNeedDp) R.string.recall_app_recover_open_btn else R.string.recall_app_recover_btn
        binding?.recallBtnOpen?.setIdleText(getString(recallBtnText))
        binding?.recallBtnOpen?.percentage?.setAutoTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // appName and pkgName are taken from the archive and from recallApp, replacing any earlier
        // values.
        dataModel.appName = packageManager.getApplicationLabel(appInfo).toString()
        dataModel.pkgName = dataModel.recallApp?.appPkgName
        val icon = packageManager.getApplicationIcon(appInfo)
        binding?.recallAppName?.text = dataModel.appName
        val fontScale = resources.configuration.fontScale
        // Icon size follows font scale linearly: 0.85 gives 20, 1.0 gives 22.5 and 1.45 gives 30.
        // The value is converted from dp for both width and height.
        val scaleSize = ((fontScale - 0.85f) / 0.6f) * 10.0f + 20.0f
        HosLogger.instance.logInfo("Hm_down_recall WebActivity-> initRecallView, font:$fontScale,size:$scaleSize")
        binding?.recallAppIcon?.let { imageView ->
            val layoutParams = imageView.layoutParams as MarginLayoutParams
            layoutParams.width = ViewUtils.dpToPx(this, scaleSize)
            layoutParams.height = ViewUtils.dpToPx(this, scaleSize)
            imageView.layoutParams = layoutParams
            // The icon comes from the Drawable read out of the archive, with no URL, while the
            // download panel passes iconUrl instead.
            AppIconLoader.loadAppIcon(this, imageView, null, icon)
        }
        // Each panel setup attaches the recall click handler and reports a confirm event once.
        binding?.recallBtnOpen?.setOnClickListener { closeWithAnimation() }
        TrackReporter.INSTANCE.reportDialogConfirm(dataModel)
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> recall app name:${dataModel.appName}")
    }

    /**
     * Updates the tips line and the progress button from DownloadManager2. On non-WiFi the text is
     * formatted with the value that getDownloadTime returns, and TrafficTextUpdater, which writes
     * the same formatted text on the main thread, goes to that call as well. On WiFi the text is
     * left to refreshProgressButton.
     */
    private fun refreshDownTips() {
        val isWifi = NetworkType.getNetworkStringType(this) == "WIFI"
        val tips = binding?.downTips
        HosLogger.instance.logDebug("hos_manager_Hm_down_recall WebActivity -> refreshDownTips isWIFI:$isWifi")
        if (!isWifi) {
            val refreshTitleTask = TrafficTextUpdater(tips, this)
            val resource = DownloadManager2.getDownloadTime(dataModel, refreshTitleTask)
            tips?.text = String.format(resources.getString(R.string.consume_data_traffic), resource)
        }
        // getDownloadProgress returns a pair of status and percentage, which goes straight to
        // refreshProgressButton.
        val statusProgress = DownloadManager2.getDownloadProgress(dataModel)
        refreshProgressButton(binding?.btnInstall, statusProgress.first, statusProgress.second)
    }

    /**
     * Builds the row of intro, permissions and privacy links for the download panel. It uses the
     * layout placed in llTipsZh when LanguageResolver reports Chinese, and the reversed layout in
     * rlTipsZhReverse otherwise. Each link is shown only when its URL, or for permissions the
     * list, is valid.
     */
    private fun initTipsView() {
        val downTips: LinearLayout
        (tipsView?.parent as? ViewGroup)?.removeView(tipsView)
        if (LanguageResolver.INSTANCE.isChineseLanguage()) {
            // Inflated with llTipsZh as the parent but not attached, so its layout parameters come
            // from that container before addView attaches it.
            val downTips3ZhView = layoutInflater.inflate(R.layout.hos_layout_down_tips3_zh, binding?.llTipsZh, false)
            // The three links are checked in the order intro, permissions, privacy. The first
            // missing one is named in the exception, as in initScreen.
            var missingId = R.id.down_intro
            var found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhView, missingId) != null
            if (found) {
                missingId = R.id.down_permissions
                found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhView, missingId) != null
            }
            if (found) {
                missingId = R.id.down_privacy
                found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhView, missingId) != null
            }
            if (!found) {
                val resourceName = downTips3ZhView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            downTips = downTips3ZhView as LinearLayout
            LinearLayoutBinding(downTips)
            binding?.llTipsZh?.addView(downTips)
        } else {
            // The reversed layout is inflated with no parent. Its container is made visible, and
            // downTips may wrap to two lines in this mode.
            val downTips3ZhReverseView = layoutInflater.inflate(R.layout.hos_layout_down_tips3_zh_reverse, null, false)
            var missingId = R.id.down_intro
            var found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhReverseView, missingId) != null
            if (found) {
                missingId = R.id.down_permissions
                found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhReverseView, missingId) != null
            }
            if (found) {
                missingId = R.id.down_privacy
                found = ViewBindings.findChildViewById<HwTextView>(downTips3ZhReverseView, missingId) != null
            }
            if (!found) {
                val resourceName = downTips3ZhReverseView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            downTips = downTips3ZhReverseView as LinearLayout
            LinearLayoutBinding2(downTips)
            binding?.rlTipsZhReverse?.let {
                it.addView(downTips)
                it.visibility = View.VISIBLE
            }
            binding?.downTips?.setSingleLine(false)
            binding?.downTips?.maxLines = 2
        }
        tipsView = downTips
        val permissionUrl = dataModel.permissionsUrl
        val permissionUrlIsValid = AppPermissionUtils.isHttpUrl(permissionUrl)
        val permissionList = dataModel.permissions
        val permissionListIsValid = AppPermissionUtils.containsAnyPermission(permissionList)
        val down_permissions = downTips.findViewById<HwTextView>(R.id.down_permissions)
        // Permissions are offered when either the URL or the list is valid. The click handler
        // receives both, and it uses the URL first.
        if (permissionListIsValid || permissionUrlIsValid) {
            down_permissions?.visibility = View.VISIBLE
            down_permissions?.setOnClickListener {
                onPermissionClick(
                    permissionUrlIsValid,
                    permissionUrl,
                    permissionList
                )
            }
        } else {
            down_permissions?.visibility = View.GONE
        }
        val down_privacy = downTips.findViewById<HwTextView>(R.id.down_privacy)
        val privacyUrlIsValid = AppPermissionUtils.isHttpUrl(dataModel.privacyPageUrl)
        if (privacyUrlIsValid) {
            down_privacy?.visibility = View.VISIBLE
            down_privacy?.setOnClickListener { onPrivacyClick() }
        } else {
            down_privacy?.visibility = View.GONE
        }
        val down_intro = downTips.findViewById<HwTextView>(R.id.down_intro)
        val introUrlIsValid = AppPermissionUtils.isHttpUrl(dataModel.introUrl)
        HosLogger.instance.logInfo("Hm_down_recall initDownView, privacyUrlIsValid=$privacyUrlIsValid, introUrlIsValid=$introUrlIsValid")
        if (introUrlIsValid) {
            down_intro?.visibility = View.VISIBLE
            down_intro?.setOnClickListener { onIntroClick() }
        } else {
            down_intro?.visibility = View.GONE
        }
        // Outside Chinese mode, when no link is valid, the reversed container made visible above
        // is hidden again. In Chinese mode llTipsZh is not hidden.
        if (!LanguageResolver.INSTANCE.isChineseLanguage() && !permissionListIsValid && !permissionUrlIsValid &&
            !privacyUrlIsValid && !introUrlIsValid
        ) {
            binding?.rlTipsZhReverse?.visibility = View.GONE
        }
    }

    /**
     * Moves the dialog by the status bar height: ROTATION_90 sets it as the left margin,
     * ROTATION_270 as the right margin, and every other rotation clears both.
     */
    override fun onRotationChanged(rotation: Int) {
        val layoutParams = binding?.suspendDialog?.layoutParams as FrameLayout.LayoutParams
        when (rotation) {
            Surface.ROTATION_90 -> {
                layoutParams.leftMargin = StatusBarHeightHolder.getStatusBarHeight()
                layoutParams.rightMargin = 0
            }

            Surface.ROTATION_270 -> {
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = StatusBarHeightHolder.getStatusBarHeight()
            }

            else -> {
                layoutParams.leftMargin = 0  //切换竖屏后，清零
                layoutParams.rightMargin = 0
            }
        }
        binding?.suspendDialog?.layoutParams = layoutParams
        HosLogger.instance.logDebug("AppPermissionActivity" + " setAllRotation" + " rot:" + rotation)
    }

    /**
     * Insets are reapplied only on a real change, so repeated reports of the same height cause no
     * margin update.
     */
    override fun onNavigationBarHeightChanged(navBarHeight: Int) {
        if (this.navBarHeight != navBarHeight) {
            this.navBarHeight = navBarHeight
            applyWindowInsets()
        }
    }

    /**
     * The bottom margin of the dialog equals navBarHeight in pixels, and the navigation bar colour
     * is set to magic_dialog_bg.
     */
    private fun applyWindowInsets() {
        binding?.suspendDialog?.let { it.setViewMargins(0, 0, 0, navBarHeight) }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.magic_dialog_bg)
    }

    /**
     * Chooses the panel from dataModel. proPurpose 0 shows the recall view, and download mode as
     * judged by RecallModelMapper shows the download view. Any other case leaves both panels as
     * they are.
     */
    private fun initDownView() {
        if (dataModel.proPurpose == "0") {
            binding?.suspendDownView?.visibility = View.GONE
            binding?.suspendRecallView?.visibility = View.VISIBLE
            // 召回模式
            initRecallView()
        } else if (RecallModelMapper.isDownloadMode(dataModel)) {
            binding?.suspendRecallView?.visibility = View.GONE
            binding?.suspendDownView?.visibility = View.VISIBLE
            val status = DownloadManager2.getDownloadProgress(dataModel)
            // appStatus stores the status number as a string, and onStop later reports it.
            dataModel.appStatus = status.first.toString()
            TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "3")
            binding?.downAppName?.text = dataModel.appName
            val fontScale = resources.configuration.fontScale
            // Same linear scale as the recall icon, but starting from 52 dp: font scale 0.85 gives
            // 52, 1.0 gives 54.5 and 1.45 gives 62.
            val imgSize = ((fontScale - 0.85f) / 0.6f) * 10.0f + 52.0f
            HosLogger.instance.logDebug("hos_manager_Hm_down_recall WebActivity-> initDownView status:$status font:$fontScale,size:$imgSize")

            binding?.downAppIcon?.let { imageView ->
                val layoutParams = imageView.layoutParams as MarginLayoutParams
                layoutParams.width = ViewUtils.dpToPx(this, imgSize)
                layoutParams.height = ViewUtils.dpToPx(this, imgSize)
                imageView.layoutParams = layoutParams
                AppIconLoader.loadAppIcon(this, imageView, dataModel.iconUrl, null)
            }

            // The developer name and version rows hide themselves when their value is null or
            // empty, so a panel without them drops those lines.
            binding?.downDeveloperName?.let { developerNameView ->
                if (dataModel.developerName.isNullOrEmpty()) {
                    developerNameView.visibility = View.GONE
                } else {
                    developerNameView.visibility = View.VISIBLE
                    developerNameView.text = dataModel.developerName
                    HosLogger.instance.logDebug("hos_manager_Hm_down_recall initDownView, developerName=${dataModel.developerName}")
                }
            }
            binding?.downApkVersion?.let { apkVersionView ->
                if (dataModel.apkVersion.isNullOrEmpty()) {
                    apkVersionView.visibility = View.GONE
                } else {
                    apkVersionView.visibility = View.VISIBLE
                    apkVersionView.text = String.format(
                        getString(R.string.download_apk_version),
                        dataModel.apkVersion
                    )
                    HosLogger.instance.logDebug("hos_manager_Hm_down_recall initDownView, apkVersion=${dataModel.apkVersion}")
                }
            }
            // refreshDownTips sets the traffic text and a first progress state, and initTipsView
            // adds the links. setupProgressButton then applies the same status again and attaches
            // the click handler.
            refreshDownTips()
            initTipsView()
            setupProgressButton(binding?.btnInstall, status.first, status.second)
            TrackReporter.INSTANCE.reportWifiDialogStatus(dataModel)
        }
    }

    fun startDownload() {
        // netStatus must already be refreshed by the caller. Every path here sets it from the network state
        // on the click that leads to this call.
        if (dataModel.netStatus == true) {
            DownloadManager2.startDownload(dataModel)
        } else {
            val message = resources.getString(R.string.appupdate_toast_no_network)
            ToastUtils.showToast(this, message, 0)
        }
    }

    /**
     * Copies the launch extras into dataModel. With a null intent, listIndex, traceId and
     * proPurpose become null and extra becomes empty. With an intent that lacks listIndex, it
     * becomes -1.
     */
    private fun handleIntent(intent: Intent?) {
        with(dataModel) {
            listIndex = intent?.getIntExtra("listIndex", -1)
            traceId = intent?.getStringExtra("traceId")
            proPurpose = intent?.getStringExtra("proPurpose")
        }

        // The media app's version code is cached under its package name unless it is blank.
        // When the package cannot be read, for example because it is not installed, any old entry
        // is removed.
        val pkgName = intent?.getStringExtra("hmMediaAppId")
        if (pkgName != null) {
            try {
                val versionCode =
                    packageManager.getPackageInfo(pkgName, 0).versionCode.toString()
                if (!versionCode.isBlank()) {
                    HosUtils.cacheMap[pkgName] = versionCode
                }
            } catch (e: Exception) {
                HosLogger.instance.logException(e)
                HosUtils.cacheMap.remove(pkgName)
            }
        }
        // mediaAppId holds the hmMediaAppId extra, which is also the package name used as the
        // cache key above.
        dataModel.mediaAppId = pkgName
        dataModel.extra = intent?.getStringExtra("extra") ?: ""
        val resourceJson = intent?.getStringExtra("resourceStr")
        // A resourceStr that fails to parse sets resource to null. When the extra is absent,
        // resource keeps its earlier value.
        resourceJson?.let {
            dataModel.resource = try {
                JsonParser2.fromJson(it, Resource::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // RecallModelMapper gets the filled model before the network check reads h5Url.
        RecallModelMapper.transferRecallModel(dataModel)
        HosLogger.instance.logDebug("WebActivity-> analysis index:${dataModel.listIndex}, mode:${dataModel.proPurpose}")
        // With a network, the page loads and the notice view goes to state 1. Without one, the
        // WebView is hidden and the notice view shows state 2 until networkObserver reloads.
        if (NetworkStateMonitor.refreshNetworkAvailability()) {
            networkNoticeView.state = 1
            mWebView.visibility = View.VISIBLE
            mWebView.loadUrl(dataModel.h5Url ?: "")
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> initNetWork load, url: %s", dataModel.h5Url)
        } else {
            mWebView.visibility = View.INVISIBLE
            networkNoticeView.state = 2
        }
        // The notice view's click listener is replaced on every call.
        networkNoticeView.clickListener = NetworkSettingClickListener(this)
    }

    /**
     * This and the later log-only WebViewCallback methods change no state. Loading state is
     * tracked only through onPageStarted, onPageFinished and onReceivedError.
     */
    override fun onProgressChanged() {
        HosLogger.instance.logInfo("Hm_down_recall WebActivity -> onProgressChanged-> newProgress")
    }

    /**
     * Any page start shows the WebView and sets the notice view to state 8, undoing the hidden
     * state left by an earlier error.
     */
    override fun onPageStarted() {
        mWebView.visibility = View.VISIBLE
        networkNoticeView.state = 8
        HosLogger.instance.logDebug("Hm_down_recall WebActivity -> onPageStarted")
    }

    /**
     * Sets 0 whether or not an error was recorded before it.
     */
    override fun onPageFinished(view: WebView, url: String) {
        pageState = "0"
        HosLogger.instance.logDebug("Hm_down_recall WebActivity-> onPageFinished")
    }

    /**
     * The network state at callback time sorts each error. With no network, any request sets
     * notice state 2. With a network, only main-frame errors set state 4. In both of these cases
     * the WebView is removed from the layout and pageState becomes 1. Other subresource errors are
     * only logged.
     */
    override fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        val isAvailable = NetworkStateMonitor.refreshNetworkAvailability()
        if (!isAvailable) {
            errorMessage = error?.description.toString()
            pageState = "1"
            networkNoticeView.state = 2
            mWebView.visibility = View.GONE
            HosLogger.instance.logInfo("hos_manager_Hm_down_recall WebActivity-> onError, msg:$errorMessage, NETWORK_ERROR MainFrame")
        } else {
            if (request != null && request.isForMainFrame) {
                errorMessage = error?.description.toString()
                pageState = "1"
                networkNoticeView.state = 4
                mWebView.visibility = View.GONE
                HosLogger.instance.logInfo("hos_manager_Hm_down_recall WebActivity-> onError, msg:$errorMessage, SERVER_ERROR MainFrame")
            } else {
                HosLogger.instance.logInfo(
                    "hos_manager_Hm_down_recall WebActivity-> onError, msg:${error?.description}" +
                            ", MainFrame:${request?.isForMainFrame}"
                )
            }
        }
    }

    /**
     * HTTP status errors are only logged and change neither pageState nor the notice view.
     */
    override fun onReceivedHttpError(errorResponse: WebResourceResponse?) {
        HosLogger.instance.logInfo("hos_manager_Hm_down_recall WebActivity -> onHttpError, errorCode:" + errorResponse?.statusCode)
    }

    override fun onNavigateBack() {
        HosLogger.instance.logDebug("Hm_down_recall WebActivity -> shouldOverrideUrlLoading-> url")
    }

    override fun onTitle() {
        HosLogger.instance.logDebug("Hm_down_recall WebActivity -> onTitle")
    }

    /**
     * Each touch goes to NBSGestureInstrument before normal dispatch, and the standard result is
     * returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Callbacks for the traffic dialog built in directDownApp. Both set the shared flag, so the
     * dialog's own dismiss listener does not report again. onShow reports action 0, and onDismiss
     * reports action 1 and starts the download.
     */
    class TrafficDialogListener(
        private val ref: Ref.BooleanRef,
        private val activity: WebActivity
    ) : DialogCallback2 {
        override fun onShow(dialog: AlertDialog) {
            ref.element = true
            TrackReporter.INSTANCE.reportDialogAction(activity.dataModel, "0")
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> traffic down cancel")
        }

        override fun onDismiss(dialog: AlertDialog) {
            ref.element = true
            TrackReporter.INSTANCE.reportDialogAction(activity.dataModel, "1")
            activity.startDownload()
            HosLogger.instance.logDebug("Hm_down_recall WebActivity-> traffic down execute")
        }
    }

    /**
     * Writes the consume_data_traffic text, filled with the given value, into the tips line.
     * refreshDownTips hands it to DownloadManager2.getDownloadTime.
     */
    class TrafficTextUpdater(
        private val textView: TextView?,
        private val activity: WebActivity
    ) : (String) -> Unit {
        override fun invoke(resource: String) {
            val block: () -> Unit = {
                textView?.text = String.format(
                    activity.resources.getString(R.string.consume_data_traffic),
                    resource
                )
            }
            // Same main-thread dispatch as refreshProgressButton: it runs at once on the main
            // looper and is otherwise launched on Dispatchers.Main.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                HosLogger.instance.logDebug("MainThreadUtils launch in main looper")
                block()
            } else {
                HosLogger.instance.logDebug("MainThreadUtils launch in io thread, relaunch in main scope")
                CoroutineScope(Dispatchers.Main).launch { block() }
            }
        }
    }
}
