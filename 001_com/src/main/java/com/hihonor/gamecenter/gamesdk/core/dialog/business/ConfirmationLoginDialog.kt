/*
 * Shows a login-confirmation dialog with a quit button and a continue-login button, and passes the
 * user's choice to an OnDialogClickListener. onCreate makes the window transparent, full-width and
 * non-cancelable. It then calls initView, which picks a centered or a bottom layout, wires both
 * buttons and fills in optional activity content from the session's real-auth popup config. The
 * activity code from that config is kept in actionId and decides the flags sent with the show and
 * click reports. onScreenSizeChanged repeats the layout and cover-sizing steps, and
 * isConfirmationLoginDismiss stops dismiss from calling confirm again after a button has already
 * answered.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.LoginRealNameActivityConfig
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.event.ReportDetainmentDialogEvent
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.UtilsKt
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ConfirmationLoginDialog(context: Context, private var session: Session, private val confirmListener: OnDialogClickListener) :
    BaseDialog(context) {
    private val TAG = "ConfirmationLoginDialog"
    /**
     * True when the centered layout was chosen. It sets the scroll view's max-height mode, picks
     * which cover URL is loaded and turns off the cover resizing in setCoverImgSize.
     */
    private var isDialogInMiddleOfPhone = false
    /**
     * Stays empty unless setActivityData finds config content with both an image URL and a tips
     * text. When it is empty, the reports send "2" instead of "1".
     */
    private var actionId = ""
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null
    private var subTitleIv: TextView? = null
    private var ivCover: ImageView? = null

    override var horizontalWidth: Int = 484
    private var scrollView: MaxHeightScrollView? = null

    // The config provider answers synchronously, so the captured value is set before returning
    private fun getActivityConfigData(): LoginRealNameActivityConfig? {
        // Stays null when onFail runs, so a failed request looks the same to callers as having no
        // activity config.
        var loginConfigData: LoginRealNameActivityConfig? = null
        session.configProvider
            .requestRealAuthPopupsConfig(object : ConfigListener<LoginRealNameActivityConfig> {
                override fun onFail(code: Int, message: String) {
                    CoreLog.i(
                        TAG,
                        "getActivityConfigData onFail code=${code} message=${message}"
                    )
                }

                override fun onSuccess(loginRealNameActivityConfig: LoginRealNameActivityConfig) {
                    loginConfigData = loginRealNameActivityConfig
                    CoreLog.i(TAG, "getActivityConfigData onSuccess")
                }
            })
        return loginConfigData
    }

    private fun initView() {
        // The layout is only set while the window has a window manager; otherwise the findViewById
        // calls below search whatever content view is already in place.
        if (window?.windowManager != null) {
            // Landscape or a large screen gives the centered layout; a portrait phone gives the
            // bottom sheet.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                isDialogInMiddleOfPhone = true
                setContentView(R.layout.game_sdk_dialog_login_confirm_center)
                CoreLog.i(TAG, "center")
                window?.setGravity(Gravity.CENTER)
            } else {
                isDialogInMiddleOfPhone = false
                setContentView(R.layout.game_sdk_dialog_login_confirm)
                CoreLog.i(TAG, "bottom")
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        btnCancel = findViewById<TextView>(R.id.btn_quit_game)
        scrollView = findViewById<MaxHeightScrollView>(R.id.content_scroll_layout)
        scrollView?.let {
            it.setScrollViewMaxHeight(isDialogInMiddleOfPhone)
        }
        btnConfirm = findViewById<TextView>(R.id.btn_continue_login)
        subTitleIv = findViewById<TextView>(R.id.title_login_tv)
        ivCover = findViewById<ImageView>(R.id.title_cover_iv)
        btnCancel?.setOnClickListener {
            // The first report argument is "1" for quit and "2" for continue; the third is "1"
            // when an activity code is present and "2" when it is not.
            if (actionId.isNotEmpty()) {
                session.reportManage
                    .reportConfirmationLoginDialogClickEvent(
                        "1", actionId, "1"
                    )
            } else {
                session.reportManage
                    .reportConfirmationLoginDialogClickEvent(
                        "1", actionId, "2"
                    )
            }
            // Setting the flag before dismissing means the dismiss override will not treat this
            // quit as a confirm.
            isConfirmationLoginDismiss = true
            this.dismissImmediately()
            confirmListener.cancel()
        }
        btnConfirm?.setOnClickListener {
            if (actionId.isNotEmpty()) {
                session.reportManage
                    .reportConfirmationLoginDialogClickEvent(
                        "2", actionId, "1"
                    )
            } else {
                session.reportManage
                    .reportConfirmationLoginDialogClickEvent(
                        "2",
                        actionId,
                        "2"
                    )
            }
            // The flag is set before dismiss() so the override skips its own confirm, and the
            // listener's confirm runs exactly once, after the dialog has closed.
            isConfirmationLoginDismiss = true
            this.dismiss()
            confirmListener.confirm()
        }
        setActivityData()
    }

    private fun setActivityData() {
        getActivityConfigData()?.let { config ->
            // 获取活动配置数据
            config.configContent?.let {
                // Both fields must be non-empty. Otherwise the cover and the subtitle keep the
                // visibility set in the layout, and actionId stays empty.
                if (!it.imageUrl.isNullOrEmpty() && !it.cancelLoginTips.isNullOrEmpty()) {
                    ivCover?.visibility = View.VISIBLE
                    subTitleIv?.visibility = View.VISIBLE
                    subTitleIv?.text = it.cancelLoginTips
                    if (ivCover != null) {
                        // The bottom layout loads imageUrl, while the centered layout loads
                        // horizonImageURL, which the condition above does not test.
                        if (!isDialogInMiddleOfPhone) {
                            Glide.with(context).load(it.imageUrl).placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                                .error(UtilsKt.getDEFAULT_DRAWABLE()).into(ivCover!!)
                        } else {
                            Glide.with(context).load(it.horizonImageURL).placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                                .error(UtilsKt.getDEFAULT_DRAWABLE()).into(ivCover!!)
                        }
                    }
                    // This runs inside initView, before onCreate sends the show report, so that
                    // report already sees the activity code.
                    actionId = config.activityCode ?: ""
                    ReportDetainmentDialogEvent().reportCancelEvent(context, session, "E15")
                }
            }
        }
    }

    /**
     * Only the bottom layout is resized. The width is the screen width minus 72dp. For example, if
     * the screen is 1080px and dp2px(72) gives 216, the width is 864 and the height is 216.
     */
    private fun setCoverImgSize() {
        if (!isDialogInMiddleOfPhone) {
            val screenWidth: Int = getScreenWidth()
            // A width of zero or less leaves the cover at its layout height.
            if (screenWidth > 0) {
                val width = screenWidth - Utils.dp2px(64 + 8)
                // 宽高比4:1
                val height = width * 1 / 4
                var params = ivCover?.layoutParams
                params?.height = height
                ivCover?.layoutParams = params
            }
        }
    }

    var isConfirmationLoginDismiss = false

    /**
     * A dismiss that no button click came before it is reported to the listener as a confirm.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isConfirmationLoginDismiss) {
            confirmListener.confirm()
        }

    }

    /**
     * The steps must run in this order: window setup, then initView, which fills actionId, then
     * cover sizing on the inflated view, and finally the show report.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        setCoverImgSize()
        session.reportManage
            .reportConfirmationLoginDialogShowEvent(
                if (actionId.isNotEmpty()) "1" else "2",
                actionId
            )
    }

    /**
     * Rerunning initView sets the content view again, rebinds the buttons, requests the config
     * again and re-sends the E15 cancel event, before the cover is resized for the new size.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
        setCoverImgSize()
    }

    class Task(session: Session, private val confirmListener: OnDialogClickListener) : DialogTask<ConfirmationLoginDialog>(session, 0) {
        /**
         * attachedContext!! throws a NullPointerException if the task has no attached context when
         * create is called.
         */
        override fun create(): ConfirmationLoginDialog {
            return ConfirmationLoginDialog(attachedContext!!, session, confirmListener)
        }
    }
}
