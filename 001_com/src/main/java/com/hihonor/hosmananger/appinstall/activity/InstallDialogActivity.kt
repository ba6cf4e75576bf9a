/*
 * Shows a dialog-styled activity that installs an app, either by recalling a package archive
 * already stored on the device or by downloading it from the network, as the incoming intent
 * directs. onCreate and onNewIntent both call readIntentExtras and then routeInstallMode, and that
 * order is required: the extras fill the shared dataModel that every later step reads.
 * routeInstallMode either acts at once (directInstall extra equal to 1) or builds one of three
 * AlertDialogs. Each dialog's nested DialogListener sets a shared BooleanRef, so the dismiss
 * listener can tell a button press from any other dismissal. Results go back to the requester as
 * CallResult codes that carry the trace id, and the activity finishes when the flow ends.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import com.ixdario.fido.asmapi.AlertDialogFactory
import com.ixdario.fido.asmapi.CoroutineDispatchers
import com.ixdario.fido.asmapi.CoroutineLauncher
import com.ixdario.fido.asmapi.CoroutineScopes
import com.ixdario.fido.asmapi.DialogListener
import com.ixdario.fido.asmapi.DialogDataModel
import com.ixdario.fido.asmapi.DialogTracker
import com.ixdario.fido.asmapi.FocusCardInfo
import com.ixdario.fido.asmapi.GsonHelper
import com.ixdario.fido.asmapi.AlmeZaLogger
import com.ixdario.fido.asmapi.JsonUtil2
import com.ixdario.fido.asmapi.KeyChangeReasons
import com.ixdario.fido.asmapi.NetworkTypeProvider
import com.ixdario.fido.asmapi.RecallAppPathFinder
import com.ixdario.fido.asmapi.ToastHelper
import com.ixdario.fido.asmapi.TrafficDownContentFactory

import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.hosmananger.recall.data.bean.Resource

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import almeza.DisplayBaseActivity
import almeza.DownloadToastAction
import almeza.DownloadingToastCallback
import almeza.HosCallerChecker
import almeza.HosLogger
import almeza.OpenUrlLambda
import almeza.PermissionActionLambda
import almeza.RecallAppSuspendLambda
import almeza.RecallDownloadHelper
import almeza.RecallStartLambda
import almeza.StartUrlLambda

import kotlin.jvm.internal.Ref

/**
 * 应用安装确认页
 */
@RequiresApi(Build.VERSION_CODES.N)
@NBSInstrumented
class InstallDialogActivity : DisplayBaseActivity() {

    /**
     * Read from the "directInstall" int extra, which defaults to -1 when absent; it is null only
     * when the intent itself is null. The value 1 selects the direct paths in routeInstallMode and
     * switches which tracker event startDownload and cancelInstall report.
     */
    var directInstallMode: Int? = null

    /**
     * Assigned only by the three create*Dialog methods. The direct recall and Wi-Fi paths never
     * build a dialog, so every reader outside those methods checks isInitialized first.
     */
    lateinit var dialog: AlertDialog

    /**
     * Parcelable "cmd" extra used to send CallResult codes back to the requester; every send uses
     * a safe call, so when it is missing the reply is skipped without error.
     */
    var command: RequestCommand? = null

    /**
     * One mutable model shared by this activity, the nested callbacks, the lambdas and the
     * trackers. readIntentExtras overwrites its intent-derived fields on each new intent, and the
     * routing and dialog code adds ifId, appName, pkgName and appStatus before reporting.
     */
    val dataModel = DialogDataModel().apply {
        dialogType = "1"
        isH5 = "1"
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Shared by the confirm buttons of the download and traffic dialogs. It stores the current
         * network name on the model and reports "1", as a click event for popup flows or as an
         * install event for direct flows. It then hands the model to the download helper and
         * finishes the activity.
         */
        fun startDownload(activity: InstallDialogActivity) {
            activity.dataModel.networkName = NetworkTypeProvider.getNetworkName(activity)
            if (activity.directInstallMode != 1) {
                DialogTracker.reportDialogClick(activity.dataModel, "1")
            } else {
                DialogTracker.reportDialogInstallEvent(activity.dataModel, "1")
            }
            RecallDownloadHelper.instance.downloadApp(activity, activity.dataModel, DownloadToastAction(activity))
            activity.finish()
        }
    }

