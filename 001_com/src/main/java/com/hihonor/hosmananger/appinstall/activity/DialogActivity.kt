/*
 * Shows one dialog for an incoming request and reports the outcome. onCreate and onNewIntent copy
 * the intent extras into dataModel through extractModel. routeRequest then picks a path from
 * directInstall, proPurpose and the download mode: recall the app directly, start or offer a
 * download, show a recall dialog, or show a download dialog. Each dialog shares a Ref.BooleanRef
 * between its button callback and its dismiss listener, so a cancel is reported only once. Results
 * go back through command.onRemoteResult with a numeric code, and DownloadManager2 holds the model
 * and a weak context reference from onCreate until onDestroy clears it.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import almeza.BaseScreenActivity
import almeza.DialogCallback2
import almeza.DialogConfig
import almeza.DownloadManager2
import almeza.ExcludedKeysHolder
import almeza.HmInnerModel
import almeza.HosDeviceUtils
import almeza.HosLogger
import almeza.HosUtils
import almeza.RecallAppCoroutine2
import almeza.RecallAppHelper
import almeza.RecallDialogHelper
import almeza.RecallModelMapper
import almeza.TrackReporter
import almeza.TrafficDialogFactory
import almeza.recallAppDirectly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Mode value passed to TrafficDialogFactory.createTrafficDialog by showDirectDownDialog, which is
 * its only use.
 */
private const val DEFAULT_MODE = 0

@NBSInstrumented
class DialogActivity : BaseScreenActivity() {
    /**
     * Request taken from the "cmd" extra. When it is absent, every onRemoteResult call goes
     * through ?. and so sends nothing.
     */
    internal var command: RequestCommand? = null
    /**
     * Model shared by the whole activity: extractModel fills it, every dialog path reads it, and
     * onCreate hands it to DownloadManager2. It starts with dialogType and isH5 set to "1". The
     * same instance is reused when onNewIntent arrives, so fields that extractModel does not
     * rewrite, such as appName, keep their earlier values until a later step sets them.
     */
    internal val dataModel = HmInnerModel().apply {
        dialogType = "1"
        isH5 = "1"
    }
    /**
     * Most recently created dialog. setupContent and onConfigurationChanged dismiss it through
     * this field.
     */
    private var dialog: AlertDialog? = null

