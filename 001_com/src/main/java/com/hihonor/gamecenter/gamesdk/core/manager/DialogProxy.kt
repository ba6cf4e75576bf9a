/*
 * Holds one DialogTask reference per dialog kind for a single Session, with show methods that open
 * a dialog and hide methods that close it. Most show methods dismiss whatever task the matching
 * field still holds and build a new task, either through a Task constructor or a Builder. They
 * then store the task in the field before calling show(session). Hide methods dismiss and clear
 * the field, so later safe calls do nothing and the next show starts fresh. Some methods do this
 * work inside MultipleExecutor.runOnUiThread, while their report calls after that block run on the
 * caller's thread. Many show paths also send a show or click event through session.reportManage,
 * with a code chosen from the arguments, and the login loading and success dialogs go through a
 * shared UnionDialogHelper instead of a DialogTask.
 */
package com.hihonor.gamecenter.gamesdk.core.manager

import android.annotation.SuppressLint
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.AppInfoBtoBean
import com.hihonor.gamecenter.gamesdk.core.bean.GetTicketListBean
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp
import com.hihonor.gamecenter.gamesdk.core.bean.TipsMessageBody
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.AccountAnomalDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.ActivityDialogHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.AnnouncementDialogHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.AutomaticDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.ChangeAccountDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.CnPrivacyAgreementDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.CnPrivacyUpdateDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.ConfirmationLoginDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.CouponDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.DownloadProgressDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameCenterJumpHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameOverDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.GameOverDialogBuilder
import com.hihonor.gamecenter.gamesdk.core.dialog.business.LoadingProgressDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.NetworkErrorDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.NewRealnameAuthenticationDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.PermissionDescDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.QuitGameDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.RealNameNotificationDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.TicketRemindDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.TicketTipsMessageDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.UnionDialogHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.business.VipTicketObtainDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.VipUpgradeRemindDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.TwoButtonCommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.DialogClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.NetworkSettingListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.SubmitCallback
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.UnionDialogListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.ExitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyAgreementListener
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyUpdateListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import java.util.ArrayList

/**
 * 弹窗代理类
 *
 */
class DialogProxy(private val session: Session) {

    /**
     * Log tag used for the CoreLog calls that pass a tag explicitly; showLoading and
     * showLoginLoadingDialog log without it.
     */
    private val TAG = "DialogProxy"

    //网络连接不可用时展示的提示框
    private var networkErrorDialog: DialogTask<CommonDialog>? = null

    //下载过程中的进度提示框
    private var progressDialog: DialogTask<DownloadProgressDialog>? = null

    //单机 网络异常，是否跳转设置
    private var networkSettingDialog: DialogTask<NetworkErrorDialog>? = null

    //退出游戏的提醒框
    var quitGameDialog: DialogTask<QuitGameDialog>? = null

    //加载数据的提示框
    private var loadingDialog: DialogTask<LoadingProgressDialog>? = null

    //换账号 确认登录
    private var confirmationLoginDialog: DialogTask<ConfirmationLoginDialog>? = null

    //换账号
    private var changeAccountDialog: DialogTask<ChangeAccountDialog>? = null
    /**
     * Set by showVipUpgradeRemindDialog, which dismisses the task held here before it stores the
     * new one.
     */
    private var vipUpgradeRemindDialog: DialogTask<VipUpgradeRemindDialog>? = null
    /**
     * Login helper created by showLoginLoadingDialog and read by showLoginSuccessDialog. While it
     * is non-null and still showing, new loading requests are ignored. Clearing it through
     * hideLoginUnionDialog makes a later success call fall back to the listener's timeout.
     */
    private var unionHelper: UnionDialogHelper? = null

    //账号异常弹窗
    private var accountAnomalDialog: DialogTask<AccountAnomalDialog>? = null

    /**
     * cp自更新提示框
     */
    private var cPSelfDialog: DialogTask<AutomaticDialog>? = null

    //安装apk安装包异常弹窗
    private var installErrorDialog: DialogTask<CommonDialog>? = null
    /**
     * Its real dialog is the target of refreshRealNameDialog, so content can only be refreshed
     * while this task is held.
     */
    private var realNameAuthenticationDialog: DialogTask<NewRealnameAuthenticationDialog>? = null
    /**
     * Replaced on each showRealNameNotificationDialog call; the earlier task is dismissed first.
     */
    private var realNameNotificationDialog: DialogTask<RealNameNotificationDialog>? = null

    //国内渠道游戏内隐私政策弹窗
    private var cnPrivacyDialog: DialogTask<CnPrivacyAgreementDialog>? = null
    /**
     * Cleared together with cnPrivacyDialog by hideCnPrivacyDialog, so one hide call closes both
     * privacy dialogs.
     */
    private var cnPrivacyUpdateDialog: DialogTask<CnPrivacyUpdateDialog>? = null

    //优惠券弹窗
    private var couponDialog: DialogTask<CouponDialog>? = null

    //权限说明弹窗
    private var permissionDescDialog: DialogTask<PermissionDescDialog>? = null