    /**
     * Hides the action bar and asks for a title-less window, so only the AlertDialog is visible;
     * requestWindowFeature only takes effect if it runs before content is set.
     */
    override fun initContent() {
        actionBar?.hide()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun initViews() {
        // The argument is cast to String, so a non-string reason would throw ClassCastException. A
        // reason listed in KeyChangeReasons.reasons dismisses the open dialog, which runs that
        // dialog's dismiss listener just as a dismissal without a button would.
        reasonCallback = { actionStr ->
            val action = actionStr as String
            AlmeZaLogger.logWarn("click: Hm_down_recall InstallDialogActivity-> onKeyChanged reason:$action")
            if (KeyChangeReasons.reasons.contains(action)) {
                if (::dialog.isInitialized && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * isDialogActivity is set before super.onCreate, so it is already in place while the base
     * class runs its own onCreate. The global context is initialised before the extras are read
     * and the flow is routed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing agent's start call here is closed by activityCreateEndIns at the end of this
        // method, so the traced span covers all of the creation work.
        NBSTraceEngine.startTracing(InstallDialogActivity::class.java.name)
        AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> onCreate pid:${Process.myPid()}")
        isDialogActivity = true
        super.onCreate(savedInstanceState)
        initHosContext(hosGlobalContext)
        readIntentExtras(intent)
        routeInstallMode()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Chooses among four flows. With directInstallMode 1, installMode "0" recalls the stored app
     * at once and "1" downloads at once. Otherwise "0" shows the recall dialog and "1" shows the
     * download dialog.
     */
    fun routeInstallMode() {
        if (directInstallMode == 1 && dataModel.installMode == "0") {
            //直接下载回收应用（选择框的【打开/恢复】）
            dataModel.ifId = "1"
            // This code 4 result is built before the lookup. It is sent at once if the app info
            // cannot be resolved; otherwise it is handed to RecallAppSuspendLambda.
            val result = CallResult().apply {
                code = 4
                data = JsonUtil2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
            }
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recallAppDirectly execute")
            val recallApp = dataModel.recallApp
            // Resolve the application info from the preloaded package archive
            val appInfo: ApplicationInfo? = if (recallApp != null) {
                val appPkgName = recallApp.appPkgName
                if (appPkgName == null) {
                    AlmeZaLogger.logWarn("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo pkgName is null")
                    null
                } else {
                    val appPath = RecallAppPathFinder.findAppPath(this, appPkgName)
                    if (appPath == null) {
                        AlmeZaLogger.logWarn("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo recall app path is null")
                        null
                    } else {
                        // getPackageArchiveInfo parses an APK that is not installed, and its
                        // ApplicationInfo carries no source paths. Both sourceDir and
                        // publicSourceDir are therefore pointed at the archive, so
                        // getApplicationLabel can later read the label from the file's resources.
                        val archiveInfo = packageManager.getPackageArchiveInfo(appPath, 0)
                        if (archiveInfo != null) {
                            archiveInfo.applicationInfo?.apply {
                                sourceDir = appPath
                                publicSourceDir = appPath
                            }
                        } else {
                            AlmeZaLogger.logWarn("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo archiveInfo is null")
                            null
                        }
                    }
                }
            } else {
                null
            }
            // When the archive cannot be resolved, the requester still gets the prepared code 4
            // result and the activity finishes with no dialog.
            if (appInfo == null) {
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recallAppDirectly appInfo is null")
                this.finish()
            } else {
                dataModel.appName = packageManager.getApplicationLabel(appInfo).toString()
                dataModel.pkgName = dataModel.recallApp?.appPkgName
                // Runs RecallAppSuspendLambda on a background dispatcher inside lifecycleScope, so
                // the work is cancelled if the activity is destroyed. This path does not call
                // finish itself.
                CoroutineLauncher.launch(
                    lifecycleScope,
                    CoroutineDispatchers.background(),
                    null,
                    RecallAppSuspendLambda(this, result, null),
                    2,
                    null
                )
            }
        } else if (directInstallMode == 1 && dataModel.installMode == "1") {
            //直接下载联网应用
            dataModel.ifId = "1"

            dataModel.appName = dataModel.downApp?.appName
            dataModel.pkgName = dataModel.downApp?.appPkgName
            val download = RecallDownloadHelper.instance
            // The first element of the returned pair is stored as appStatus and passed to
            // isDownloading.
            val downPair = download.getDownloadProgress(dataModel.pkgName)
            dataModel.appStatus = downPair.first.toString()

            // The pre-install state is reported before the in-progress check, so it is recorded
            // even when this request ends with the downloading toast.
            DialogTracker.reportPreInstallState(dataModel, "3")
            //判断是否在下载中
            val isDown = download.isDownloading(downPair.first)
            // A "0" from isDownloading is taken to mean this package is already downloading. The
            // user gets a toast, the requester gets code 5, and no second download starts.
            if (isDown == "0") {
                //提示该app正在下载中
                ToastHelper.show(this, resources.getString(R.string.app_downloading_toast), Toast.LENGTH_SHORT)
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> directDownApp, app is downloading")
                val result = CallResult().apply {
                    code = 5
                    data = JsonUtil2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                }
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                this.finish()
                return
            }
            // Only the exact string "WIFI" starts the download at once, sending code 4 before the
            // download begins. Every other network type, including an unrecognised one, goes
            // through the traffic confirmation dialog.
            val networkType = NetworkTypeProvider.getNetworkType(this)
            if (networkType == "WIFI") {
                val result = CallResult().apply {
                    code = 4
                    data = JsonUtil2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                }
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")

                download.downloadApp(this, dataModel, DownloadingToastCallback(this))
                this.finish()
            } else {
                createTrafficDownDialog()
            }
        } else {
            //非直接下载（弹窗下载）来的页面
            if (dataModel.installMode == "0") {
                createRecallDialog()
            } else if (dataModel.installMode == "1") {
                createDownDialog()
            }
        }
    }

    /**
     * Asks before downloading on a connection other than Wi-Fi, using its own layout. isBtnClick
     * is shared with DirectDownCallback, which sets it and sends code 2 or 3 itself. The dismiss
     * listener therefore cancels and sends code 3 only when the dialog closed some other way, such
     * as a key-change reason or a uiMode change. The activity finishes on every dismissal.
     */
    fun createTrafficDownDialog() {
        val isBtnClick = Ref.BooleanRef()
        val foc = TrafficDownContentFactory.create(this, dataModel, 0)
        dialog = AlertDialogFactory.create(this, foc, DirectDownCallback(isBtnClick, this), R.layout.hos_layout_traffic_down_dialog)
        dialog.setOnDismissListener {
            if (!isBtnClick.element) {
                cancelInstall()
                val result = CallResult().apply {
                    code = 3
                    data = JsonUtil2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                }
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
            }
            finish()
        }

        run {
            if (!dialog.isShowing) {
                dialog.show()
                DialogTracker.reportDialogInstall(dataModel)
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> directDownApp dialog show")
            }
        } ?: let {
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> directDownApp: build dialog failed")
            this.finish()
        }
    }

    /**
     * Popup flow for a network download. After the same in-progress check as the direct path, it
     * builds a card with the app icon, the source text and three links: permissions, privacy page
     * and official website, each handled by its own lambda. A dismissal without a button runs
     * cancelInstall. No CallResult is sent anywhere in this flow.
     */
    fun createDownDialog() {

        dataModel.ifId = "0"

        val isButtonClick = Ref.BooleanRef()

        dataModel.appName = dataModel.downApp?.appName
        dataModel.pkgName = dataModel.downApp?.appPkgName

        val download = RecallDownloadHelper.instance
        val downPair = download.getDownloadProgress(dataModel.pkgName)
        dataModel.appStatus = downPair.first.toString()

        DialogTracker.reportPreInstallState(dataModel, "3")

        //判断该app是否在下载中
        val isDown = download.isDownloading(downPair.first)
        // Unlike the direct path, finding the app already downloading here only shows the toast
        // and finishes; the requester gets no code.
        if (isDown == "0") {
            //提示该app正在下载中
            ToastHelper.show(this, resources.getString(R.string.app_downloading_toast), Toast.LENGTH_SHORT)
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createDownDialog, app is downloading")
            this.finish()
            return
        }

        val functionList = mutableListOf<FocusCardInfo.FocusAction>()
        // The permissions value is passed in its toString form, or as null when downApp or its
        // permissions are absent.
        val fa1 = FocusCardInfo.FocusAction(
            resources.getString(R.string.download_permission_dialog),
            dataModel.downApp?.permissions?.toString(),
            PermissionActionLambda(dataModel, this)
        )
        val fa2 = FocusCardInfo.FocusAction(
            resources.getString(R.string.download_privacy_dialog),
            dataModel.downApp?.privacyPageUrl,
            StartUrlLambda(dataModel, this)
        )
        val fa3 = FocusCardInfo.FocusAction(
            resources.getString(R.string.download_source_dialog),
            dataModel.downApp?.officialWebsiteUrl,
            OpenUrlLambda(dataModel, this)
        )
        functionList.add(fa1)
        functionList.add(fa2)
        functionList.add(fa3)

        val fs = FocusCardInfo(
            content = download.buildDownloadSourceText(this, dataModel.downApp),
            iconUrl = dataModel.downApp?.appIcon ?: "",
            negativeText = getString(R.string.recall_app_cancel_btn),
            positiveText = getString(R.string.down_app_install_btn),
            focusActions = functionList
        )

        dialog = AlertDialogFactory.create(this, fs, CreateDownCallback(isButtonClick, this), null)
        dialog.setOnDismissListener {
            if (!isButtonClick.element) {
                cancelInstall()
            }
            this.finish()
        }

        run {
            if (!dialog.isShowing) {
                dialog.show()
                DialogTracker.reportDialogExposure(dataModel)
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> dialog show")
            }
        } ?: let {
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recall: maybe build dialog failed")
            this.finish()
        }
    }

    /**
     * Popup flow for recalling a stored app. If the download helper cannot resolve its
     * ApplicationInfo, the activity finishes with no dialog and no reply. isNeedDp picks the
     * source text and the positive label: open when a deep link is set, recover otherwise. A
     * dismissal without a button reports action "0", the same value onCancel reports, and the
     * activity finishes in every case.
     */
    fun createRecallDialog() {

        dataModel.ifId = "0"
        val isButtonClick = Ref.BooleanRef()

        val download = RecallDownloadHelper.instance
        val appInfo: ApplicationInfo? = download.getRecallAppInfo(this, dataModel.recallApp)
        if (appInfo == null) {
            //错误日志（手机应用不存在）
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createRecallDialog appInfo is null")
            this.finish()
            return
        }
        dataModel.appName = packageManager.getApplicationLabel(appInfo).toString()
        dataModel.pkgName = dataModel.recallApp?.appPkgName

        val fs = FocusCardInfo(
            content = download.buildRecallSourceText(this, dataModel.appName, dataModel.isNeedDp),
            iconDrab = packageManager.getApplicationIcon(appInfo),
            negativeText = getString(R.string.recall_app_cancel_btn),
            positiveText = getString(if (dataModel.isNeedDp) R.string.recall_app_open_btn else R.string.recall_app_recover_btn)
        )

        dialog = AlertDialogFactory.create(
            this,
            fs,
            CreateRecallCallback(isButtonClick, this),
            null
        )
        dialog.setOnDismissListener {
            if (!isButtonClick.element) {
                DialogTracker.reportDialogAction(dataModel, "0")
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recall dialog dismiss")
            }
            this.finish()
        }
        run {
            if (!dialog.isShowing) {
                dialog.show()
                DialogTracker.reportDialogExposure(dataModel)
                AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recall dialog show")
            }
        } ?: let {
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recall: maybe build dialog failed")
            this.finish()
        }
    }

    /**
     * Mirrors the reporting in startDownload with the value "0": a click event for popup flows and
     * an install event for direct flows, followed by finish.
     */
    fun cancelInstall() {
        if (directInstallMode != 1) {
            DialogTracker.reportDialogClick(dataModel, "0")
        } else {
            DialogTracker.reportDialogInstallEvent(dataModel, "0")
        }
        this@InstallDialogActivity.finish()
    }

    /**
     * Each button sets isButtonClick before doing anything else, so the dialog's dismiss listener
     * does not report the action a second time.
     */
    class CreateRecallCallback(
        private val isButtonClick: Ref.BooleanRef,
        private val activity: InstallDialogActivity
    ): DialogListener {
        override fun onConfirm(dialog: AlertDialog) {
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createRecallDialog execute")
            isButtonClick.element = true

            val dataModel = activity.dataModel
            DialogTracker.reportDialogAction(dataModel, "1")

            // Recall work is launched in a scope created here from the background dispatcher, not
            // in lifecycleScope as on the direct recall path.
            CoroutineLauncher.launch(
                CoroutineScopes.create(CoroutineDispatchers.background()),
                null,
                null,
                RecallStartLambda(activity, dataModel, null, null),
                3,
                null
            )
        }

        override fun onCancel(dialog: AlertDialog) {
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createRecallDialog cancel")
            isButtonClick.element = true
            DialogTracker.reportDialogAction(activity.dataModel, "0")
        }
    }

    /**
     * Confirm starts the download through startDownload, which also finishes the activity; cancel
     * runs cancelInstall. Neither button replies to the requester.
     */
    class CreateDownCallback(
        private val isButtonClick: Ref.BooleanRef,
        private val activity: InstallDialogActivity
    ): DialogListener {
        override fun onConfirm(dialog: AlertDialog) {
            isButtonClick.element = true

            //下载APP
            startDownload(activity)
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createDownDialog execute")
        }

        override fun onCancel(dialog: AlertDialog) {
            isButtonClick.element = true
            activity.cancelInstall()
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> createDownDialog cancel")
        }
    }

    /**
     * Used only by the traffic dialog, so it also replies to the requester: code 2 on confirm
     * after the download starts, and code 3 on cancel after cancelInstall. The replies are sent
     * after finish has been requested and read dataModel and command from the same activity
     * object.
     */
    class DirectDownCallback(
        private val isButtonClick: Ref.BooleanRef,
        private val activity: InstallDialogActivity
    ): DialogListener {
        override fun onConfirm(dialog: AlertDialog) {
            isButtonClick.element = true
            //下载APP
            startDownload(activity)

            val result = CallResult().apply {
                code = 2
                data = JsonUtil2.toJson(HmCustomData(activity.dataModel.traceId), HmCustomData::class.java)
            }
            activity.command?.onRemoteResult("", result, activity.dataModel.mediaAppId ?: "")
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> directDownApp execute")
        }

        override fun onCancel(dialog: AlertDialog) {
            isButtonClick.element = true
            activity.cancelInstall()

            val result = CallResult().apply {
                code = 3
                data = JsonUtil2.toJson(HmCustomData(activity.dataModel.traceId), HmCustomData::class.java)
            }
            activity.command?.onRemoteResult("", result, activity.dataModel.mediaAppId ?: "")
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> directDownApp cancel")
        }
    }

    /**
     * Overwrites command, directInstallMode and the dataModel fields it sets on every call, so a
     * new intent replaces the previous request's values. With a null intent those values become
     * null, except extra, which falls back to an empty string.
     */
    fun readIntentExtras(intent: Intent?) {
        command = intent?.getParcelableExtra<RequestCommand>("cmd")
        directInstallMode = intent?.getIntExtra("directInstall", -1)
        dataModel.listIndex = intent?.getIntExtra("listIndex", -1)
        dataModel.traceId = intent?.getStringExtra("traceId")
        dataModel.installMode = intent?.getStringExtra("installMode")
        // For a given media app id, the installed package's versionCode is stored as a string in
        // the caller checker's sign map under that package name. If getPackageInfo throws, for
        // example because the package is not installed, the entry is removed and the error is
        // logged.
        dataModel.mediaAppId = intent?.getStringExtra("hmMediaAppId")?.also {
            try {
                val packageInfo = packageManager.getPackageInfo(it, 0)
                val signCode = packageInfo.versionCode.toString()
                if (signCode.isNotBlank()) {
                    HosCallerChecker.instance.getSignMap()[it] = signCode
                }
            } catch (e: Exception) {
                HosLogger.logger.printError(e)
                HosCallerChecker.instance.getSignMap().remove(it)
            }
        }
        dataModel.extra = intent?.getStringExtra("extra") ?: ""
        dataModel.resourceObject = intent?.getStringExtra("ResourceObject")
        // Malformed resource JSON is caught and leaves resource null, so the list lookups below
        // yield null instead of throwing.
        dataModel.resourceObject?.let {
            dataModel.resource = try {
                GsonHelper.fromJson(it, Resource::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // listIndex picks one entry of recallList, and getOrNull turns an out-of-range index into
        // null. For example, the default -1, or an index of 2 with a two-entry list, gives a null
        // recallApp. isNeedDp is true only for a non-empty deep link, because orEmpty turns a null
        // link into an empty string first.
        if (dataModel.installMode == "0") {
            val resource = dataModel.resource
            dataModel.recallApp = dataModel.listIndex?.let { index ->
                resource?.recallInfo?.recallList?.getOrNull(index)
            }?.appInfoForPreload
            dataModel.isNeedDp = dataModel.recallApp?.deepLinkAfterRecall?.deepLink.orEmpty().isNotEmpty()
            dataModel.deepLink = dataModel.recallApp?.deepLinkAfterRecall?.deepLink
            dataModel.minVersion = dataModel.recallApp?.deepLinkAfterRecall?.minVersionCode
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> recallApp:${dataModel.recallApp}")
        } else if (dataModel.installMode == "1") {
            val resource = dataModel.resource
            dataModel.downApp = dataModel.listIndex?.let { index ->
                resource?.recallInfo?.recallList?.getOrNull(index)?.appInfoForUpdater
            }
            AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> downApp:${dataModel.downApp}")
        }
        AlmeZaLogger.logWarn(" InstallDialogActivity-> index:${dataModel.listIndex}, Mode:${dataModel.installMode}")
    }

    /**
     * Only a change in uiMode, such as switching night mode, dismisses the open dialog. Its
     * dismiss listener then finishes the activity and, for the traffic and download dialogs,
     * treats the change as a cancel. Other configuration changes leave the dialog open.
     */
    @SuppressLint("ChromeOsOnConfigurationChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> currentNightMode:${newConfig.uiMode}, $uiMode")
        if (uiMode != newConfig.uiMode) {
            uiMode = newConfig.uiMode
            if (::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Reruns the whole read-and-route sequence on the existing instance for the new request.
     * setIntent comes afterwards, so getIntent returns the new intent from then on.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> onNewIntent")
        readIntentExtras(intent)
        routeInstallMode()
        setIntent(intent)
    }

    /**
     * Each touch event is passed to the gesture instrumentation before normal dispatch, and the
     * return value is whatever normal dispatch returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Restart, resume and start are wrapped in instrumentation begin and end calls placed around
     * the super calls.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(InstallDialogActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(InstallDialogActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(InstallDialogActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

   override fun onDestroy() {
        AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> onDestroy")
        super.onDestroy()
    }

    /**
     * The stop is reported to the state monitor before super.onStop runs.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(InstallDialogActivity::class.java.name)
        AlmeZaLogger.logWarn("Hm_down_recall InstallDialogActivity-> onStop")
        super.onStop()
    }


}
