/*
 * Decides whether to show a coupon reminder dialog and where to send the user after it.
 * doTicketInterceptBusiness loads the coupon config and reads the last-shown record from the local
 * database, keyed by type, package name and openId. It shows the dialog on the first show, or once
 * the configured number of hours has passed, and keeps that record up to date. Confirming the
 * dialog opens the game center coupon deeplink; if the game center is not installed, it first
 * offers to recover or download it. onConfirm(false) means no dialog was shown, and
 * onConfirm(true) means a dialog flow has finished.
 */
package com.hihonor.gamecenter.gamesdk.core.ticket

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.GetTicketListBean
import com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener

/**
 * Dialogs, reports, toasts and activity starts all go through the shared session's proxies and
 * managers.
 */
internal class TicketInterceptBusiness(private val session: Session) : TicketBusiness(session) {
    /**
     * Checks whether recovery and multi-window are supported, and adds query parameters to
     * deeplinks.
     */
    private var gameCenterJumpHelper = GameCenterJumpHelper()
    /**
     * Used only when the game center is missing. Only a successful recovery goes on to open the
     * coupon deeplink. Every other outcome just reports its result and calls onConfirm(true), so
     * the caller goes on whatever the user chose.
     */
    private fun installGCAndJump(
        onConfirm: (success: Boolean) -> Unit = {},
        info: GetTicketListBean?,
    ) {
        if (gameCenterJumpHelper.isSupportRecover()) {
            session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismissFromUserClickToJumpToOtherApp()
                    // On this path onConfirm is not called at once; it waits for the asynchronous
                    // success or failure callback.
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onSuccess() {
                            session.reportManage.reportCommunityRecoverResultEvent(0, 6)
                            jumpToGameCenterCoupon(info?.data?.vipUnused?.gameCenterCouponDeeplink)
                            // Called after a failed recovery too, so a failed recovery still ends
                            // the flow.
                            onConfirm(true)
                            CoreLog.i(TAG, "recover gc success")
                        }

                        override fun onFail() {
                            CoreLog.i(TAG, "recover gc onFail")
                            session.reportManage.reportCommunityRecoverResultEvent(1, 6)
                            session.apiManager.showToast(
                                ToastBean(
                                    0,
                                    content =
                                    AppContextProvider.sAppContext.getString(R.string.game_sdk_game_center_recovery_fail),
                                ),
                            )
                            onConfirm(true)
                        }
                    })
                    // The click is reported as soon as recovery is requested, before its result
                    // arrives.
                    session.reportManage.reportDefaultDialogClickEvent("40", "1")
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("40", "3")
                    onConfirm(true)
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("40", "4")
                    onConfirm(true)
                }
            })
            session.reportManage.reportDefaultDialogShowEvent("40")
        } else {
            session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismissFromUserClickToJumpToOtherApp()
                    // Only the download page is opened; the coupon deeplink is not used on this
                    // path.
                    session.updateModule.activity2DownloadGc(session.gameCenterDownloadUrl)
                    session.reportManage.reportDefaultDialogClickEvent("36", "1")
                    onConfirm(true)
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("36", "3")
                    onConfirm(true)
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("36", "4")
                    onConfirm(true)
                }
            }) {}
            session.reportManage.reportDefaultDialogShowEvent("36")
        }
    }

    // 显示礼券弹窗
    internal fun showTicketDialogCase(await: GetTicketListBean, onConfirm: (success: Boolean) -> Unit) {
        // A null or empty batchInfo skips the dialog and returns false. Because this method is
        // internal, it re-checks data that doTicketInterceptBusiness has already filtered.
        if (await.data?.vipUnused?.batchInfo?.isNotEmpty() == true) showTicketDialog(onConfirm, await) else onConfirm(false)
    }

    /**
     * Never calls onConfirm; callers must finish the flow themselves. A null deeplink is only
     * logged, while an empty one passes this check, so callers filter empties first.
     */
    internal fun jumpToGameCenterCoupon(deeplink: String?) {
        if (deeplink != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The helper adds the client package name and two fixed parameters to the deeplink
            // before it is parsed.
            intent.data = Uri.parse(
                gameCenterJumpHelper.getAddParamDeepLinkUrl(deeplink, session.clientPackageName, "28", "02"),
            )
            // NEW_TASK is needed because the launch below uses the application context, not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (gameCenterJumpHelper.isSupportMultiWindow()) {
                // A failed one-step start is only logged, and the status event below still reports
                // 0.
                kotlin.runCatching {
                    ActivityManagerEx.startActivityOneStep(AppContextProvider.sAppContext, intent, 102)
                }.onFailure {
                    CoreLog.i(TAG, "error:${it.message}")
                }
                session.reportManage.reportPullGameCenterStatusEvent(0, 2)
            } else {
                // Falls back to the session's own activity start, with empty success and failure
                // callbacks.
                CoreLog.d(TAG, "not processed")
                session.reportManage.reportPullGameCenterStatusEvent(1, 2)
                session.apiManager.intentStartActivity(intent, {}, {})
            }
        } else {
            CoreLog.d(TAG, "gc coupon deeplink is empty")
        }
    }

    /**
     * Handles the confirm button. With no deeplink it just logs and returns true. With a deeplink
     * and the game center installed, it jumps and then returns true.
     */
    private fun jumpToGameCenterOrFinish(
        onConfirm: (success: Boolean) -> Unit = {},
        await: GetTicketListBean?,
    ) {
        val deeplink = await?.data?.vipUnused?.gameCenterCouponDeeplink
        if (deeplink.isNullOrEmpty().not()) {
            if (!Utils.isGcInstall()) {
                installGCAndJump(onConfirm, await)
                // installGCAndJump now owns the onConfirm call; returning here keeps
                // onConfirm(true) below from running twice.
                return
            }
            jumpToGameCenterCoupon(await?.data?.vipUnused?.gameCenterCouponDeeplink)
        } else {
            CoreLog.i(TAG, "gc coupon deeplink is null")
        }
        onConfirm(true)
    }

    // 弹窗显示礼券dialog
    private fun showTicketDialog(onConfirm: (success: Boolean) -> Unit = {}, await: GetTicketListBean) {
        session.dialogProxy.showTicketRemindDialog(
            await,
            object : OnDialogClickListener {
                // 去查看
                override fun confirm() {
                    CoreLog.i(TAG, "confirm")
                    jumpToGameCenterOrFinish(onConfirm, await)
                }

                // 暂不查看
                override fun cancel() {
                    onConfirm(true)
                    CoreLog.i(TAG, "cancel")
                }
            },
        )
    }

    /**
     * Marks init as cancelled, fails init with the remove-account error and closes the reminder
     * dialog. It does not call any pending onConfirm.
     */
    override fun cancel() {
        session.initIsCancel = true
        session.initModule
            .fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
        session.dialogProxy.hideTicketRemindDialog()
    }

    override fun doTicketInterceptBusiness(
        type: String,
        onConfirm: (success: Boolean) -> Unit,
    ) {
        session.configProvider.requestCouponConfig(
            object : ConfigListener<GetTicketListBean> {
                @SuppressLint("SuspiciousIndentation")
                override fun onSuccess(info: GetTicketListBean) {
                    // Converts the configured hours to milliseconds, for example 24 becomes
                    // 86,400,000. A missing value gives 0, so any positive gap allows the dialog
                    // again.
                    val showRateLimit =
                        (info.data?.vipUnused?.showRateLimit ?: 0) * 3_600_000L
                    CoreLog.i(TAG, "requestCouponConfig:onSuccess")
                    // A database error is treated the same as having no stored record.
                    val oldData: UnionTicketRemindInfoEntity? = try {
                        UnionSDKDatabase.get().unionTicketRemindInfoDao().findOldTime(
                            type,
                            session.packageName,
                            session.openId,
                        )
                    } catch (e: Exception) {
                        CoreLog.i(TAG, "get old time fail")
                        null
                    }
                    // With no coupons, the caller is told nothing was shown and any stored record
                    // for this key is deleted.
                    if (info.data?.vipUnused?.batchInfo.isNullOrEmpty()
                    ) {
                        onConfirm(false)
                        // 为空删除数据
                        if (oldData != null) {
                            deleteData(oldData)
                        }
                        return
                    }
                    // A result of 0 is treated as never shown before.
                    val dialogLastShowTime = findData(oldData)
                    var currentGapTime: Long // 当前时间戳与上次展示窗口时间戳之差
                    if (dialogLastShowTime == 0L) {
                        CoreLog.d(TAG, "first show")
                        showTicketDialogCase(await = info, onConfirm = onConfirm)
                        // The record is written as soon as the dialog is requested, whatever the
                        // user later chooses.
                        insertData(type = type, showRateLimit = showRateLimit)
                    } else {
                        // Keeps the stored limit in line with the config; this can also run with a
                        // null oldData.
                        if (oldData == null || oldData.showRateLimit != showRateLimit) {
                            updateShowRateLimitData(oldData, showRateLimit = showRateLimit)
                        }
                        currentGapTime = System.currentTimeMillis() - dialogLastShowTime
                        CoreLog.d(
                            TAG,
                            "requestCouponConfig " +
                                "gapTime :$currentGapTime" +
                                " + dialogLastShowTime:$dialogLastShowTime",
                        )
                        // Strictly greater than the limit. With a 24-hour limit, a gap of 25 hours
                        // (90,000,000 ms) shows the dialog and updates the record, while 23 hours
                        // gives onConfirm(false). A gap of exactly 24 hours also does not show it.
                        if (currentGapTime > showRateLimit) {
                            CoreLog.d(TAG, "show again")
                            showTicketDialogCase(await = info, onConfirm = onConfirm)
                            updateData(oldData, showRateLimit)
                        } else {
                            CoreLog.d(TAG, "Not exceeding the time limit")
                            onConfirm(false)
                        }
                    }
                }

                override fun onFail(
                    code: Int,
                    message: String,
                ) {
                    // If the config request fails, no dialog is shown and the caller continues
                    // with false.
                    onConfirm(false)
                    CoreLog.i(TAG, "requestCouponConfig:onFail")
                }
            },
        )
    }

    companion object {
        private const val TAG = "TicketInterceptBusiness"
    }
}
