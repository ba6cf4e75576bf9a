/*
 * Shows a network error dialog that cannot be cancelled, with a settings button and a close icon.
 * Each interaction is reported through the session's report manager and passed on to a
 * NetworkSettingListener. Both click handlers set isClickDismiss, so dismiss() can tell a
 * button-driven close from any other close and report only the latter. Every dismissal then
 * notifies the listener's goDismiss. The nested Task builds the dialog from its attached context.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.NetworkSettingListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

/**
 * 网络异常弹窗
 */
@SuppressLint("UseCompatLoadingForDrawables")
class NetworkErrorDialog(context: Context, private var session: Session, settingListener: NetworkSettingListener) :
        BaseDialog(context) {
    var gotSettingListener: NetworkSettingListener? = settingListener
    /**
     * Set by either click handler and never cleared, so once a button has been pressed, any later
     * dismiss() skips the extra report.
     */
    private var isClickDismiss: Boolean = false

    /**
     * 去设置
     */
    lateinit var goSetting: HwButton

    /**
     * 关闭
     */
    lateinit var ivCancel: HwImageView

    init {
        // Full-width, content-height window on a transparent background.
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        window?.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.game_sdk_dialog_network_error)
        // The back key cannot close it; the close icon or an outside call to dismiss() must do it.
        setCancelable(false)
        goSetting = findViewById(R.id.go_setting)
        ivCancel = findViewById(R.id.iv_cancel)

        // Reports sub-value "1" and hands off to the listener; the dialog does not dismiss itself
        // here.
        goSetting.setOnClickListener {
            session.reportManage.reportDefaultDialogClickEvent("38", "1")
            isClickDismiss = true
            gotSettingListener?.goSetting()
        }
        // Reports "3" and then dismisses; the flag is already true, so dismiss() adds no "4"
        // report.
        ivCancel.setOnClickListener {
            session.reportManage.reportDefaultDialogClickEvent("38", "3")
            isClickDismiss = true
            dismiss()
        }
    }

    /**
     * Any close not started by a button click, such as a call from outside, reports "4"; the
     * listener is notified in every case.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isClickDismiss) {
            session.reportManage.reportDefaultDialogClickEvent("38", "4")
        }
        gotSettingListener?.goDismiss()
    }

    /**
     * 网络异常弹窗任务类
     * @param session Session 不能空
     * @param settingListener 网络设置监听器
     */
    class Task(session: Session, private val settingListener: NetworkSettingListener) :
            DialogTask<NetworkErrorDialog>(session, 0) {
        /**
         * attachedContext must be set before create() runs, or the !! throws.
         */
        override fun create(): NetworkErrorDialog {
            return NetworkErrorDialog(attachedContext!!, session, settingListener)
        }
    }
}