    // 从 intent 中读取启动参数到数据模型
    private fun extractModel(intent: Intent?) {
        command = intent?.getParcelableExtra("cmd")
        // directInstall falls back to 0 when the intent or the extra is missing. listIndex falls
        // back to -1 only when the intent exists and stays null when the intent itself is null.
        dataModel.directInstall = intent?.getIntExtra("directInstall", 0) ?: 0
        dataModel.listIndex = intent?.getIntExtra("listIndex", -1)
        dataModel.traceId = intent?.getStringExtra("traceId")
        dataModel.proPurpose = intent?.getStringExtra("proPurpose")

        val pkgName = intent?.getStringExtra("hmMediaAppId")
        if (pkgName != null) {
            try {
                // Caches the installed versionCode as a string under the package name.
                // getPackageInfo throws NameNotFoundException when the package is not installed;
                // the catch then removes any earlier entry for that package.
                val versionName = packageManager.getPackageInfo(pkgName, 0).versionCode.toString()
                if (!versionName.isBlank()) {
                    HosUtils.cacheMap[pkgName] = versionName
                }
            } catch (e: Exception) {
                HosLogger.instance.logException(e)
                HosUtils.cacheMap.remove(pkgName)
            }
        }
        dataModel.mediaAppId = pkgName
        dataModel.extra = intent?.getStringExtra("extra") ?: ""
        // An unparsable resourceStr sets resource to null. A missing extra leaves the previous
        // resource untouched, because let does not run.
        intent?.getStringExtra("resourceStr")?.let {
            dataModel.resource = try {
                JsonParser2.fromJson(it, Resource::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // Runs after all extras are copied, so the mapper works on the complete model.
        RecallModelMapper.transferRecallModel(dataModel)
        HosLogger.instance.logDebug(" InstallDialogActivity-> index:${dataModel.listIndex}, Mode:${dataModel.proPurpose}")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun setupContent() {
        // Dismisses the current dialog only when reason is in ExcludedKeysHolder.EXCLUDED_KEYS and
        // the dialog is on screen. The dismiss goes through the listener that the show method
        // attached. A recall dialog then finishes the activity, and the other two report a cancel
        // unless a button already did.
        resultAction = { reason: String ->
            HosLogger.instance.logDebug("click: Hm_down_recall InstallDialogActivity-> onKeyChanged reason:$reason")
            if (ExcludedKeysHolder.EXCLUDED_KEYS.contains(reason) && dialog?.run { isShowing } == true) {
                dialog?.dismiss()
            }
        }
    }

    override fun initScreen() {
        actionBar?.hide()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun executeDownload(activity: DialogActivity) {
        // netStatus is true only when NetworkType reports exactly "WIFI"; every other network type
        // stores false.
        activity.dataModel.netStatus = NetworkType.getNetworkStringType(activity) == "WIFI"
        val model = activity.dataModel
        // Direct-install requests report "1" through reportDialogAction and all others through
        // reportDialogEvent. reportCancel follows the same split with "0".
        if (model.directInstall == 1)
            TrackReporter.INSTANCE.reportDialogAction(model, "1")
        else
            TrackReporter.INSTANCE.reportDialogEvent(model, "1")
        DownloadManager2.startDownload(activity.dataModel)
        // On the confirm path, this finish is what closes the activity. The dismiss listener then
        // finds isButtonClick already true and reports nothing.
        activity.finish()
    }

    private fun showDownloadDialog() {
        // Marks the dialog path; routeRequest sets "1" on the direct paths.
        dataModel.ifId = "0"
        // Either button callback sets this to true, which lets the dismiss listener tell a button
        // press from any other dismissal and report a cancel only in the latter case.
        val isButtonClick = Ref.BooleanRef()
        // Only the first value of the returned pair, the app status, is used.
        val appStatus = DownloadManager2.getDownloadProgress(dataModel).first
        dataModel.appStatus = appStatus.toString()
        TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "3")
        // "0" 表示应用正在下载中
        val status = when (appStatus) {
            // Example: appStatus 5 gives status "0", so a toast is shown and the activity finishes
            // without a dialog. appStatus 2 gives "1", so the dialog is built.
            0, 1, 5, 6, 9 -> "0"

            else -> "1"
        }
        HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils->is downloading, appStatus:$appStatus, status:$status")
        if (status == "0") {
            DownloadManager2.showToast(R.string.app_downloading_toast_v2)
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> download dialog, app is downloading")
            finish()
            return
        }
        val negativeText = getString(R.string.recall_app_cancel_btn)
        val positiveText = getString(R.string.down_app_install_btn)
        // Judging by what each method does, onShow here carries the cancel outcome and onDismiss
        // the confirm outcome. Both set the flag first, so the dismiss listener that runs
        // afterwards stays quiet.
        val callback = object: DialogCallback2 {
            override fun onShow(dialog: AlertDialog) {
                isButtonClick.element = true
                reportCancel()
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> download dialog cancel")
            }

            override fun onDismiss(dialog: AlertDialog) {
                isButtonClick.element = true
                executeDownload(this@DialogActivity)
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> download dialog execute")
            }
        }
        // Uses layout type 102 with trafficLayout "1" and the model attached. The recall dialog
        // instead uses 101, "0" and no model.
        val config = DialogConfig(title = null, content = null, icon = null, negativeText = negativeText, positiveText = positiveText, layoutType = 102, trafficLayout = "1", model = dataModel)
        val dialog = RecallDialogHelper.createDialog(this, config, callback, null)
        this.dialog = dialog
        // Set after createDialog so that it handles every dismissal, including those caused by
        // setupContent or a uiMode change.
        dialog.setOnDismissListener { onDownloadDismiss(isButtonClick, this, it) }
        dialog.run {
            // show is called only when the dialog is not already visible.
            if (!isShowing) {
                show()
                TrackReporter.INSTANCE.reportWifiDialogStatus(dataModel)
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> dialog show")
            }
        } ?: run {
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recall: maybe build dialog failed")
            finish()
        }
    }

    private fun showDirectDownDialog() {
        val isButtonClick = Ref.BooleanRef()
        // Builds the config from the model with DEFAULT_MODE, then shows it with the traffic
        // download layout instead of the default one.
        val trafficConfig = TrafficDialogFactory.instance.createTrafficDialog(this, dataModel, DEFAULT_MODE)
        val trafficCallback = object: DialogCallback2 {
            override fun onShow(dialog: AlertDialog) {
                isButtonClick.element = true
                reportCancel()

                // Cancel answers the caller with code 3 and the traceId wrapped in HmCustomData as
                // JSON. Confirm below sends code 2 the same way.
                val result = CallResult()
                result.code = 3
                result.data = JsonParser2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> directDownApp cancel")
            }

            override fun onDismiss(dialog: AlertDialog) {
                isButtonClick.element = true
                // executeDownload calls finish, but this method keeps running, so the code 2
                // result below is still sent.
                executeDownload(this@DialogActivity)
                val result = CallResult()
                result.code = 2
                result.data = JsonParser2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> directDownApp execute")
            }
        }
        val dialog = RecallDialogHelper.createDialog(this, trafficConfig, trafficCallback, R.layout.hos_layout_traffic_down_dialog)
        this.dialog = dialog
        // Handles dismissal without a button press: it reports a cancel and sends the same code 3
        // result as the cancel button.
        dialog.setOnDismissListener { onDirectDownDismiss(isButtonClick, this, it) }
        dialog.run {
            if (!isShowing) {
                show()
                TrackReporter.INSTANCE.reportDialogCancel(dataModel)
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> directDownApp dialog show")
            }
        } ?: run {
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> directDownApp: build dialog failed")
            finish()
        }
    }

    private fun showRecallDialog() {
        dataModel.ifId = "0"
        val isButtonClick = Ref.BooleanRef()
        // Finishes the activity and returns when no recall app info is found.
        val info = RecallAppHelper.instance.getRecallAppInfo(this, dataModel.recallApp) ?: run {
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> createRecallDialog appInfo is null")
            finish()
            return
        }
        // Label and icon come from the returned ApplicationInfo, while pkgName is taken from
        // recallApp rather than from info.
        dataModel.appName = packageManager.getApplicationLabel(info).toString()
        dataModel.pkgName = dataModel.recallApp?.appPkgName

        val icon = packageManager.getApplicationIcon(info)
        // isNeedDp chooses both the positive button text and the content text built by
        // getRecallSourceText.
        val positiveText = getString(
            if (dataModel.isNeedDp) R.string.recall_app_open_btn
            else R.string.recall_app_recover_btn
        )
        val recallContent = RecallAppHelper.instance.getRecallSourceText(this, dataModel.appName, dataModel.isNeedDp)
        val negativeText = getString(R.string.recall_app_cancel_btn)
        val callback = object: DialogCallback2 {
            override fun onShow(dialog: AlertDialog) {
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> createRecallDialog cancel")
                isButtonClick.element = true
                // Cancel reports status "0" and execute reports "1". Neither callback calls
                // reportCancel or finish, so the dismiss listener is what closes the activity.
                TrackReporter.INSTANCE.reportDialogStatus(dataModel, "0")
            }

            override fun onDismiss(dialog: AlertDialog) {
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> createRecallDialog execute")
                isButtonClick.element = true
                TrackReporter.INSTANCE.reportDialogStatus(dataModel, "1")
                // Launched in a new CoroutineScope on Dispatchers.Default that is not tied to
                // lifecycleScope, so finishing the activity in onRecallDismiss does not cancel it.
                CoroutineScope(Dispatchers.Default).launch { RecallAppCoroutine2(this@DialogActivity, dataModel, null).run() }
            }
        }
        val config = DialogConfig(title = null, content = recallContent, icon = icon, negativeText = negativeText, positiveText = positiveText, layoutType = 101, trafficLayout = "0", model = null)
        val dialog = RecallDialogHelper.createDialog(this, config, callback, null)
        this.dialog = dialog
        dialog.setOnDismissListener { onRecallDismiss(isButtonClick, this, it) }
        dialog.run {
            if (!isShowing) {
                show()
                TrackReporter.INSTANCE.reportDialogConfirm(dataModel)
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recall dialog show")
            }
        } ?: run {
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recall: maybe build dialog failed")
            finish()
        }
    }

    /**
     * Reports "0" through the same channel that executeDownload uses for "1", then finishes. Every
     * caller relies on this finish to close the activity.
     */
    private fun reportCancel() {
        if (dataModel.directInstall == 1)
            TrackReporter.INSTANCE.reportDialogAction(dataModel, "0")
        else
            TrackReporter.INSTANCE.reportDialogEvent(dataModel, "0")
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> currentNightMode:${newConfig.uiMode}, $uiMode")
        // Only a real uiMode change, such as a night mode switch, dismisses the visible dialog;
        // the dismiss listener then decides whether to finish or report a cancel. The inherited
        // uiMode is updated first, so a repeated callback with the same mode does nothing.
        if (uiMode != newConfig.uiMode) {
            uiMode = newConfig.uiMode
            dialog?.run { if (isShowing) dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> onCreate pid:${Process.myPid()}")
        keepDefaultOrientation = true
        super.onCreate(savedInstanceState)
        initHosContext(hosGlobalContext)
        extractModel(intent)

        // DownloadManager2 receives only a weak reference to the base context, so it does not keep
        // that context alive, and onDestroy clears it. These assignments come before routeRequest,
        // whose download paths call startDownload and showToast.
        val weakReference = WeakReference(this.baseContext)
        DownloadManager2.toastPending = true
        DownloadManager2.contextRef = weakReference
        DownloadManager2.dataModel = dataModel
        DownloadManager2.progressCallback = null
        routeRequest()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> onDestroy")
        DownloadManager2.contextRef = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> onNewIntent")
        // The new extras are copied into the same dataModel and routed again before setIntent.
        // Routing reads dataModel rather than getIntent, so this order does not change the path
        // taken. A newly shown dialog replaces the dialog field.
        extractModel(intent)
        routeRequest()
        setIntent(intent)
    }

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

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> onStop")
        super.onStop()
    }

    private fun routeRequest() {
        // 根据请求参数分发到对应的处理流程
        if (dataModel.directInstall == 1 && dataModel.proPurpose == "0") {
            dataModel.ifId = "1"
            // This one code 4 result is either sent at once when no app info can be built, or
            // passed on to recallAppDirectly.
            val result = CallResult()
            result.code = 4
            result.data = JsonParser2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recallAppDirectly execute")
            val recallApp = dataModel.recallApp
            // ApplicationInfo is read from the recall app's archive file. A null package name, a
            // null path or a null archive info each yields null.
            val appInfo: ApplicationInfo? = if (recallApp != null) {
                val appPkgName = recallApp.appPkgName
                if (appPkgName == null) {
                    HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo pkgName is null")
                    null
                } else {
                    val apkPath = HosDeviceUtils.getRecallAppPath(this, appPkgName)
                    if (apkPath == null) {
                        HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo recall app path is null")
                        null
                    } else {
                        val archiveInfo: PackageInfo? = packageManager.getPackageArchiveInfo(apkPath, 0)
                        if (archiveInfo != null) {
                            // For a file that is not installed, getPackageArchiveInfo leaves the
                            // source paths unset. Both are pointed at the archive so that
                            // getApplicationLabel can load the label from it.
                            archiveInfo.applicationInfo?.apply {
                                sourceDir = apkPath
                                publicSourceDir = apkPath
                            }
                        } else {
                            HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo archiveInfo is null")
                            null
                        }
                    }
                }
            } else {
                null
            }
            val info = appInfo ?: run {
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recallAppDirectly appInfo is null")
                finish()
                return@routeRequest
            }
            dataModel.appName = packageManager.getApplicationLabel(info).toString()
            dataModel.pkgName = dataModel.recallApp?.appPkgName
            // Runs in lifecycleScope on Dispatchers.Default, so the work is cancelled if the
            // activity is destroyed. This branch does not call finish itself.
            lifecycleScope.launch(Dispatchers.Default) { recallAppDirectly(this@DialogActivity, result) }
        } else if (dataModel.directInstall == 1 && RecallModelMapper.isDownloadMode(dataModel)) {
            dataModel.ifId = "1"
            val appStatus = DownloadManager2.getDownloadProgress(dataModel).first
            dataModel.appStatus = appStatus.toString()
            TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "3")
            // "0" 表示应用正在下载中
            val status = when (appStatus) {
                // Same status mapping as showDownloadDialog. Example: appStatus 1 sends code 5 and
                // finishes, while any status outside 0, 1, 5, 6 and 9 continues to the network
                // check.
                0, 1, 5, 6, 9 -> "0"

                else -> "1"
            }
            HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils->is downloading, appStatus:$appStatus, status:$status")
            if (status == "0") {
                DownloadManager2.showToast(R.string.app_downloading_toast_v2)
                HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> directDownApp, app is downloading")
                val result = CallResult()
                result.code = 5
                result.data = JsonParser2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                finish()
            } else {
                // On Wi-Fi the download starts at once with code 4 and no dialog. On any other
                // network type the user confirms through showDirectDownDialog.
                if (NetworkType.getNetworkStringType(this) == "WIFI") {
                    val result = CallResult()
                    result.code = 4
                    result.data = JsonParser2.toJson(HmCustomData(dataModel.traceId), HmCustomData::class.java)
                    command?.onRemoteResult("", result, dataModel.mediaAppId ?: "")
                    DownloadManager2.startDownload(dataModel)
                    DownloadManager2.showToast(R.string.app_wait_downloading)
                    finish()
                } else {
                    showDirectDownDialog()
                }
            }
        } else if (dataModel.proPurpose == "0") {
            showRecallDialog()
        } else if (dataModel.proPurpose == "1") {
            showDownloadDialog()
        }
    }

    private fun onDirectDownDismiss(
        isButtonClick: Ref.BooleanRef,
        activity: DialogActivity,
        di: DialogInterface
    ) {
        // Runs on every dismissal. When no button set the flag, it reports a cancel, which also
        // finishes the activity, and sends code 3.
        if (!isButtonClick.element) {
            activity.reportCancel()

            val result = CallResult()
            result.code = 3
            result.data = JsonParser2.toJson(HmCustomData(activity.dataModel.traceId), HmCustomData::class.java)

            activity.command?.onRemoteResult(
                "",
                result,
                activity.dataModel.mediaAppId ?: ""
            )
        }
    }

    private fun onDownloadDismiss(
        isButtonClick: Ref.BooleanRef,
        activity: DialogActivity,
        di: DialogInterface
    ) {
        // The button callbacks already report and finish, so only other dismissals report a cancel
        // here.
        if (!isButtonClick.element) {
            activity.reportCancel()
        }
    }

    private fun onRecallDismiss(
        isButtonClick: Ref.BooleanRef,
        activity: DialogActivity,
        di: DialogInterface
    ) {
        // Reports "0" only when no button was pressed, but finishes the activity on every
        // dismissal, because neither recall button callback finishes it.
        if (!isButtonClick.element) {
            TrackReporter.INSTANCE.reportDialogStatus(activity.dataModel, "0")
            HosLogger.instance.logDebug("Hm_down_recall InstallDialogActivity-> recall dialog dismiss")
        }
        activity.finish()
    }

}
