/*
 * Drives the self-upgrade flow for the session's client app. It either hands the user off to an
 * installed game-center or app-market app through the session's apiManager, or starts an APK
 * download whose state events come back through downLoadResultUpdate. downLoadCPSelf or
 * downloadCPSelf must run first, because they store the app info bean and both listeners in fields
 * that later download events read. downLoadResultUpdate turns each event into a Runnable on the UI
 * thread. That Runnable drives the session's progress dialog, installs the file on success, and
 * offers a retry or network-settings dialog on error. Separately, downLoadH5OfflineFiles fetches a
 * file through DownloadManager and installs it as an offline package when the config name matches.
 */
package com.hihonor.gamecenter.gamesdk.core.update

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.InstallPackageBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.ApkDownloadInfoBean
import com.hihonor.gamecenter.gamesdk.core.bean.AppInfoBtoBean
import com.hihonor.gamecenter.gamesdk.core.bean.UnionPluginSysConfigValue
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.download.DownloadInfo
import com.hihonor.gamecenter.gamesdk.core.download.DownloadListener
import com.hihonor.gamecenter.gamesdk.core.download.DownloadManager
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.offline.OfflinePackageManager
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnAutoSelfCheckListener
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnHonorDownLoadListener
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnHonorServiceCheckListener
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkUtil
import com.hihonor.gamecenter.gamesdk.core.utils.ToastUtils
import com.hihonor.gamesdk.okdownload.DownloadTask

/**
 * Per-flow state lives in mutable fields, so one instance follows one upgrade at a time. A second
 * download call overwrites the bean and listeners that events from the first download would report
 * to.
 */
class UpdateClient(private val session: Session) {
    private val TAG = "UpdateClient"

    // 监听驱动类
    private var mOnHonorServiceCheckListener: OnHonorServiceCheckListener? = null

    /**
     * Sent as the autodownload query parameter in the deep link that jumpToGameCenter builds.
     */
    private val AUTO_UPDATE_IN_GAME_CENTER = "1" // 游戏中心跳转时的自动下载参数

    /**
     * Set by both download entry points. downLoadResultUpdate reads forceUpdate from it for the
     * progress dialog and force-unwraps it in the error dialog callbacks, so an error event must
     * not arrive before an entry point has run.
     */
    private var mAppInfoBtoBean: AppInfoBtoBean? = null // 安装包信息

    private var mOnAutoSelfCheckListener: OnAutoSelfCheckListener? = null // 监听驱动类

    /**
     * 下载结果的回调
     */
    private var mDownloadListener: DownloadListener? = null

    /**
     * Passed to the service-check listener in honorServiceInstallFinish.
     */
    private var mAccountUpdateInfo: ApkDownloadInfoBean? = null

    /**
     * Milliseconds passed to the progress dialog's dismiss, so a final message such as cancel,
     * success or error stays visible briefly before the dialog closes.
     */
    private val DIALOG_DISMISS_DELAY = 500L

    /**
     * 检测游戏中心 deep link 跳转
     *
     * @param mOnAutoSelfCheckListener OnAutoSelfCheckListener
     * @return true 游戏中心存在，执行跳转 false 游戏中心不存在，不执行跳转指令
     */
    fun checkGCDeeplinkAndJump(
        mOnAutoSelfCheckListener: OnAutoSelfCheckListener?,
        canSelfUpgrade: Boolean = true,
    ): Boolean {
        // Presence means ApkManager returned non-null info for the game-center package. Only then
        // is the detail jump requested with canSelfUpgrade passed through, and the caller's
        // self-check ends with onCancel rather than a success callback.
        try {
            val apkVersionInfo = ApkManager.INSTANCE.getAppInfo(
                AppContextProvider.sAppContext,
                "com.hihonor.gamecenter"
            )
            if (null != apkVersionInfo) {
                session.apiManager.appMarketDetailJump(
                    JumpMarketDetailBean(
                        "jump_resource_game_center",
                        session.packageName,
                        canSelfUpgrade
                    )
                )
                CoreLog.i(TAG, "checkGCDeeplinkAndJump  onCancel")
                mOnAutoSelfCheckListener?.onCancel()
                return true
            }
            // Package not installed: returns false without calling the listener, so the caller
            // picks another path.
            return false
        } catch (e: Exception) {
            // An exception from either the lookup or the jump request ends with onFail code 508
            // and false, not onCancel.
            CoreLog.e(TAG, "check game center DeeplinkAndJump " + e.message)
            mOnAutoSelfCheckListener?.onFail(508, "Cancel the installation")
            return false
        }
    }

