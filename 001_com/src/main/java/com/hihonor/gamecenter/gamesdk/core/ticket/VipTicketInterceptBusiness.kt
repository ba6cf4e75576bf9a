/*
 * Decides whether to show a VIP coupon dialog during ticket interception, and runs the flow behind
 * it. doTicketInterceptBusiness fetches the coupon config and reads the last-show record for the
 * type, package and openId. It compares the elapsed time against the configured rate limit, then
 * shows the dialog and writes the record back. Confirming the dialog sends the obtain request; on
 * success this opens the coupon deeplink, and either way the result is toasted and reported. The
 * caller's onConfirm gets false whenever no dialog is shown, and true once the dialog is dismissed
 * or the obtain request has returned.
 */
package com.hihonor.gamecenter.gamesdk.core.ticket

import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.BaseRespBean
import com.hihonor.gamecenter.gamesdk.core.bean.CommonDataReq
import com.hihonor.gamecenter.gamesdk.core.bean.GetTicketListBean
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session

internal class VipTicketInterceptBusiness(val session: Session) : TicketBusiness(session) {

    /**
     * Ends the interception: flags the session's init as cancelled, fails the init module with
     * REMOVE_ACCOUNT and hides the coupon dialog.
     */
    override fun cancel() {
        session.initIsCancel = true
        session.initModule.fail(
            ErrorCode.REMOVE_ACCOUNT.code,
            ErrorCode.REMOVE_ACCOUNT.message
        )
        session.dialogProxy.hideVipTicketObtainDialog()
    }

    override fun doTicketInterceptBusiness(type: String, onConfirm: (Boolean) -> Unit) {
        session.configProvider.requestCouponConfig(object : ConfigListener<GetTicketListBean> {
            override fun onSuccess(info: GetTicketListBean) {
                // Example: a showRateLimit of 2 gives 7,200,000 ms. A missing value gives 0, so
                // any later call with a positive gap shows the dialog again.
                CoreLog.i(TAG, "requestCouponConfig:onSuccess")
                // showRateLimit is given in hours; converted to milliseconds
                val newShowRateLimitTime =
                    (info.data?.vipAccess?.showRateLimit?:0) * 3600000L
                val ticketList = info.data?.vipAccess?.batchInfo
                // A database failure is logged and treated the same as having no stored record.
                val ticketOldTime = try {
                    UnionSDKDatabase.get().unionTicketRemindInfoDao()
                        .findOldTime(type, session.packageName, session.openId)
                } catch (e: Exception) {
                    CoreLog.i(TAG, "get old time fail")
                    null
                }
                // A missing or empty batch list shows nothing, and any stored record for this type
                // is removed so the history is not kept.
                if (ticketList == null || ticketList.isEmpty()) {
                    onConfirm(false)
                    ticketOldTime?.let {
                        deleteData(it)
                    }
                    return
                }
                // A last-show time of 0 counts as never shown: the dialog appears and a new record
                // is inserted with the current limit.
                val dialogLastShowTime = findData(ticketOldTime)
                if (dialogLastShowTime == 0L) {
                    CoreLog.d(TAG, "first show")
                    showVipTicketDialogCase(info, onConfirm)
                    insertData(type, newShowRateLimitTime)
                } else {
                    // Keeps the stored limit in step with the config, so a changed showRateLimit
                    // applies from this call on.
                    if(ticketOldTime == null || ticketOldTime?.showRateLimit != newShowRateLimitTime) {
                        updateShowRateLimitData(ticketOldTime, newShowRateLimitTime)
                    }
                    val nowTime = System.currentTimeMillis()
                    // Example: last shown at 10:00 with a 2-hour limit (7,200,000 ms). A call at
                    // 12:30 gives a gap of 9,000,000 ms, so the dialog shows again and the record
                    // is updated. A call at 11:00 gives 3,600,000 ms and returns false.
                    val gapTime = nowTime - dialogLastShowTime
                    CoreLog.d(TAG, "requestCouponConfig gapTime :$gapTime + dialogLastShowTime:$dialogLastShowTime")
                    if (gapTime > newShowRateLimitTime) {
                        CoreLog.d(TAG, "show again")
                        showVipTicketDialogCase(info,onConfirm)
                        updateData(ticketOldTime,newShowRateLimitTime)
                    } else {
                        CoreLog.d(TAG, "Not exceeding the time limit")
                        onConfirm(false)
                    }
                }
            }

            // A failed config request shows nothing and leaves the stored record untouched.
            override fun onFail(code: Int, message: String) {
                onConfirm(false)
                CoreLog.i(TAG,"requestCouponConfig:onFail")
            }

        })
    }

