/*
 * Runs the in-game self-update flow for the hosting app: it asks the config provider whether a
 * newer build exists, decides whether to show the update dialog, and sends the user's choice to a
 * direct download, the game center or an app store. autoUpdateCPSelf is the entry point; it checks
 * the app's package info and the network, calls selfUpdateReq, then reads a stored timestamp
 * before showing the dialog. Each dialog click is reported with codes from getToastType,
 * checkGameCenterOrMarketDlSource and getMarketDlType. Session supplies every collaborator, and
 * its initIsCancel flag is checked before the dialog and again after a confirm.
 */
package com.hihonor.gamecenter.gamesdk.core.update

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.AppInfoBtoBean
import com.hihonor.gamecenter.gamesdk.core.bean.GetAppsUpdateResp
import com.hihonor.gamecenter.gamesdk.core.bean.SelfUpdateReq
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnClickListener
import com.hihonor.gamecenter.gamesdk.core.download.DownloadInfo
import com.hihonor.gamecenter.gamesdk.core.download.DownloadListener
import com.hihonor.gamecenter.gamesdk.core.download.DownloadManager
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.api.IUpdateModule
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnAutoSelfCheckListener
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnSelfCheckListener
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkUtil
import com.hihonor.gamesdk.okdownload.DownloadTask

class UpdateModule(private val session: Session) : IUpdateModule {

    private val TAG = "UpdateModule"
    /**
     * Package name used both for the store jump in activity2DownloadGc and for the install check
     * in isGcInstall.
     */
    private val GAME_CENTER_PKG = "com.hihonor.gamecenter"

    private var mUpdateRepRunnable: Runnable? = null

    /**
     * 更新弹窗提示类型：
     * 1、强更
     * 3、非强更且需恢复游戏中心
     * 2、其他
     */
    fun getToastType(isForceUpdate: Boolean, isRecoverGC: Boolean): String {
        // Force update takes priority over recovery: (true, true) gives "1", (false, true) gives
        // "3", and (false, false) gives "2".
        return when {
            isForceUpdate -> "1"
            isRecoverGC -> "3"
            else -> "2"
        }
    }