    /**
     * 检测 应用商店 deep link 跳转
     *
     * @param mOnAutoSelfCheckListener OnAutoSelfCheckListener
     * @return true 应用商店存在，执行跳转 false 应用商店不存在，不执行跳转指令
     */
    private fun checkAppMarketDeeplinkAndJump(mOnAutoSelfCheckListener: OnAutoSelfCheckListener?)
            : Boolean {
        // Same pattern as checkGCDeeplinkAndJump, but for the app-market package and with no
        // canSelfUpgrade argument. Only downloadCPSelf calls it, and failures report code 511.
        try {
            val apkVersionInfo = ApkManager.INSTANCE.getAppInfo(
                AppContextProvider.sAppContext,
                "com.hihonor.appmarket"
            )
            if (null != apkVersionInfo) {

                session.apiManager.appMarketDetailJump(
                    JumpMarketDetailBean(
                        "jump_resource_app_market",
                        session.packageName
                    )
                )

                CoreLog.i(TAG, "checkAppMarketDeeplinkAndJump  onCancel")
                // 回调
                mOnAutoSelfCheckListener?.onCancel()

                return true
            }
            return false
        } catch (e: Exception) {
            CoreLog.e(e.message.toString())

            // 回调
            mOnAutoSelfCheckListener?.onFail(511, "Cancel the installation")
            return false
        }
    }

    /**
     * 判断应用商店是否支持自动更新跳转
     *
     * @return true 支持，false 不支持
     */
    fun isSupportAutomaticUpdateAppMarket(): Boolean {
        // 应用商店版本需不低于 160033000
        val apkVersionInfo = ApkManager.INSTANCE.getAppInfo(
            AppContextProvider.sAppContext,
            "com.hihonor.appmarket"
        )
        // versionCode is deprecated from API 28 in favour of longVersionCode, hence the SDK
        // branch. Both compare against the same threshold, e.g. 160032999 gives false and
        // 160033000 gives true. A missing package also gives false.
        return if (apkVersionInfo != null) {
            val r = if (Build.VERSION.SDK_INT < 28) {
                apkVersionInfo.versionCode.toLong() >= 160033000 //建议更新版本号
            } else {
                apkVersionInfo.longVersionCode >= 160033000 //建议更新版本号
            }
            r
        } else {
            false
        }
    }

    /**
     * 自升级CP下载：先检查网络，无网络时提示并回调失败
     *
     * @param appInfoBtoBean   应用商店查询的详情信息
     * @param onAutoSelfCheckListener   下载结果回调
     */
    fun downLoadCPSelf(
        appInfoBtoBean: AppInfoBtoBean,
        onAutoSelfCheckListener: OnAutoSelfCheckListener,
        mDownloadListener: DownloadListener?,
    ) {
        // The network is checked before any field is stored, so on failure the previous bean and
        // listeners remain. The user gets the network dialog, and the listener gets code 404 with
        // the localized hint.
        if (!NetworkUtil.isNetworkAvailable()) {
            CoreLog.d(TAG, "downLoadCPSelf noNetwork")
            noNetwork()
            onAutoSelfCheckListener.onFail(
                404,
                AppContextProvider.sAppContext.resources.getString(
                    R.string.game_sdk_download_apk_net_error_hint
                )
            )
            return
        }
        // Stored before the URL check so later download events, including a retry from the error
        // dialog, can reach them.
        mAppInfoBtoBean = appInfoBtoBean
        mOnAutoSelfCheckListener = onAutoSelfCheckListener
        this.mDownloadListener = mDownloadListener
        // Only a non-empty URL that Utils.isHttpStartUrl accepts starts a download. Otherwise a
        // toast is shown and no listener is called.
        if (!appInfoBtoBean.apkUrl.isNullOrEmpty() && Utils.isHttpStartUrl(appInfoBtoBean.apkUrl)) {
            // If session init was cancelled, returns silently with no callback, although the
            // fields above are already replaced.
            if (session.initIsCancel) {
                return
            }
            CoreLog.i(TAG, "downloadCPSelf start")
            // The download itself runs through apiManager. Its start, progress and result arrive
            // later as DownLoadResultBean states in downLoadResultUpdate.
            session.apiManager.startDownload(
                StartDownloadBean(
                    "download_start",
                    appInfoBtoBean.packageName,
                    appInfoBtoBean.apkUrl
                )
            )
        } else {
            ToastUtils.INSTANCE.show(R.string.game_sdk_app_not_support_download)
        }
    }