    //人脸验证
    private var needFaceVerifyDialog: DialogTask<TwoButtonCommonDialog>? = null

    //游戏不合规游戏退款弹窗
    private var gameRefundDialog: DialogTask<GameOverDialog>? = null
    /**
     * Shared by both showProhibitedLoginDialog overloads, so showing either one replaces a dialog
     * opened by the other.
     */
    private var prohibitedLoginDialog: DialogTask<TwoButtonCommonDialog>? = null

    //游戏时长，游戏时间段弹窗
    var gameTimeOverDialog: DialogTask<GameOverDialog>? = null
    /**
     * Built by showNotInGameTimeDialog with the same GameOverDialogBuilder settings as the
     * time-over dialog, but with a different message.
     */
    private var notInGameTimeDialog: DialogTask<GameOverDialog>? = null

    //恢复游戏中心的提示弹窗
    private var showRecoveryGCTipDialog: DialogTask<CommonDialog>? = null

    //下载游戏中心的提示弹窗
    private var downloadGCTipDialog: DialogTask<CommonDialog>? = null
    /**
     * Built by showRecoverGameCenterDialog and cleared by hideRecoverGameCenterDialog before each
     * rebuild.
     */
    private var recoverGameCenterDialog: DialogTask<CommonDialog>? = null
    /**
     * Holds the ticket reminder task; showTicketRemindDialog dismisses it before it stores a new
     * one.
     */
    private var ticketRemindDialog: DialogTask<TicketRemindDialog>? = null

    //Vip体验券领取弹窗
    private var vipTicketObtainDialog: DialogTask<VipTicketObtainDialog>? = null
    /**
     * Holds the ticket tips task; the task receives a nullable TipsMessageBody and a click
     * listener.
     */
    private var ticketTipsMessageDialog: DialogTask<TicketTipsMessageDialog>? = null

    /**
     * 获取下载进度弹窗
     */
    fun getProgressDialog(): DownloadProgressDialog? {
        // Safe call: this yields null both when no task is held and when the task has no real
        // dialog yet.
        val dialog = progressDialog?.getRealDialog()
        // Logs only when the task itself is missing, not when the task exists but its real dialog
        // is null.
        if (progressDialog == null) {
            CoreLog.i(TAG, "ProgressDialog is null")
        }
        return dialog
    }

    /**
     * 隐藏cp自更新弹窗
     */
    fun hideCPSelfDialog() {
        // Dismissing alone would leave the stale task in the field, so it is nulled too and later
        // hide calls become no-ops.
        cPSelfDialog?.dismiss()
        cPSelfDialog = null
    }

    /**
     * 隐藏切换账号弹窗
     */
    fun hideChangeAccountDialog() {
        // Same dismiss-then-clear step, so showChangeAccountDialog later builds a new task.
        changeAccountDialog?.dismiss()
        changeAccountDialog = null
    }

    /**
     * 隐藏隐私政策弹窗
     */
    fun hideCnPrivacyDialog() {
        // The agreement dialog and the update dialog are both closed here, whichever of them is
        // open.
        cnPrivacyDialog?.dismiss()
        cnPrivacyDialog = null
        cnPrivacyUpdateDialog?.dismiss()
        cnPrivacyUpdateDialog = null
    }

    /**
     * 隐藏弹窗
     */
    fun hideDownloadGCTipDialog() {
        // Clears the task that showDownloadGCTipDialog assigns on the UI thread.
        downloadGCTipDialog?.dismiss()
        downloadGCTipDialog = null
    }

    /**
     * 隐藏弹窗
     */
    fun hideFaceVerifyDialog() {
        // showFaceVerifyDialog calls this first, so at most one face verify dialog is held at a
        // time.
        needFaceVerifyDialog?.dismiss()
        needFaceVerifyDialog = null
    }

    /**
     * 游戏时间超限弹窗隐藏
     */
    fun hideGameTimeOverDialog() {
        //在主线程执行
        MultipleExecutor.runOnUiThread {
            // Both the dismiss and the clear run inside the UI-thread block, so a caller on
            // another thread may return before the field is null.
            gameTimeOverDialog?.dismiss()
            gameTimeOverDialog = null
        }
    }

    /**
     * 弹窗隐藏
     */
    fun hideInstallErrorDialog() {
        // showInstallErrorDialog calls this before building, so a retry never stacks two error
        // dialogs.
        installErrorDialog?.dismiss()
        installErrorDialog = null
    }

