/*
 * Resolves a game-community deep link for the calling game and opens it in the game center app,
 * offering to reinstall that app from the system scan-install list when it is missing. handle()
 * requests the link; a usable link is stored and tryJumpToGameCenter runs as a MultipleExecutor
 * task, which launches the link, shows a reinstall dialog or answers that jumping is unsupported.
 * A confirmed reinstall runs recoverGameCenter and, when it installs something, loops back into
 * tryJumpToGameCenter. The fields mCommunityDeeplink and recovered carry state between these
 * steps, and recovered limits reinstalling to one attempt. Results reach callback.onResult as a
 * JumpCommunityResultBean, always wrapped in ApiException.SUCCESS_RESULT, so failures travel only
 * as the bean's code.
 */
package com.hihonor.gamecenter.gamesdk.core.community

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.TextUtils
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.android.app.PackageManagerEx
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.CommunityDeeplinkResp
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.ReflectionHelper

/** 游戏社区模块功能处理类 */
class CommunityModule(
    private val request: RequestWithSession,
    private val callback: AsyncBusinessHandler.Callback
) {

    companion object {
        private const val TAG = "Community"
        private const val GAME_CENTER_PACKAGE_NAME = "com.hihonor.gamecenter"
        /**
         * Suffix matched against scan-install list entries in recoverGameCenter; every entry
         * ending with it is installed, not just the first.
         */
        private const val GAME_CENTER_APP_END_PATH = "GameCenter"

        /**
         * Class and method names checked through ReflectionHelper, so the direct PackageManagerEx
         * and ActivityManagerEx calls are made only after these methods were found.
         */
        private const val CLASS_PACKAGE_MANAGER_EX = "com.hihonor.android.app.PackageManagerEx"
        private const val METHOD_GET_SCAN_INSTALL_LIST = "getScanInstallList"
        private const val METHOD_SCAN_INSTALL_APK = "scanInstallApk"

        private const val CLASS_ACTIVITY_MANAGER_EX = "com.hihonor.android.app.ActivityManagerEx"
        private const val METHOD_START_ACTIVITY = "startActivityOneStep"
    }

    /**
     * Set only from a successful response with a non-empty link, before any jump is tried;
     * jumpToGameCenter reads it.
     */
    private var mCommunityDeeplink: String? = null
    /**
     * Becomes true once a matching entry has gone through scanInstallApk; tryJumpToGameCenter then
     * answers not-supported instead of offering the dialog again, and jumpToGameCenter reports the
     * recover result.
     */
    private var recovered: Boolean = false

    private fun fetchCommunityDeeplink() {
        // 请求获取深链接地址
        request.session.respository.getGameCenterCommunityDeeplink(
            object : ResponseListener<CommunityDeeplinkResp> {
                override fun onSuccess(resp: CommunityDeeplinkResp) {
                    // A missing data object and an empty link are both treated like a failed
                    // request: the caller gets the no-community result.
                    if (resp.data != null && !TextUtils.isEmpty(resp.data!!.communityDeeplink)) {
                        // The jump check runs as a MultipleExecutor task rather than inside the
                        // response listener.
                        mCommunityDeeplink = resp.data!!.communityDeeplink
                        // 尝试拉起游戏中心
                        MultipleExecutor.executeTask { tryJumpToGameCenter() }
                    } else {
                        CoreLog.i(TAG, "not configured")
                        // 未配置跳转地址
                        noCommunityConfiguredResult()
                    }
                }

                // A failed request is answered with the same no-community code as an unconfigured
                // link, so the caller cannot tell the two apart.
                override fun onFail(code: Int, message: String) {
                    CoreLog.i(TAG, "fail:$message")
                    // 获取深链接失败
                    noCommunityConfiguredResult()
                }
            }
        )
    }

    /**
     * 判断是否安装游戏中心
     */
    private fun isInstallGameCenter(): Boolean {
        // getPackageInfo throws when the package is absent; the catch turns that, and any other
        // error, into false.
        try {
            val packageInfo: PackageInfo?
            packageInfo =
                AppContextProvider.sAppContext.packageManager.getPackageInfo(
                    GAME_CENTER_PACKAGE_NAME, 0
                )
            if (packageInfo != null) {
                return true
            } else {
                CoreLog.i(TAG, "app version is null")
                return false
            }
        } catch (e: Throwable) {
            CoreLog.i(TAG, "cannot find the app," + e.message)
            return false
        }
    }

    /**
     * 判断是否支持多窗口打开页面，需为荣耀设备
     */
    private fun isSupportMultiWindow(): Boolean {
        // Multi-window launch needs a Honor device and startActivityOneStep(Context, Intent, Int)
        // found by reflection; on any other device this is false.
        if (Utils.isHonor) {
            val hasMethod: Boolean =
                ReflectionHelper.hasMethod(
                    CLASS_ACTIVITY_MANAGER_EX, METHOD_START_ACTIVITY, Context::class.java,
                    Intent::class.java, Int::class.java
                )
            return hasMethod
        } else {
            return false
        }
    }

    /**
     * 判断是否支持重新安装游戏中心，需为荣耀设备
     */
    private fun isSupportRecover(): Boolean {
        // Recovery needs both getScanInstallList() and scanInstallApk(String); a device with only
        // one of them reports no support.
        if (Utils.isHonor) {
            val isSupportRecover =
                ReflectionHelper.hasMethod(CLASS_PACKAGE_MANAGER_EX, METHOD_GET_SCAN_INSTALL_LIST) &&
                    ReflectionHelper.hasMethod(CLASS_PACKAGE_MANAGER_EX, METHOD_SCAN_INSTALL_APK, String::class.java)
            return isSupportRecover
        } else {
            return false
        }
    }

    /**
     * 跳转至游戏中心
     */
    private fun jumpToGameCenter() {
        var intent = Intent(Intent.ACTION_VIEW)
        var deepLinkUrl: String? = mCommunityDeeplink
        // GameCenterJumpHelper extends the link with the client package name and two fixed
        // arguments; an empty link is parsed unchanged.
        if (!deepLinkUrl.isNullOrEmpty()) {
            val helper: GameCenterJumpHelper = GameCenterJumpHelper()
            deepLinkUrl =
                helper.getAddParamDeepLinkUrl(deepLinkUrl, request.session.clientPackageName,
                    "28", "04")
        }
        intent.data = Uri.parse(deepLinkUrl)
        // NEW_TASK lets the activity start from the application context passed to
        // startActivityOneStep; CLEAR_TOP finishes activities above an existing instance of the
        // target.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // 支持多窗口，多窗口跳转界面，不需要跳转结果回调
        if (isSupportMultiWindow()) {
            // No launch result is awaited: if the call does not throw, success is returned and
            // jump result 0 reported; a throw yields the no-community result with no jump report.
            try {
                ActivityManagerEx.startActivityOneStep(
                    AppContextProvider.sAppContext,
                    intent,
                    102
                )
            } catch (e: Throwable) {
                CoreLog.i(TAG, "error:" + e.message)
                // 拉起失败，返回未配置结果
                noCommunityConfiguredResult()
                return
            }
            successResult()
            // After a reinstall the recover event is reported here as (0, 0), while failed
            // reinstalls report (1, 0).
            if (this.recovered) {
                request.session.reportManage.reportCommunityRecoverResultEvent(0, 0)
            }
            request.session.reportManage
                .reportCommunityJumpResult(0)
            return
        }
        // Without multi-window support the launch is delegated to apiManager; the first lambda
        // answers no-community, the second answers success and reports jump result 1.
        request.session.apiManager.intentStartActivity(intent, {
            // 拉起失败，返回未配置结果
            noCommunityConfiguredResult()
        }, {
            successResult()
            request.session.reportManage.reportCommunityJumpResult(1)
        })
    }

    /**
     * 未配置跳转地址的结果返回
     */
    private fun noCommunityConfiguredResult() {
        // The business code rides inside the bean while the response itself carries
        // SUCCESS_RESULT.
        val result: JumpCommunityResultBean =
            JumpCommunityResultBean(ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.code)
        callback.onResult(Response(request, ApiException.SUCCESS_RESULT, result))
    }

    /**
     * Used when the game center is missing and cannot be reinstalled, or a reinstall already did
     * not make it appear.
     */
    private fun notSupportResult() {
        val result: JumpCommunityResultBean =
            JumpCommunityResultBean(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.code)
        callback.onResult(Response(request, ApiException.SUCCESS_RESULT, result))
    }

    /**
     * 重新安装游戏中心
     */
    private fun recoverGameCenter() {
        // The whole reinstall and the follow-up jump or failure answer run inside one
        // MultipleExecutor task.
        MultipleExecutor.executeTask {
            // 尝试重新安装游戏中心
            try {
                if (isSupportRecover()) {
                    val scanPaths = PackageManagerEx.getScanInstallList()
                    if (scanPaths != null) {
                        for (scanItem in scanPaths) {
                            // A path ending in "GameCenter" matches; one ending in
                            // "GameCenter.apk" does not.
                            if (scanItem.endsWith(GAME_CENTER_APP_END_PATH)) {
                                PackageManagerEx.scanInstallApk(scanItem)
                                // Set after scanInstallApk returns, without checking the package;
                                // tryJumpToGameCenter re-checks installation afterwards.
                                recovered = true
                            }
                        }
                    }
                } else {
                    recovered = false
                }
            } catch (e: Throwable) {
                recovered = false
                CoreLog.i(TAG, "recover fail:" + e.message)
            }

            // When nothing matched or scanning threw, recovered stays false and the caller gets
            // no-community with recover event (1, 0).
            if (recovered) {
                // 重新安装成功
                tryJumpToGameCenter()
            } else {
                // 重新安装失败
                request.session.reportManage
                    .reportCommunityRecoverResultEvent(1, 0)
                // 未配置跳转地址的结果返回
                noCommunityConfiguredResult()
            }
        }
    }

    /**
     * 展示重新安装游戏中心
     */
    private fun showRecoverDialog() {
        // The positive path leaves the answer to recoverGameCenter; negative and abnormal answer
        // no-community at once.
        request.session.dialogProxy
            .showRecoverGameCenterDialog(
                object : CommonClickListener {
                    // The click is reported with second argument "1"; the negative and abnormal
                    // paths share "3".
                    override fun positive(dialog: CommonDialog) {
                        dialog.dismiss()
                        recoverGameCenter()
                        request.session.reportManage
                            .reportDefaultDialogClickEvent("4", "1")
                    }

                    override fun negative() {
                        // 未配置跳转地址的结果返回
                        noCommunityConfiguredResult()
                        request.session.reportManage
                            .reportDefaultDialogClickEvent("4", "3")
                    }

                    override fun abnormal() {
                        // 未配置跳转地址的结果返回
                        noCommunityConfiguredResult()
                        request.session.reportManage
                            .reportDefaultDialogClickEvent("4", "3")
                    }
                }
            )
    }

    /**
     * A bean built with no arguments signals success.
     */
    private fun successResult() {
        val result: JumpCommunityResultBean = JumpCommunityResultBean()
        callback.onResult(Response(request, ApiException.SUCCESS_RESULT, result))
    }

    /**
     * Entry point: reports the invocation, then starts the deep-link request; results arrive later
     * through callback.
     */
    fun handle() {
        request.session.reportManage.reportCommunityInvokeMethodEvent()
        fetchCommunityDeeplink()
    }

    /**
     * Order: an installed game center is launched; otherwise, with recovery support, the dialog is
     * shown on the first pass and not-supported after a reinstall; without support, not-supported
     * with jump result 2.
     */
    private fun tryJumpToGameCenter() {
        if (isInstallGameCenter()) {
            // 游戏中心界面拉起
            jumpToGameCenter()
        } else {
            // 判断是否支持自动安装游戏中心
            if (isSupportRecover()) {
                // 只尝试一次重新安装，已尝试仍未安装则返回不支持结果
                if (recovered) {
                    // 重新安装失败
                    notSupportResult()
                    CoreLog.i(TAG, "failed to recover")
                    request.session.reportManage.reportCommunityRecoverResultEvent(1, 0)
                } else {
                    // 弹窗处理
                    showRecoverDialog()
                }
            } else {
                CoreLog.d(TAG, "not supported to recover")
                // 未安装响应结果返回
                notSupportResult()
                request.session.reportManage.reportCommunityJumpResult(2)
            }
        }
    }
}