    /**
     * 自升级CP下载：应用商店信息【应用商店有更新，则跳转至详情页】
     *
     * @param appInfoBtoBean   应用商店查询的详情信息
     * @param onAutoSelfCheckListener   下载结果回调
     */
    fun downloadCPSelf(
        appInfoBtoBean: AppInfoBtoBean,
        onAutoSelfCheckListener: OnAutoSelfCheckListener,
        mDownloadListener: DownloadListener?,
    ) {
        // Unlike downLoadCPSelf, this checks no network first and prefers the app market. When
        // that package exists, the user is sent to its detail page and the listener has already
        // received onCancel, so nothing is downloaded.
        mAppInfoBtoBean = appInfoBtoBean
        mOnAutoSelfCheckListener = onAutoSelfCheckListener
        this.mDownloadListener = mDownloadListener
        if (!checkAppMarketDeeplinkAndJump(onAutoSelfCheckListener)) {
            // An empty URL and a non-http URL both end in the same toast, without a listener
            // callback.
            if (!appInfoBtoBean.apkUrl.isNullOrEmpty()) {
                if (Utils.isHttpStartUrl(appInfoBtoBean.apkUrl)) {
                    // A cancelled session init stops here silently, as in downLoadCPSelf.
                    if (session.initIsCancel) {
                        return
                    }
                    CoreLog.i(TAG, "downloadCPSelf start")
                    session.apiManager.startDownload(
                        StartDownloadBean(
                            "download_start",
                            appInfoBtoBean.packageName,
                            appInfoBtoBean.apkUrl
                        )
                    )
                } else {
                    ToastUtils.INSTANCE.show(R.string.game_sdk_app_not_support_download)
                }
            } else {
                ToastUtils.INSTANCE.show(R.string.game_sdk_app_not_support_download)
            }
        } else {
            CoreLog.i(TAG, "downloadCPSelf market")
            return
        }
    }

    /**
     * 跳转至游戏中心或应用商店
     *
     * @param autoSelfCheckListener   跳转后回调取消
     * @param checkTag   GAME_CENTER_EXIST 或 MARKET_EXIST
     * @param appMarketUrl   应用商店自动更新跳转地址
     */
    @SuppressLint("SuspiciousIndentation")
    fun toJumpGameCenterOrMarketApp(autoSelfCheckListener: OnAutoSelfCheckListener?,
                                    checkTag: Int,
                                    appMarketUrl: String? = null) {
        // Three routes. GAME_CENTER_EXIST opens the game-center deep link with auto download. The
        // app-market automatic-update URL is used only when checkTag is MARKET_EXIST, a URL is
        // given, the market version passes isSupportAutomaticUpdateAppMarket and Utils.isHonor
        // holds. Every other case makes a detail-page jump.
        if (checkTag == GAME_CENTER_EXIST) {
            jumpToGameCenter()
        } else if (checkTag == MARKET_EXIST && !appMarketUrl.isNullOrEmpty() && isSupportAutomaticUpdateAppMarket()
            && Utils.isHonor) {
            // CLEAR_TOP plus NEW_TASK start the target in its own task and clear activities above
            // an existing instance of it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appMarketUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CoreLog.i(TAG, "appMarket Automatic Update jump ")
            session.apiManager.intentStartActivity(intent,
                onFailure = {
                    CoreLog.d(TAG, "appMarket Automatic Update jump fail")
                }, onSuccess = {
                    CoreLog.d(TAG, "appMarket Automatic Update jump success")
                }
            )
        } else {
            // Also reached for NO_EXIST, or for MARKET_EXIST when the automatic-update route is
            // not possible; both map to the app-market resource name.
            val checkTagInfo = getInfoForGameCenterOrMarket(checkTag)
            session.apiManager.appMarketDetailJump(
                JumpMarketDetailBean(
                    checkTagInfo,
                    session.packageName
                )
            )
        }
        // onCancel is sent whichever route ran and whether or not the activity start succeeded,
        // since those outcomes are only logged.
        CoreLog.i(TAG, "checkGCDeeplinkAndJump  onCancel")
        autoSelfCheckListener?.onCancel()
    }