    /**
     * Shows the dialog only when the config still holds batch info, otherwise reports false; both
     * callers above reach it only with a non-empty list.
     */
    fun showVipTicketDialogCase(info: GetTicketListBean, onConfirm: (Boolean) -> Unit) {
        if (!info.data?.vipAccess?.batchInfo.isNullOrEmpty()) {
            showVipTicketObtainDialog(onConfirm, info)
        } else {
            onConfirm(false)
        }
    }

    /**
     * The dialog's cancel calls onConfirm(true) at once. Confirm defers onConfirm until the obtain
     * request answers.
     */
    private fun showVipTicketObtainDialog(
        onConfirm: (Boolean) -> Unit = {},
        info: GetTicketListBean
    ) {
        session.dialogProxy.showVipTicketObtainDialog(info, object : OnDialogClickListener {
            override fun cancel() {
                onConfirm(true)
                CoreLog.i(TAG, "cancel")
            }

            override fun confirm() {
                CoreLog.i(TAG, "confirm")
                vipCouponObtainUpdate(onConfirm, info)
            }
        })
    }

    private fun vipCouponObtainUpdate(
        onConfirm: (Boolean) -> Unit = {},
        info: GetTicketListBean?
    ) {
        // Success and failure both toast, report and call onConfirm(true). Only success also tries
        // the deeplink, and it does so before the toast.
        session.respository.vipCouponObtainUpdate(CommonDataReq(),
            object : ResponseListener<BaseRespBean> {
                override fun onSuccess(t: BaseRespBean) {
                    jumpToGameCenterCoupon(info?.data?.vipAccess?.gameCenterCouponDeeplink)
                    session.apiManager.showToast(
                        ToastBean(
                            0,
                            remoteView = RemoteViews(
                                "com.hihonor.id",
                                R.layout.game_sdk_custom_toast_layout
                            ),
                            content = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_coupon_get_success)
                        )
                    )
                    // Success reports code 0, while the failure branch reports the server's code
                    // and message.
                    session.reportManage.reportCouponDialogObtainResult("1", "1", 0)
                    onConfirm(true)
                }

                override fun onFail(code: Int, message: String) {
                    CoreLog.d(TAG, "code:$code ;message:$message")
                    session.apiManager.showToast(
                        ToastBean(
                            0,
                            remoteView = RemoteViews(
                                "com.hihonor.id",
                                R.layout.game_sdk_custom_toast_layout
                            ),
                            content = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_coupon_get_fail)
                        )
                    )
                    session.reportManage.reportCouponDialogObtainResult("1", "1", code, message)
                    onConfirm(true)
                }
            })
    }

    /**
     * Only logs when the deeplink is null. Otherwise the link gets the client package and fixed
     * parameters added. The reported status is 0 for a one-step launch, 1 for the fallback start
     * when multi-window isn't supported, and 2 when the game center isn't installed.
     */
    private fun jumpToGameCenterCoupon(gameCenterCouponDeeplink: String?) {
        gameCenterCouponDeeplink?.let {
            if (Utils.isGcInstall()) {
                val helper = GameCenterJumpHelper()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    helper.getAddParamDeepLinkUrl(
                        it,
                        session.clientPackageName,
                        "28",
                        "01"
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if ( !helper.isSupportMultiWindow() ) {
                    CoreLog.d(TAG, "not Support MultiWindow")
                    session.reportManage.reportPullGameCenterStatusEvent(1, 4)
                    session.apiManager.intentStartActivity(intent, {}, {})
                } else {
                    // A launch exception is only logged, and status 0 is still reported
                    // afterwards.
                    kotlin.runCatching {
                        ActivityManagerEx.startActivityOneStep(
                            AppContextProvider.sAppContext,
                            intent,
                            102
                        )
                    }.onFailure{ it ->
                        CoreLog.i(TAG, "error:"+it.message)
                    }
                    session.reportManage.reportPullGameCenterStatusEvent(0, 4)
                }
            } else {
                CoreLog.d(TAG, "not install gc")
                session.reportManage.reportPullGameCenterStatusEvent(2, 4)
            }
        } ?: CoreLog.d(TAG, " gc coupon deeplink is empty")
    }

    companion object {
        private const val TAG = "VTicketInterceptBusiness"
    }
}
