/*
 * Shows a real-name reminder dialog. On a portrait, non-large screen it uses a bottom-anchored
 * layout; otherwise it uses a centered one. The close and confirm buttons report their clicks and
 * then call the listener. When the session's real-auth popup config is available, the dialog also
 * shows an activity tip and image. onCreate sets up the window, builds the view, sizes the image
 * and reports a show event. onScreenSizeChanged rebuilds the same view. The nested Task builds the
 * dialog from its attached context.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
internal class RealNameNotificationDialog(
    context: Context,
    private var session: Session,
    private val confirmListener: OnDialogClickListener
) : BaseDialog(context) {
    private val TAG = "RealNameNotificationDialog"

    private var btnCancel: HwButton? = null
    private var btnConfirm: TextView? = null

    /**
     * Both button handlers set this before dismissing. While it is false, dismiss() calls
     * confirmListener.confirm(), so a dismissal not started by a button still reaches the listener
     * as a confirm.
     */
    var isNotificationClickDismiss = false

    private var scrollView: MaxHeightScrollView? = null
    // activity
    private var subContentTv: TextView? = null
    private var activityIv: ImageView? = null
    /**
     * Stays empty unless the config supplies a code. It is sent with every click and show report,
     * and onCreate uses its emptiness to pick the show event type.
     */
    private var mActivityCode: String = ""
    override var horizontalWidth: Int = 484 //横屏显示时，横屏弹窗宽度

    /**
     * 是否居中显示
     */
    private var isDialogInMiddleOfPhone = false

    /**
     * The result is whatever onSuccess has assigned by the time requestRealAuthPopupsConfig
     * returns. On failure, or if no success callback has run yet, it returns null and no activity
     * content is shown.
     */
    private fun getActivityConfigData(): LoginRealNameActivityConfig? {
        var data: LoginRealNameActivityConfig? = null
        session.configProvider.requestRealAuthPopupsConfig(object : ConfigListener<LoginRealNameActivityConfig> {
            override fun onFail(code: Int, message: String) {
                CoreLog.i(TAG, "getActivityConfigData onFail code=$code message=$message")
            }

            override fun onSuccess(config: LoginRealNameActivityConfig) {
                data = config
                CoreLog.i(TAG, "getActivityConfigData onSuccess")
            }
        })
        return data
    }

    /*
     * 初始化布局
     * */
    private fun initView() {
        // Landscape and large screens take the centered layout. isDialogInMiddleOfPhone records
        // the choice, which later drives the scroll height, the image URL and whether the image is
        // resized.
        if (window?.windowManager != null) {
            if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (!HonorDeviceUtils.isLargeScreen()) { //竖屏且非大屏时底部显示，其他情况居中显示
                    isDialogInMiddleOfPhone = false
                    setContentView(R.layout.game_sdk_dialog_realname_notification)
                    CoreLog.i(TAG, "bottom")
                    window?.setGravity(Gravity.BOTTOM)
                } else {
                    isDialogInMiddleOfPhone = true
                    setContentView(R.layout.game_sdk_dialog_realname_notification_center)
                    CoreLog.i(TAG, "center")
                    window?.setGravity(Gravity.CENTER)
                }
            } else {
                isDialogInMiddleOfPhone = true
                setContentView(R.layout.game_sdk_dialog_realname_notification_center)
                CoreLog.i(TAG, "center")
                window?.setGravity(Gravity.CENTER)
            }
        }
        btnCancel = findViewById(R.id.btn_close)
        btnConfirm = findViewById(R.id.btn_back_real_name)
        scrollView = findViewById(R.id.content_scroll_layout)
        // The maximum scroll height depends on which layout was chosen.
        scrollView?.setScrollViewMaxHeight(isDialogInMiddleOfPhone)
        subContentTv = findViewById(R.id.notification_sub_content_tv)
        activityIv = findViewById(R.id.iv_activity_pic)
        btnCancel?.setOnClickListener {
            // Click type "1" marks close and "2" marks confirm. Both are sent with the current
            // activity code.
            session.reportManage.reportRealNameNotificationDialogClickEvent("1", mActivityCode)
            isNotificationClickDismiss = true
            // Close uses dismissImmediately and then cancel(). Confirm goes through dismiss() and
            // then confirm().
            dismissImmediately()
            confirmListener.cancel()
        }
        btnConfirm?.setOnClickListener {
            session.reportManage.reportRealNameNotificationDialogClickEvent("2", mActivityCode)
            isNotificationClickDismiss = true
            dismiss()
            confirmListener.confirm()
        }
        // This runs on every initView, so a screen size change requests the config again and can
        // send the E25 report again.
        setActivityData()
    }

    private fun setActivityData() {
        val resp = getActivityConfigData()
        if (resp != null) {
            // A null activity code is stored as "", which onCreate treats as "no activity".
            mActivityCode = resp.activityCode ?: ""
            val configContent = resp.configContent
            if (configContent != null) {
                subContentTv?.visibility = View.VISIBLE
                subContentTv?.text = configContent.cancelRealauthTips
                activityIv?.let {
                    it.visibility = View.VISIBLE
                    // The centered layout loads horizonImageURL and the bottom layout loads
                    // imageUrl. The default drawable is shown while loading and on error.
                    val url = if (isDialogInMiddleOfPhone) {
                        configContent.horizonImageURL
                    } else {
                        configContent.imageUrl
                    }
                    Glide.with(it.context).load(url).placeholder(UtilsKt.getDEFAULT_DRAWABLE()).error(UtilsKt.getDEFAULT_DRAWABLE()).into(it)
                }

                val report = ReportDetainmentDialogEvent()
                // E25 is reported only when the config has content, not merely a code.
                report.reportCancelEvent(context, session, "E25")
            }
        }
    }

    /**
     * 设置图片区域大小
     */
    private fun setCoverImgSize() {
        // Only the bottom layout is resized. The height is a quarter of the screen width minus
        // 72dp, using integer division. Example: a width of 1080px with 72dp = 216px gives
        // (1080-216)/4 = 216px.
        if (!isDialogInMiddleOfPhone) {
            val screenWidth = getScreenWidth()
            if (screenWidth > 0) {
                val height =
                    ((screenWidth - Utils.dp2px(72)) * 1 / 4)
                val layoutParams = activityIv?.layoutParams
                layoutParams?.apply { this.height = height }
                activityIv?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Any dismissal not marked by a button click still calls confirm() on the listener.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isNotificationClickDismiss) {
            confirmListener?.confirm()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent background, full width and wrap-content height.
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps cannot close the dialog, so it ends only through the
        // buttons or through code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView()
        setCoverImgSize()
        // Show type "1" means an activity code was loaded and "2" means none was.
        if (mActivityCode.isNotEmpty()) {
            session.reportManage.reportRealNameNotificationDialogShowEvent("1", mActivityCode)
        } else {
            session.reportManage.reportRealNameNotificationDialogShowEvent("2", mActivityCode)
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // Font display is reset before the layout is rebuilt for the new size, and the image is
        // resized afterwards.
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
        setCoverImgSize()
    }


    class Task(
        session: Session,
        private val confirmListener: OnDialogClickListener
    ) : DialogTask<RealNameNotificationDialog>(session, 0) {
        override fun create(): RealNameNotificationDialog {
            // attachedContext must be set before create() runs; the !! throws if it is null.
            return RealNameNotificationDialog(attachedContext!!, session, confirmListener)
        }
    }
}