    /**
     * Any tag other than GAME_CENTER_EXIST, including NO_EXIST, maps to the app-market resource.
     */
    private fun getInfoForGameCenterOrMarket(checkTag: Int): String {
        return if (checkTag == GAME_CENTER_EXIST) {
            // 游戏中心存在
            "jump_resource_game_center"
        } else {
            // 游戏中心不存在
            "jump_resource_app_market"
        }
    }

    /**
     * Values accepted as checkTag by toJumpGameCenterOrMarketApp.
     */
    companion object {
        const val NO_EXIST = 0
        const val GAME_CENTER_EXIST = 1
        const val MARKET_EXIST = 2
    }

    // 跳转到游戏中心并自动下载更新
    private fun jumpToGameCenter() {
        // The client package name fills both apkname and thirdsourceid in the link.
        val packageName = session.clientPackageName
        var deeplink = "gamecenter://contents?" + "pageid=1002" + "&apkname=%1s" +
                "&thirdsourceid=%2s" + "&autodownload=%3s"
        // %1s, %2s and %3s set a minimum width of one, so a shorter value would be padded with a
        // space. The replace strips every space from the built URL.
        val url = String.format(
            deeplink,
            packageName,
            packageName,
            AUTO_UPDATE_IN_GAME_CENTER
        ).replace(" ", "")
        // GameCenterJumpHelper appends extra parameters built from the client package name and the
        // codes "11" and "01". The result replaces the formatted URL as the intent data.
        deeplink = GameCenterJumpHelper().getAddParamDeepLinkUrl(url, session.clientPackageName, "11", "01")

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(deeplink)

        // Success or failure of the start is only logged. toJumpGameCenterOrMarketApp sends
        // onCancel either way.
        session.apiManager.intentStartActivity(intent,
            onFailure = {
                CoreLog.d(TAG, "gameCenter Automatic Update jump fail")
            }, onSuccess = {
                CoreLog.d(TAG, "gameCenter Automatic Update jump success")
            }
        )
    }