    /**
     * 隐藏加载数据的提示框
     */
    fun hideLoading() {
        // After this, showActivitiesDialog's dismiss and later hide calls find nothing to close.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 隐藏登录中的弹窗
     */
    fun hideLoginUnionDialog() {
        // Once the helper is dropped, showLoginSuccessDialog can no longer show success and calls
        // timeout instead.
        unionHelper?.dismiss()
        unionHelper = null
    }

    /**
     * 隐藏网络异常弹窗
     */
    fun hideNetworkErrorDialog() {
        // Called from inside showNetworkErrorDialog's UI-thread block as well as directly.
        networkErrorDialog?.dismiss()
        networkErrorDialog = null
    }

    /**
     * 隐藏网络异常提示下的弹窗
     */
    fun hideNetworkSettingDialog() {
        // Clears the NetworkErrorDialog task that showNetworkSettingDialog stores.
        networkSettingDialog?.dismiss()
        networkSettingDialog = null
    }

    /**
     * 不在游戏时间内弹窗隐藏
     */
    fun hideNotInGameTimeDialog() {
        // Closes the dialog built by showNotInGameTimeDialog and drops the reference.
        notInGameTimeDialog?.dismiss()
        notInGameTimeDialog = null
    }

    /**
     * 隐藏权限描述弹窗
     */
    fun hidePermissionDescDialog() {
        // Clears the task that showPermissionDescDialog stores on the UI thread.
        permissionDescDialog?.dismiss()
        permissionDescDialog = null
    }

    /**
     * 隐藏下载进度弹窗
     */
    fun hideProgressDialog() {
        // Callers of getProgressDialog get null after this until showProgressDialog runs again.
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * 隐藏限制登录弹窗
     */
    fun hideProhibitedLoginDialog() {
        // Also used by both prohibited-login show overloads before they build.
        prohibitedLoginDialog?.dismiss()
        prohibitedLoginDialog = null
    }

    /**
     * 隐藏实名认证弹窗
     */
    fun hideRealNameDialog() {
        // After this, refreshRealNameDialog has nothing to update.
        realNameAuthenticationDialog?.dismiss()
        realNameAuthenticationDialog = null
    }

    /**
     * 隐藏恢复游戏中心弹窗
     */
    fun hideRecoverGameCenterDialog() {
        // Dismisses and clears; showRecoverGameCenterDialog calls this before it rebuilds.
        recoverGameCenterDialog?.dismiss()
        recoverGameCenterDialog = null
    }

    /**
     * 隐藏游戏退款弹窗
     */
    fun hideRefunDialog() {
        // Clears the refund dialog; showRefundDialog only dismisses the old one before it
        // overwrites the field.
        gameRefundDialog?.dismiss()
        gameRefundDialog = null
    }

    /**
     * 隐藏游戏送的优惠券弹窗
     */
    fun hideTicketRemindDialog() {
        // Dismisses and clears the ticket reminder task.
        ticketRemindDialog?.dismiss()
        ticketRemindDialog = null
    }

    /**
     * 隐藏优惠券提示消息弹窗
     */
    fun hideTicketTipsMessageDialog() {
        // Dismisses and clears the ticket tips task.
        ticketTipsMessageDialog?.dismiss()
        ticketTipsMessageDialog = null
    }

    /**
     * 隐藏抽奖券弹窗
     */
    fun hideVipTicketObtainDialog() {
        // Dismisses and clears the VIP ticket obtain task.
        vipTicketObtainDialog?.dismiss()
        vipTicketObtainDialog = null
    }

    /**
     * 刷新实名认证弹窗
     * @param content String
     */
    fun refreshRealNameDialog(content: String) {
        // Does nothing when no real-name dialog task or real dialog is held; it does not open one.
        realNameAuthenticationDialog?.getRealDialog()?.refreshAuthentication(content)
    }

    /**
     * 重置退出弹窗引用
     */
    fun resetExitDialog() {
        // Only drops the reference without dismissing, so any dialog still on screen stays until
        // it closes itself.
        quitGameDialog = null
    }

    /**
     * 展示账号异常弹窗
     */
    fun showAccountAnomalDialog(showAgainLogin: Boolean, listener: OnClickListener) {
        if (accountAnomalDialog != null) {
            // The old dialog is flagged before its dismiss runs, so any dismiss handling inside
            // AccountAnomalDialog sees the flag already set to true.
            accountAnomalDialog?.getRealDialog()?.isAccountAnoClickDismiss = true
            accountAnomalDialog?.dismiss()
            accountAnomalDialog = null
        }
        // The replacement is built only after the old task has been dismissed and cleared.
        AccountAnomalDialog.Task(session, showAgainLogin, listener).also {
            accountAnomalDialog = it
            it.show(session)
        }
    }

    /**
     * 显示活动弹窗
     * @param session Session
     * @param onFloatDialogListener OnFloatDialogListener
     */
    @SuppressLint("SuspiciousIndentation")
    fun showActivitiesDialog(
        session: Session,
        onFloatDialogListener: OnFloatDialogListener
    ) {
        // Any loading dialog is dismissed before the activity decision is made; the loadingDialog
        // field itself is left as it is.
        loadingDialog?.dismiss()
        ActivityDialogHelper(onFloatDialogListener).apply {
            // Activities are shown only when the game center connection allows it. Otherwise the
            // listener is told false so the caller can continue without a dialog.
            if (session.gameCenterConnection.isAllowActivityDialogShow()) showActivitiesDialog(
                session
            )
            else {
                onFloatDialogListener.onNeedShowDialog(false)
            }
        }
    }

    /**
     * 显示活动公告
     * @param session Session
     * @param onFloatDialogListener OnFloatDialogListener
     */
    fun showAnnouncementDialog(
        session: Session,
        onFloatDialogListener: OnFloatDialogListener
    ) {
        // The helper is not stored, so there is no matching hide method here and the helper's
        // listener handles its lifecycle.
        AnnouncementDialogHelper(onFloatDialogListener).showAnnouncementsDialog(session)
    }

    /**
     * 显示cp自更新弹窗
     */
    fun showCPSelfDialog(appInfoBtoBean: AppInfoBtoBean, clickListener: OnClickListener) {
        cPSelfDialog?.dismiss()
        // Wraps the caller's listener in a new object that forwards confirm (with its verify type)
        // and cancel unchanged.
        AutomaticDialog.Task(session, appInfoBtoBean, object : OnClickListener {
            override fun confirm(autoVerifyType: Int) {
                clickListener.confirm(autoVerifyType)
            }

            override fun cancel() {
                clickListener.cancel()
            }
        }
        ) {
            // This block reads the cPSelfDialog field, which holds the new task only after the
            // also block below has run. The version code and force flag are copied onto the real
            // dialog.
            cPSelfDialog?.getRealDialog()?.code = appInfoBtoBean.versionCode.toString()
            cPSelfDialog?.getRealDialog()?.setIsForceUpdate(appInfoBtoBean.forceUpdate)
        }.also {
            cPSelfDialog = it
            cPSelfDialog?.show(session)
        }

        // Report type: forceUpdate true gives "1". Otherwise, if GameCenterJumpHelper reports a
        // recovery case, the type is "3", and it is "2" for the rest. For example, forceUpdate
        // false with no recovery reports "2".
        val type =
            if (appInfoBtoBean.forceUpdate) "1" else if (GameCenterJumpHelper().isRecoverGameCenter()) "3" else "2"
        session.reportManage.reportShowCPSelfDialog(type)
    }

    /**
     * 显示换账号弹窗
     */
    fun showChangeAccountDialog(session: Session, listener: OnDialogClickListener) {
        // Dismisses any earlier change-account task; the session passed in, not the class session,
        // is given to the new task.
        changeAccountDialog?.dismiss()
        ChangeAccountDialog.Task(session, listener).also {
            changeAccountDialog = it
            it.show(session)
        }
    }

    /**
     * 显示国内渠道隐私声明弹窗
     */
    fun showCnPrivacyDialog(listener: OnPrivacyAgreementListener) {
        // The listener assignment and the dialog swap both happen on the UI thread, so
        // session.listener is set before the dialog shows.
        MultipleExecutor.runOnUiThread {
            session.listener = listener
            cnPrivacyDialog?.dismiss()
            CnPrivacyAgreementDialog.Task(session, listener).also {
                cnPrivacyDialog = it
                it.show(session)
            }
        }
        // These report calls run straight away on the caller's thread, possibly before the UI
        // block above. They use "1" and false here, against "2" and true in the update variant.
        session.reportManage.desensitizationData()
        session.reportManage.checkPrivacyAgreement("1")
        session.reportManage.privacyDialogShow(false)
    }

    /**
     * 显示国内渠道隐私更新弹窗
     * @param versionOld String?
     * @param versionNew String?
     * @param listener OnPrivacyUpdateListener
     */
    fun showCnPrivacyUpdateDialog(
        versionOld: String?,
        versionNew: String?,
        listener: OnPrivacyUpdateListener
    ) {
        // Swaps the update dialog on the UI thread; the version strings may be null and are passed
        // through unchanged.
        MultipleExecutor.runOnUiThread {
            cnPrivacyUpdateDialog?.dismiss()
            CnPrivacyUpdateDialog.Task(session, versionOld, versionNew, listener).also {
                cnPrivacyUpdateDialog = it
                it.show(session)
            }
        }
        // Same report sequence as the agreement dialog, but with "2" and true to mark the update
        // case.
        session.reportManage.desensitizationData()
        session.reportManage.checkPrivacyAgreement("2")
        session.reportManage.privacyDialogShow(true)
    }

    /**
     * 显示确认登录弹窗
     */
    fun showConfirmationLoginDialog(confirmListener: OnDialogClickListener) {
        // Dismisses any earlier confirmation task before it stores and shows the new one.
        confirmationLoginDialog?.dismiss()
        ConfirmationLoginDialog.Task(session, confirmListener).also {
            confirmationLoginDialog = it
            it.show(session)
        }
    }

    /**
     * 显示优惠券弹窗
     */
    fun showCouponDialog(
        activityInfoList: ArrayList<QuickPayVipHintResp.ActivityInfo>,
        dialogFinishCallback: () -> Unit
    ) {
        // The finish callback goes to the dialog task; this class does not invoke it.
        couponDialog?.dismiss()
        CouponDialog.Task(session, activityInfoList, dialogFinishCallback).also {
            couponDialog = it
            it.show(session)
        }
    }

    /**
     * 游戏中心下载提醒弹窗
     * @param clickListener CommonClickListener 弹窗点击
     * @param onShowDialog (Boolean) -> Unit 是否弹出弹窗的回调
     */
    fun showDownloadGCTipDialog(
        clickListener: CommonClickListener,
        onShowDialog: (Boolean) -> Unit
    ) {
        CoreLog.i(
            TAG, "showDownloadGCTipDialog"
        )
        // The callback is always given true, synchronously, before the dialog is even built on the
        // UI thread.
        onShowDialog.invoke(true)
        MultipleExecutor.runOnUiThread {
            downloadGCTipDialog?.dismiss()
            // Built with the application context and dialogType 1. It is shown with showToFront
            // rather than show, unlike the other Builder dialogs here except the recovery tip.
            downloadGCTipDialog = CommonDialog.Builder(AppContextProvider.sAppContext, session)
                .title(R.string.game_sdk_splash_welcome_title)
                .message(R.string.game_sdk_download_gc_content)
                .positiveButtonText(R.string.game_sdk_download).clickListener(clickListener)
                .dialogType(1).build()
            downloadGCTipDialog?.showToFront(session)
        }
    }

    /**
     * 显示退出中心弹窗
     */
    fun showExitDialog(exitCallback: ExitCallback) {
        // Any earlier quitGameDialog is not dismissed here; the field is simply overwritten with
        // the new task.
        QuitGameDialog.Task(
            session, exitCallback
        ).also {
            quitGameDialog = it
            it.show(session)
        }
    }

    /**
     * 人脸验证弹窗
     * @param message Int
     * @param onResult OnResult
     */
    fun showFaceVerifyDialog(message: Int, onResult: TwoButtonCommonDialog.OnResult) {
        // Clears any earlier face verify dialog first so only the one built below is held.
        hideFaceVerifyDialog()
        // Defaults used when message matches no branch below. For example, message 5 keeps this
        // content text.
        var textContent = R.string.game_sdk_face_verify_fail_can_not_login
        var text = R.string.game_sdk_to_face_verify_message
        val title = R.string.game_sdk_honor_game_login_face_verify_title
        var textHelp = R.string.game_sdk_view_help
        // Content by message code: 1 gets the control verify text, 2 and 7 the can-try text, 3 and
        // 8 relogin, 4 and 9 the five-times text, and 6 the children text.
        when (message) {
            1 -> textContent = R.string.game_sdk_login_game_control_verify_message

            2, 7 -> textContent = R.string.game_sdk_face_verify_fail_can_try

            3, 8 -> textContent = R.string.game_sdk_face_verify_fail_relogin

            4, 9 -> textContent = R.string.game_sdk_face_verify_error_five_times_message

            6 -> textContent = R.string.game_sdk_honor_game_login_children_face_verify_message
        }
        when (message) {
            // For codes 1, 2, 6 and 7 the positive button leads to face verify, with report code
            // "8"; every other code gets quit game and "7".
            1, 2, 6, 7 -> {
                text = R.string.game_sdk_to_face_verify_message
                session.reportManage.reportDefaultDialogClickEvent(
                    session.faceVerifyModule
                        .dealPopType(message).toString(),
                    "8"
                )
            }

            else -> {
                text = R.string.game_sdk_quit_game
                session.reportManage.reportDefaultDialogClickEvent(
                    session.faceVerifyModule
                        .dealPopType(message).toString(),
                    "7"
                )
            }
        }
        when (message) {
            // For codes 3, 4, 5, 8, 9 and 10 the negative button is view help, with report "6";
            // the rest get quit game and "7". So message 3 ends with relogin text, a quit button
            // and a help button.
            3, 4, 5, 8, 9, 10 -> {
                textHelp = R.string.game_sdk_view_help
                session.reportManage.reportDefaultDialogClickEvent(
                    session.faceVerifyModule
                        .dealPopType(message).toString(),
                    "6"
                )
            }

            else -> {
                textHelp = R.string.game_sdk_quit_game
                session.reportManage.reportDefaultDialogClickEvent(
                    session.faceVerifyModule
                        .dealPopType(message).toString(),
                    "7"
                )
            }
        }
        // Both button texts and the content chosen above are applied here, and onResult receives
        // the clicks.
        needFaceVerifyDialog =
            TwoButtonCommonDialog.Builder(AppContextProvider.sAppContext, session)
                .message(textContent)
                .title(title)
                .positiveButtonText(text)
                .negativeButtonText(textHelp)
                .setOnResult(onResult).dialogType(0).build()
        // The show event uses the same pop type that dealPopType derives from message for the
        // click reports above.
        session.reportManage.reportDefaultDialogShowEvent(
            session.faceVerifyModule
                .dealPopType(message).toString()
        )
        needFaceVerifyDialog?.show(session)
    }

    /**
     * 游戏时长比较时，游戏已结束弹窗
     * @param agreeListener DialogClickListener 点击监听
     */
    fun showGameTimeOverDialog(agreeListener: DialogClickListener) {
        // isForcibly(true) and a single quit button; any earlier time-over dialog is overwritten
        // without a dismiss here.
        gameTimeOverDialog =
            GameOverDialogBuilder(session, AppContextProvider.sAppContext, agreeListener)
                .isForcibly(true).title(R.string.game_sdk_dear_user)
                .message(R.string.game_sdk_time_has_expired)
                .positiveButton(R.string.game_sdk_quit_game, agreeListener).createActivityDialog()
        gameTimeOverDialog?.show(session)
    }

    /**
     * 安装游戏中心apk异常弹窗
     */
    fun showInstallErrorDialog(clickListener: CommonClickListener) {
        // Clears any earlier error dialog so retries do not stack.
        hideInstallErrorDialog()
        installErrorDialog =
            CommonDialog.Builder(AppContextProvider.sAppContext, session)
                .title(R.string.game_sdk_dear_user)
                .message(R.string.game_sdk_service_apk_install_error_hint)
                .positiveButtonText(R.string.game_sdk_retry).clickListener(clickListener)
                .dialogType(0).build()
        installErrorDialog?.show(session)
    }

    /**
     * 显示加载数据的弹窗
     */
    fun showLoading() {
        loadingDialog?.dismiss()
        LoadingProgressDialog.Task(session).also {
            loadingDialog = it
            it.show(session)
        }
        // Logs the task now held, which is the one just created.
        CoreLog.i("showLoading loadingDialog -> $loadingDialog")
    }

    /**
     * 游戏中心自动登录，登录中的弹窗
     */
    fun showLoginLoadingDialog() {
        // If a helper exists and is still showing, this returns early, so a second loading request
        // does not create a second helper.
        unionHelper?.let {
            if (it.isDoShowing) {
                CoreLog.i("showLoginLoadingDialog isDoShowing is true")
                return
            }
        }
        // The helper is created and showLoading is run on it before the field is assigned.
        unionHelper =
            UnionDialogHelper(session).apply { showLoading() }
    }

    /**
     * 显示登录成功弹窗
     */
    fun showLoginSuccessDialog(session: Session, unionDialogListener: UnionDialogListener) {
        // Uses the session passed in for the avatar URL and display name. If no helper is held,
        // the listener's timeout is called instead.
        unionHelper?.showLoginSuccess(
            session.headPictureURL,
            session.displayName,
            unionDialogListener
        )
            ?: unionDialogListener.timeout()
    }

    /**
     * 显示不可用网络弹出
     */
    fun showNetworkErrorDialog(clickListener: CommonClickListener) {
        CoreLog.d(
            TAG, "showNetworkErrorDialog enter"
        )
        // The whole rebuild, the show and the show report run on the UI thread.
        MultipleExecutor.runOnUiThread {
            hideNetworkErrorDialog()
            // Builds the dialog with a wrapping listener that reports each click before it
            // forwards the click to the caller's listener.
            networkErrorDialog =
                CommonDialog.Builder(AppContextProvider.sAppContext, session)
                    .title(R.string.game_sdk_set_up_network_title)
                    .message(R.string.game_sdk_download_apk_net_error_hint)
                    .positiveButtonText(R.string.game_sdk_go_setting)
                    .dialogType(0)
                    .clickListener(object : CommonClickListener {
                        override fun positive(dialog: CommonDialog) {
                            // Positive click is reported as "39"/"1" before it is forwarded.
                            session.reportManage.reportDefaultDialogClickEvent(
                                "39",
                                "1"
                            )
                            clickListener.positive(dialog)
                        }

                        override fun negative() {
                            // Negative click is reported as "39"/"3".
                            session.reportManage.reportDefaultDialogClickEvent(
                                "39",
                                "3"
                            )
                            clickListener.negative()
                        }

                        override fun abnormal() {
                            // Abnormal close is reported as "39"/"4".
                            session.reportManage.reportDefaultDialogClickEvent(
                                "39",
                                "4"
                            )
                            clickListener.abnormal()
                        }
                    }).build()
            networkErrorDialog?.show(session)
            // Reported only after show has been called in the same UI-thread block.
            session.reportManage.reportDefaultDialogShowEvent(
                "39"
            )
        }
    }

    /**
     * 显示网络异常提示下的弹窗
     * @param listener NetworkSettingListener 错误提示弹窗
     */
    fun showNetworkSettingDialog(listener: NetworkSettingListener) {
        // The dismiss, the replacement and the report all run inside this UI-thread block.
        MultipleExecutor.runOnUiThread {
            networkSettingDialog?.dismiss()
            NetworkErrorDialog.Task(session, listener).also {
                networkSettingDialog = it
                it.show(session)
            }
            // The show event "38" is sent in the same UI-thread block, right after show.
            session.reportManage.reportDefaultDialogShowEvent(
                "38"
            )
        }
    }

    /**
     * 游戏时间段不在范围内的弹窗
     * @param agreeListener DialogClickListener 点击监听
     */
    fun showNotInGameTimeDialog(agreeListener: DialogClickListener) {
        // Same forced quit dialog as the time-over dialog but with the addiction-prevention
        // message; any earlier one is overwritten without a dismiss.
        notInGameTimeDialog =
            GameOverDialogBuilder(session, AppContextProvider.sAppContext, agreeListener)
                .isForcibly(true).title(R.string.game_sdk_dear_user)
                .message(R.string.game_sdk_game_addiction_prevention_hint)
                .positiveButton(R.string.game_sdk_quit_game, agreeListener).createActivityDialog()
        notInGameTimeDialog?.show(session)
    }

    /**
     * 显示游戏权限说明
     */
    fun showPermissionDescDialog() {
        // The swap is done on the UI thread; no listener is passed, so the task handles its own
        // buttons.
        MultipleExecutor.runOnUiThread {
            permissionDescDialog?.dismiss()
            PermissionDescDialog.Task(session).also {
                permissionDescDialog = it
                it.show(session)
            }
        }
    }

    /**
     * 显示下载提示框
     * @param cancelableTouchOutside Boolean 外部点击是否可以取消
     * @param cancelable Boolean 是否可以取消
     * @param clickListener CommonClickListener 点击事件
     */
    fun showProgressDialog(
        cancelableTouchOutside: Boolean,
        cancelable: Boolean,
        clickListener: CommonClickListener,
    ) {
        CoreLog.i(
            TAG, "showProgressDialog is cancelListener =$clickListener"
        )
        // Dismisses any earlier progress task before building a new one.
        progressDialog?.dismiss()
        DownloadProgressDialog.Task(
            session,
            cancelableTouchOutside,
            cancelable
        ) {
            // The click listener is attached through this callback on the real dialog, not through
            // the Task constructor, so it depends on progressDialog already holding the new task.
            progressDialog?.let { it.getRealDialog()?.setClickListener(clickListener) }
            CoreLog.i(
                TAG, "showProgressDialog is cancelListener =$clickListener"
            )
        }.also {
            // Stored before show, so getProgressDialog can reach the new dialog.
            progressDialog = it
            it.show(session)
        }
    }

    /**
     * 限制无法登录弹窗
     * @param type Int
     * @param titleRes Int
     * @param messageRes Int
     * @param onResult OnResult
     */
    fun showProhibitedLoginDialog(
        type: Int,
        titleRes: Int,
        messageRes: Int,
        onResult: TwoButtonCommonDialog.OnResult
    ) {
        // Show report code: type 0 gives "7", and any other value (for example 1 or 2) gives "8".
        hideProhibitedLoginDialog()
        session.reportManage.reportDefaultDialogShowEvent(
            if (type == 0) {
                "7"
            } else {
                "8"
            }
        )
        // Title and message come from resource ids, and the buttons are fixed to quit game and
        // view help.
        prohibitedLoginDialog =
            TwoButtonCommonDialog.Builder(AppContextProvider.sAppContext, session)
                .message(messageRes)
                .title(titleRes)
                .positiveButtonText(R.string.game_sdk_quit_game)
                .negativeButtonText(R.string.game_sdk_view_help)
                .setOnResult(onResult).dialogType(0).build()
        prohibitedLoginDialog?.show(session)
    }

    /**
     * 显示实名认证弹窗
     * @param submitCallback SubmitCallback 提交回调
     */
    fun showRealNameDialog(submitCallback: SubmitCallback) {
        // Dismisses any earlier real-name task before storing the new one, which
        // refreshRealNameDialog can then update.
        realNameAuthenticationDialog?.dismiss()
        NewRealnameAuthenticationDialog.Task(session, submitCallback).also {
            realNameAuthenticationDialog = it
            it.show(session)
        }
    }

    /**
     * 显示实名认证信息告知的弹窗
     */
    fun showRealNameNotificationDialog(confirmListener: OnDialogClickListener) {
        // Dismisses any earlier notification task before it stores and shows the new one.
        realNameNotificationDialog?.dismiss()
        RealNameNotificationDialog.Task(session, confirmListener).also {
            realNameNotificationDialog = it
            it.show(session)
        }
    }

    /**
     *  显示恢复游戏中心弹窗
     *  @param clickListener CommonClickListener 点击事件
     */
    fun showRecoverGameCenterDialog(clickListener: CommonClickListener) {
        // Clears first, then builds a dialogType 1 dialog that is shown with plain show.
        hideRecoverGameCenterDialog()
        recoverGameCenterDialog =
            CommonDialog.Builder(AppContextProvider.sAppContext, session)
                .message(R.string.game_sdk_recover_content).title(R.string.game_sdk_recover_title)
                .positiveButtonText(R.string.game_sdk_recover_ok).clickListener(clickListener)
                .dialogType(1).build()
        recoverGameCenterDialog?.show(session)
        // The show event "4" is sent after show, on the caller's thread.
        session.reportManage
            .reportDefaultDialogShowEvent("4")
    }

    /**
     * 显示恢复游戏中心提醒弹窗
     */
    fun showRecoveryGCTipDialog(clickListener: CommonClickListener) {
        CoreLog.i(TAG, "showRecoveryGCTipDialog")
        // The rebuild runs on the UI thread and the dialog is shown with showToFront.
        MultipleExecutor.runOnUiThread {
            showRecoveryGCTipDialog?.dismiss()
            showRecoveryGCTipDialog =
                CommonDialog.Builder(AppContextProvider.sAppContext, session)
                    .title(R.string.game_sdk_splash_welcome_title)
                    .message(R.string.game_sdk_recover_content)
                    .positiveButtonText(R.string.game_sdk_game_center_recovery)
                    .clickListener(clickListener)
                    .dialogType(1).build()
            showRecoveryGCTipDialog?.showToFront(session)
        }
    }

    /**
     * 游戏退款弹窗
     * @param message Int 错误码
     * @param agreeListener DialogClickListener 点击监听
     */
    fun showRefundDialog(
        message: Int,
        agreeListener: DialogClickListener,
    ) {
        gameRefundDialog?.dismiss()
        // Only code 7009 selects the temporary-ban text and report "6"; any other code, for
        // example 7008, gets the general notice and "5".
        val messageText = if (message == 7009) {
            R.string.game_sdk_game_refund_notice_temporary_ban
        } else {
            R.string.game_sdk_game_refund_notice
        }
        gameRefundDialog =
            GameOverDialogBuilder(session, AppContextProvider.sAppContext, agreeListener)
                .isForcibly(true).title(R.string.game_sdk_dear_user)
                .message(messageText)
                .positiveButton(R.string.game_sdk_quit_game, agreeListener).createActivityDialog()
        gameRefundDialog?.show(session)
        session.reportManage
            .reportDefaultDialogShowEvent(if (message == 7009) "6" else "5")
    }

    /**
     * 显示游戏送的优惠券提示弹窗
     * @param info GetTicketListBean
     * @param listener OnDialogClickListener
     */
    fun showTicketRemindDialog(
        info: GetTicketListBean,
        listener: OnDialogClickListener
    ) {
        // Dismisses any earlier ticket reminder before it stores the new task.
        ticketRemindDialog?.dismiss()
        TicketRemindDialog.Task(session, listener, info).also {
            ticketRemindDialog = it
            it.show(session)
        }
        //判断gameCenterCouponDeeplink是否為空，是否傳遞不同的上報類型以區分
        val gameCenterCouponDeeplinkNull =
            info.data?.vipUnused?.gameCenterCouponDeeplink.isNullOrEmpty()
        // Empty or missing deep link reports "2"; a non-empty one reports "29".
        session.reportManage.reportDefaultDialogShowEvent(
            if (gameCenterCouponDeeplinkNull) "2" else "29"
        )
    }

    /**
     * 显示优惠券提示消息弹窗
     * @param body TipsMessageBody?
     * @param listener OnDialogClickListener
     */
    fun showTicketTipsMessageDialog(
        body: TipsMessageBody?,
        listener: OnDialogClickListener
    ) {
        ticketTipsMessageDialog?.dismiss()
        TicketTipsMessageDialog.Task(session, body, listener).also {
            ticketTipsMessageDialog = it
            it.show(session)
        }
        // Reported as a toast window show with "4", not as a default dialog show event.
        session.reportManage.reportToastWindowShowEvent(
            "4"
        )
    }

    /**
     * 显示Vip体验券领取弹窗
     * @param info GetTicketListBean
     * @param listener OnDialogClickListener
     */
    fun showVipTicketObtainDialog(info: GetTicketListBean, listener: OnDialogClickListener) {
        // Dismisses any earlier VIP ticket task before it stores and shows the new one.
        vipTicketObtainDialog?.dismiss()
        VipTicketObtainDialog.Task(session, listener, info).also {
            vipTicketObtainDialog = it
            it.show(session)
        }
    }

    /**
     * 展示VIP升级提醒弹窗
     *
     * @param coupons Coupons?
     */
    fun showVipUpgradeRemindDialog(
        coupons: QuickPayVipHintResp.Coupons?,
        type: Int = 0,
        listener: OnDialogClickListener? = null
    ) {
        // Called with defaults, type is 0 and the listener is null; both are passed to the task
        // unchanged.
        vipUpgradeRemindDialog?.dismiss()
        VipUpgradeRemindDialog.Task(session, coupons, type, listener).also {
            vipUpgradeRemindDialog = it
            it.show(session)
        }
        // A null coupons object also counts as empty, so it reports "3"; a non-empty deep link
        // reports "30".
        val gameCenterCouponDeeplinkNull = coupons?.gameCenterCouponDeeplink.isNullOrEmpty()
        session.reportManage.reportDefaultDialogShowEvent(
            if (gameCenterCouponDeeplinkNull) "3" else "30"
        )
    }

    /**
     * String variant of the resource-id overload, with the same report codes, buttons and shared
     * field; only the title and message come in as text.
     */
    fun showProhibitedLoginDialog(
        type: Int,
        title: String,
        message: String,
        onResult: TwoButtonCommonDialog.OnResult
    ) {
        hideProhibitedLoginDialog()
        session.reportManage.reportDefaultDialogShowEvent(
            if (type == 0) {
                "7"
            } else {
                "8"
            }
        )
        prohibitedLoginDialog =
            TwoButtonCommonDialog.Builder(AppContextProvider.sAppContext, session)
                .message(message)
                .title(title)
                .positiveButtonText(R.string.game_sdk_quit_game)
                .negativeButtonText(R.string.game_sdk_view_help)
                .setOnResult(onResult).dialogType(0).build()
        prohibitedLoginDialog?.show(session)
    }
}