    /**
     * A missing package makes getPackageInfo throw NameNotFoundException; it is swallowed, so
     * packageInfo stays null and the method returns false.
     */
    private fun isInstall(pkgName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = AppContextProvider.sAppContext.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // do nothing
        }
        return packageInfo != null
    }

    /**
     * The url is used only in the browser branch; when the market is installed, the jump opens the
     * game center's market detail page and ignores it.
     */
    override fun activity2DownloadGc(url: String) {
        if (Utils.isMarketInstall()) {
            session.apiManager.appMarketDetailJump(JumpMarketDetailBean("jump_resource_app_market", GAME_CENTER_PKG))
            CoreLog.i(TAG, "activity2DownloadGc open  market detail page")
        } else {
            session.apiManager.appMarketDetailJump(
                JumpMarketDetailBean(
                    "jump_resource_open_browser",
                    GAME_CENTER_PKG,
                    true,
                    url
                )
            )
            CoreLog.i(TAG, "go2LinkDownload open browser")
        }
    }

    override fun autoUpdateCPSelf(onAutoSelfCheckListener: OnAutoSelfCheckListener) {
        val startTime = System.currentTimeMillis()
        val cPPackageName = session.packageName
        val cpPackageInfo = ApkManager.INSTANCE.getAppInfo(AppContextProvider.sAppContext, cPPackageName)
        // If the host app's own package info cannot be read, the method returns without calling
        // any method on onAutoSelfCheckListener.
        if (cpPackageInfo != null) {
            val network = NetworkUtil.isNetworkAvailable()
            // Offline case: the update client is told, the listener gets code 404 with a localized
            // hint, and the loading dialog is hidden before returning.
            if (!network) {
                CoreLog.d(TAG, "autoUpdateCPSelf noNetwork")
                session.updateClient.noNetwork()
                val hint = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_download_apk_net_error_hint)
                onAutoSelfCheckListener.onFail(404, hint)
                session.dialogProxy.hideLoading()
                return
            }

            selfUpdateReq(cpPackageInfo, object : OnSelfCheckListener {
                override fun onFail(code: Int, message: String) {
                    CoreLog.i(TAG, "updateCPSelf onFail message :$message")
                    onAutoSelfCheckListener.onFail(code, message)
                }

                override fun onSuccess(appInfoBtoBean: AppInfoBtoBean?) {
                    // The stored last-prompt time arrives through this callback, with 0L as the
                    // default when nothing has been saved.
                    session.apiManager.getPreferenceData("sp_key_force_update_show_time", 0L) {
                        val lastTime = it
                        // The dialog appears only when the server returned update data and either
                        // the update is forced or differentDays reports a nonzero value for the
                        // stored time. So a non-forced prompt for which differentDays returns 0
                        // falls to the else branch, which reports onSuccess(false).
                        if (appInfoBtoBean != null &&
                            (appInfoBtoBean.forceUpdate || TimeUtils.INSTANCE.differentDays(lastTime) != 0)
                        ) {
                            CoreLog.i(TAG, "updateCPSelf have NewVersion")

                            // Only non-forced prompts refresh the timestamp, so forced updates
                            // never affect the once-per-day check for optional ones.
                            if (!appInfoBtoBean.forceUpdate) {
                                // 记录提示升级的时间
                                session.apiManager.putPreferenceData(
                                    "sp_key_force_update_show_time",
                                    System.currentTimeMillis()
                                )
                            }
                            // The timestamp has already been written at this point, so a cancelled
                            // init still uses up the optional prompt for that day.
                            if (session.initIsCancel) {
                                return@getPreferenceData
                            }
                            // Computed once, before the dialog is shown, and captured by both
                            // click handlers so their reports share the same toast type.
                            val isRecoverGC = GameCenterJumpHelper().isRecoverGameCenter()
                            session.dialogProxy.showCPSelfDialog(
                                appInfoBtoBean,
                                object : OnClickListener {
                                    override fun cancel() {
                                        CoreLog.i(TAG, "showCPSelfDialog onCancel")
                                        // The first argument is "2" here and "1" in confirm, while
                                        // the second is "2" in both; the last two are derived by
                                        // the helper methods at the time of the click.
                                        session.reportManage.reportClickCPSelfDialog(
                                            "2",
                                            "2",
                                            checkGameCenterOrMarketDlSource(),
                                            getToastType(appInfoBtoBean.forceUpdate, isRecoverGC)
                                        )
                                        onAutoSelfCheckListener.onCancel()
                                    }

                                    override fun confirm(appStoreType: Int) {
                                        CoreLog.i(TAG, "showCPSelfDialog confirm")
                                        session.reportManage.reportClickCPSelfDialog(
                                            "1",
                                            "2",
                                            checkGameCenterOrMarketDlSource(),
                                            getToastType(appInfoBtoBean.forceUpdate, isRecoverGC),
                                            getMarketDlType(appStoreType, appInfoBtoBean.appStoreUpdateDeepLink)
                                        )

                                        // The click is reported before this check, so a confirm
                                        // made after init was cancelled is still reported but
                                        // triggers no further action or callback.
                                        if (session.initIsCancel) {
                                            return
                                        }
                                        // Type 0 downloads the APK directly, type 1 jumps without
                                        // a deep link, and type 2 passes the server's deep link;
                                        // any other value does nothing.
                                        when (appStoreType) {
                                            0 -> {
                                                CoreLog.e(TAG, "check gameCenter or Market not exist")
                                                downLoadCPSelf(
                                                    appInfoBtoBean,
                                                    onAutoSelfCheckListener
                                                )
                                            }
                                            1 -> {
                                                session.updateClient
                                                    .toJumpGameCenterOrMarketApp(
                                                        onAutoSelfCheckListener,
                                                        1
                                                    )
                                            }
                                            2 -> {
                                                session.updateClient
                                                    .toJumpGameCenterOrMarketApp(
                                                        onAutoSelfCheckListener,
                                                        2,
                                                        appInfoBtoBean.appStoreUpdateDeepLink
                                                    )
                                            }
                                        }
                                    }
                                }
                            )
                        } else {
                            //没有最新版本，直接调用回调
                            onAutoSelfCheckListener.onSuccess(false)
                            CoreLog.i(TAG, "updateCPSelf haveNot NewVersion")
                        }
                    }
                }
            })
        }
    }

    /**
     * Game center is checked first, so a device with both the game center and the app market
     * installed reports "1"; with neither installed it reports "3".
     */
    fun checkGameCenterOrMarketDlSource(): String {
        val gc = ApkManager.INSTANCE.getAppInfo(AppContextProvider.sAppContext, "com.hihonor.gamecenter")
        val am = ApkManager.INSTANCE.getAppInfo(AppContextProvider.sAppContext, "com.hihonor.appmarket")
        return when {
            gc != null -> "1"
            am != null -> "2"
            else -> "3"
        }
    }

    /**
     * A successful download only logs, so the listener hears nothing from here on success; cancel
     * maps to onCancel and error maps to onFail with code 502.
     */
    fun downLoadCPSelf(appInfoBtoBean: AppInfoBtoBean, onAutoSelfCheckListener: OnAutoSelfCheckListener) {
        session.updateClient.downLoadCPSelf(
            appInfoBtoBean,
            onAutoSelfCheckListener,
            object : DownloadListener() {
                override fun cancel() {
                    CoreLog.i(TAG, "downloadCPSelf onCancel")
                    onAutoSelfCheckListener.onCancel()
                }

                override fun success(filePath: String) {
                    CoreLog.i(TAG, "downloadCPSelf success")
                }

                override fun error() {
                    CoreLog.i(TAG, "downloadCPSelf error")
                    onAutoSelfCheckListener.onFail(
                        502,
                        "Download error"
                    )
                }
            })
    }

    /**
     * Every callback in this listener only logs under the "downloadTest" tag, so the caller
     * receives no progress, result or error.
     */
    override fun download(url: String, pkgName: String) {
        val downloadInfo = DownloadInfo()
        downloadInfo.setUrl(url)
        downloadInfo.setPackageName(pkgName)
        val downloadListener = object : DownloadListener() {
            override fun taskStart(task: DownloadTask) {
                CoreLog.d("downloadTest", "taskStart")
            }

            @Suppress("MagicNumber")
            override fun progress(task: DownloadTask, currentOffset: Int) {
                CoreLog.d("downloadTest", "progress->$currentOffset")
            }

            override fun error() {
                CoreLog.i("downloadTest", "error")
            }

            override fun success(filePath: String) {
                CoreLog.d("downloadTest", "success filePath->$filePath")
            }

            override fun cancel() {
                CoreLog.i("downloadTest", "cancel")
            }
        }
        DownloadManager.getInstance().runDownloadTask(downloadListener, downloadInfo)
    }

    /**
     * Only appStoreType 2 yields a code; every other type yields "". Example: type 2 with a null
     * or empty deep link gives "2". Type 2 with a deep link, automatic market update supported and
     * Utils.isHonor true gives "1". If either of those last two conditions fails, it gives "2".
     */
    fun getMarketDlType(appStoreType: Int, appStoreDeepLink: String? = null) = when (appStoreType) {
        2 -> {
            when {
                appStoreDeepLink.isNullOrEmpty() -> "2"
                !session.updateClient.isSupportAutomaticUpdateAppMarket() -> "2"
                Utils.isHonor -> "1"
                else -> "2"
            }
        }
        else -> ""
    }

    override fun honorServiceInstallFinish() {
        session.updateClient.honorServiceInstallFinish()
    }

    fun isGcInstall(): Boolean {
        return isInstall(GAME_CENTER_PKG)
    }

    /**
     * The listener's onSuccess carries either usable update data or null, and callers treat null
     * as "no new version".
     */
    override fun selfUpdateReq(appInfo: PackageInfo, listener: OnSelfCheckListener) {
        val selfUpdateReq = SelfUpdateReq()
        selfUpdateReq.packageName = appInfo.packageName
        selfUpdateReq.versionCode = appInfo.versionCode

        session.configProvider.requestAppUpdate(object : ConfigListener<GetAppsUpdateResp> {
            override fun onSuccess(response: GetAppsUpdateResp) {
                // A response whose data exists but has an empty apkUrl is treated the same as no
                // data, so an update without a download address never reaches the dialog.
                if (response.data != null && response.data?.apkUrl.isNullOrEmpty().not()) {
                    listener.onSuccess(response.data)
                } else {
                    listener.onSuccess(null)
                }
            }

            override fun onFail(code: Int, message: String) {
                CoreLog.e(TAG, "requestAppUpdate code: $code," + "message： $message")
                // Only the SERVICE_NOT_SUPPORT failure replaces the server message with a
                // localized hint and hides the loading dialog. Other failures pass the original
                // code and message through and leave the loading state to the caller.
                if (code == ErrorCode.SERVICE_NOT_SUPPORT.code) {
                    val hint = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_no_service_tips)
                    listener.onFail(code, hint)
                    session.dialogProxy.hideLoading()
                } else {
                    listener.onFail(code, message)
                }
            }
        })
    }
}