    /**
     * Each known state becomes a Runnable that is posted to the UI thread at the end. Any other
     * state string returns with nothing posted.
     */
    fun downLoadResultUpdate(params: DownLoadResultBean) {
        CoreLog.i("downLoadResultUpdate start params =$params")
        val task = when (params.downLoadState) {
            "taskStart" -> {
                // The progress dialog appears only if a download entry point stored a bean. Its
                // forceUpdate goes to the dialog, and isAccountService is false here.
                Runnable {
                    mAppInfoBtoBean?.let {
                        showProgressDialog(it.forceUpdate, false)
                        session.dialogProxy.getProgressDialog()?.setMessage(
                            R.string.game_sdk_game_service_downloading
                        )
                        CoreLog.i("downLoadResultUpdate start  showProgressDialog")
                    }
                }
            }

            "progress" -> {
                // A cancelled session init during progress posts its own Runnable and returns
                // early, skipping the final post. The dialog shows the cancel message and
                // dismisses after the delay, and the download listener gets cancel.
                if (session.initIsCancel) {
                    //取消下载
                    MultipleExecutor.runOnUiThread(Runnable {
                        session.dialogProxy.getProgressDialog()?.setMessage(R.string.game_sdk_download_cancel)
                            ?.dismiss(DIALOG_DISMISS_DELAY)
                        mDownloadListener?.cancel()
                    })
                    return
                } else {
                    Runnable {
                        // params.progress is passed straight to the dialog. With no progress
                        // dialog the update is dropped.
                        session.dialogProxy.getProgressDialog()?.updateProgress(params.progress)
                    }
                }
            }
            "success" -> {
                // The install is started first, then the download listener receives the path. The
                // self-check listener then gets onCancel, not a success callback.
                Runnable {
                    selfDownloadSuccess(params.filePath, false)
                    mDownloadListener?.success(params.filePath)
                    CoreLog.i(TAG, "down load success  onCancel")
                    mOnAutoSelfCheckListener?.onCancel()
                }
            }

            "cancel" -> {
                Runnable {
                    // An explicit cancel event shows the same message-and-dismiss sequence as a
                    // cancelled init during progress.
                    session.dialogProxy.getProgressDialog()?.setMessage(R.string.game_sdk_download_cancel)
                        ?.dismiss(DIALOG_DISMISS_DELAY)
                    mDownloadListener?.cancel()
                }
            }

            "error" -> {
                // On error the progress dialog closes. Then the install-error dialog with retry
                // appears, or the network dialog if the device is offline.
                Runnable {
                    downloadError(object : OnHonorDownLoadListener {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, msg: String) {
                        }

                        override fun onPositive() {
                        }

                        override fun onCancel(code: Int, msg: String) {
                        }
                    }, object : CommonClickListener {
                        // Retry hides the progress dialog and calls downloadCPSelf again with the
                        // stored bean and listeners, so the app-market check runs once more before
                        // any download.
                        override fun positive(dialog: CommonDialog) {
                            dialog.dismiss()
                            session.dialogProxy.hideProgressDialog()
                            downloadCPSelf(
                                mAppInfoBtoBean!!, mOnAutoSelfCheckListener!!, mDownloadListener
                            )
                        }

                        // Declining a forced update reports failure code 302. An optional update
                        // just ends with onCancel.
                        override fun negative() {
                            if (mAppInfoBtoBean!!.forceUpdate) {
                                // 回调
                                mOnAutoSelfCheckListener?.onFail(302, "Cancel the installation")
                            } else {
                                CoreLog.i("downloadError   mOnAutoSelfCheckListener onCancel")
                                mOnAutoSelfCheckListener!!.onCancel()
                            }
                        }

                        // An abnormal close of the error dialog ends the same way as declining.
                        override fun abnormal() {
                            if (mAppInfoBtoBean!!.forceUpdate) {
                                // 回调
                                mOnAutoSelfCheckListener?.onFail(302, "Cancel the installation")
                            } else {
                                CoreLog.i("downloadError   mOnAutoSelfCheckListener onCancel")
                                mOnAutoSelfCheckListener!!.onCancel()
                            }
                        }
                    })
                }
            }

            else -> {
                return
            }
        }
        MultipleExecutor.runOnUiThread(task)
    }

    /**
     * With a progress dialog, the install starts only after the dialog shows success at 100 and
     * dismisses after the delay. Without one, the install starts at once. The only caller passes
     * false for isHonorService.
     */
    private fun selfDownloadSuccess(filePath: String, isHonorService: Boolean) {
        var isInstall = false
        if (session.dialogProxy.getProgressDialog() != null) {
            CoreLog.d(
                TAG, "core selfDownloadSuccess: "
                        + filePath + " isHonorService: " + isHonorService
            )
            session.dialogProxy.getProgressDialog()?.setMessage(R.string.game_sdk_download_success)
                ?.updateProgress(100)
                ?.dismiss(DIALOG_DISMISS_DELAY) {
                    session.apiManager.installPackageNormal(
                        InstallPackageBean(
                            filePath,
                            isHonorService
                        )
                    )
                    CoreLog.d(TAG, "core selfDownloadSuccess dismiss installPackageNorma: $isInstall")
                }
        } else {
            session.apiManager.installPackageNormal(InstallPackageBean(filePath, isHonorService))
            CoreLog.d(
                TAG,
                "core selfDownloadSuccess progressDialog is null installPackageNorma: $isInstall"
            )
        }
        CoreLog.d(TAG, " core selfDownloadSuccess end isInstall: $isInstall")
    }

    /**
     * Hides the progress dialog, then reports success at most once and clears the listener, so a
     * repeat call finds it null. When Utils.isFastClick returns true, the report is skipped and
     * the listener stays set.
     */
    fun honorServiceInstallFinish() {
        session.dialogProxy.hideProgressDialog()
        if (!Utils.isFastClick()) {
            mOnHonorServiceCheckListener?.onSuccess(false, mAccountUpdateInfo)
            mOnHonorServiceCheckListener = null
        }
    }

    /**
     * The network check runs after the dismiss delay, when the follow-up dialog is chosen. If
     * offline, the network dialog is shown and the download listener gets error.
     */
    private fun downloadError(
        onDownLoadListener: OnHonorDownLoadListener? = null,
        positiveRetryListener: CommonClickListener,
    ) {
        session.dialogProxy.getProgressDialog()?.setMessage(R.string.game_sdk_download_error)
            ?.dismiss(DIALOG_DISMISS_DELAY) {
                // Only the online case offers a retry, through positiveRetryListener in the
                // install-error dialog.
                if (NetworkUtil.isNetworkAvailable()) {
                    session.dialogProxy.showInstallErrorDialog(
                        positiveRetryListener
                    )
                } else {
                    CoreLog.d(TAG, "downloadError noNetwork")
                    noNetwork(onDownLoadListener)
                    mDownloadListener?.error()
                }
            }
    }

    /**
     * Checks the network first. If offline, only the network dialog is shown and no listener is
     * notified.
     */
    fun downLoadH5OfflineFiles(name: String, value: UnionPluginSysConfigValue?) {
        if (NetworkUtil.isNetworkAvailable()) {
            val info = DownloadInfo()
            // A null value leaves url null.
            info.url = value?.downUrl
            info.packageName = ""
            val downLoadH5OfflineFiles = object : DownloadListener() {
                override fun taskStart(task: DownloadTask) {
                    CoreLog.i(TAG, "downLoadH5OfflineFiles taskStart type name=$name")
                }

                override fun progress(task: DownloadTask, progress: Int) {
                    CoreLog.d(TAG, "downLoadH5OfflineFiles progress->$progress")
                }

                override fun success(filePath: String) {
                    CoreLog.d(TAG, "downLoadH5OfflineFiles success")
                    // Only the sdk_h5_activity_config name is installed as an offline package. For
                    // other names the downloaded file is only logged.
                    if (name == "sdk_h5_activity_config") {
                        OfflinePackageManager.INSTANCE.installOfflinePackageFile(filePath)
                    }
                }

                override fun cancel() {
                    CoreLog.i("downLoadH5OfflineFiles cancel")
                }

                override fun error() {
                    CoreLog.i("downLoadH5OfflineFiles error")
                }
            }
            DownloadManager.getInstance().runDownloadTask(downLoadH5OfflineFiles, info)
        } else {
            CoreLog.d(TAG, "downLoadH5OfflineFiles noNetwork")
            noNetwork()
        }
    }

    /**
     * Shows the network-error dialog. Every button path reports code 506 to the optional listener,
     * and only positive also opens system settings.
     */
    fun noNetwork(onDownLoadListener: OnHonorDownLoadListener? = null) {
        CoreLog.d(TAG, "UpdateClient noNetwork  -> ")
        val commonClickListener = object : CommonClickListener {
            override fun abnormal() {
                onDownLoadListener?.onError(
                    506,
                    "HONOR ID cancel the installation"
                )
            }

            override fun negative() {
                onDownLoadListener?.onError(
                    506,
                    "HONOR ID cancel the installation"
                )
            }

            override fun positive(dialog: CommonDialog) {
                // 打开系统设置界面
                val intent =
                    Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // ActivityNotFoundException is caught here, so even if the start throws it, the
                // dialog is still dismissed and the listener still notified.
                try {
                    session.apiManager.intentStartActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    CoreLog.e(
                        "noNetwork ActivityNotFoundException -> " + e.message
                    )
                }
                CoreLog.i(TAG, "noNetwork dismissFromUserClickToJumpToOtherApp")
                // Dismisses the dialog by way of the jump to another app, after the settings start
                // was attempted.
                dialog.dismissFromUserClickToJumpToOtherApp()

                onDownLoadListener?.onError(
                    506,
                    "HONOR ID filed the installation"
                )
            }
        }
        session.dialogProxy.showNetworkErrorDialog(commonClickListener)
    }

    /**
     * isAccountService is passed on to the dialog together with forceUpdate. The same pair is
     * reused when the dialog is re-shown.
     */
    private fun showProgressDialog(forceUpdate: Boolean, isAccountService: Boolean) {
        session.dialogProxy.showProgressDialog(
            forceUpdate,
            isAccountService,
            object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {}

                // An abnormal close re-shows the dialog with the same arguments, so it comes back
                // whenever it ends this way.
                override fun abnormal() {
                    showProgressDialog(forceUpdate, isAccountService)
                }

                override fun negative() {
                    CoreLog.i("downLoadResultUpdate start showProgressDialog cancel ")
                    // The user's cancel is sent as a download_cancel request through apiManager.
                    // The dialog itself is closed only when a cancel event later reaches
                    // downLoadResultUpdate.
                    session.apiManager.startDownload(
                        StartDownloadBean(
                            "download_cancel"
                        )
                    )
                }
            })
    }
}
