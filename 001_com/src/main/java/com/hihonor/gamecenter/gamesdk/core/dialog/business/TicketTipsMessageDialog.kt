/*
 * Shows a non-modal tip bubble pinned to the top centre of the screen, with a message, a tappable
 * confirm area and a close button. Building it sets up the window, inflates the layout and sizes
 * the bubble from the measured text, clamped between a fixed minimum and the grid-based maximum
 * from TicketTipsGridColumnHelper. onScreenSizeChanged repeats the offset and sizing. Clicks and
 * dismissals are reported through the session and passed on to the optional listener.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.android.view.WindowManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.TipsMessageBody
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.widgets.BlurConstraintLayout
import com.hihonor.uikit.hwimageview.widget.HwImageView

class TicketTipsMessageDialog(
    context: Context,
    private var session: Session,
    private val tipsMessageBody: TipsMessageBody?,
    private val confirmListener: OnDialogClickListener? = null
) :
    BaseDialog(context) {
    override var useCustomWidth = true

    override val useCustomAnimation = true

    private var mTipLayout: BlurConstraintLayout? = null
    private var mIcon: HwImageView? = null
    private var mToastTextTv: TextView? = null
    private var mCancelBtn: HwImageView? = null
    private var mTicketTipsGridColumnHelper = TicketTipsGridColumnHelper()
    /**
     * Extra width in dp added to the measured text. defaultNickNameWidth is used as a raw pixel
     * width when no measurement is possible, and defaultMinWidth is in dp.
     */
    private var defaultOtherWidth = 68
    private var defaultNickNameWidth = 102
    private var defaultMinWidth = 170
    /**
     * Set by either click handler so that dismiss skips its own report; nothing resets it.
     */
    private var isClickDismiss = false

    init {
        initView()
    }

    /**
     * Measures showContent with the text view's paint, adds 68 dp, then clamps, testing the
     * minimum first. At density 3 a 200 px text gives 200 + 204 = 404, which is below the 510 px
     * minimum, so 510 is returned; a 900 px text with a 440 px maximum returns 440.
     */
    private fun calculateWidth(): Int{
        val mToastTextWidth = mToastTextTv?.let { toastTextTv ->
            toastTextTv.paint?.let {
                tipsMessageBody?.showContent?.let { text -> it.measureText(text) }
            } ?: defaultNickNameWidth.toFloat()
        } ?: defaultNickNameWidth.toFloat()
        val realWidth = mToastTextWidth + Utils.dp2px(context, defaultOtherWidth.toFloat())
        val maxWidth = mTicketTipsGridColumnHelper.getTicketTipsMaxWidth()
        val minWidth = Utils.dp2px(context, defaultMinWidth.toFloat())
        CoreLog.i(
            TAG,
            " start mToastTextWidth = $mToastTextWidth ;realWidth = $realWidth ;maxWidth = $maxWidth ;minWidth = $minWidth"
        )
        return if(realWidth < minWidth){
            minWidth
        }else if (realWidth > maxWidth) {
            maxWidth
        } else {
            realWidth.toInt()
        }
    }

    /**
     * Runs from the constructor before setContentView, because requestFeature throws once content
     * has been added. In portrait the window is pushed down by the status bar height; in landscape
     * it sits at the very top.
     */
    private fun initView() {
        window?.apply {
            val layoutParams = this.attributes
            val y = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                0
            } else {
                Utils.getStatusBarHeight(this@TicketTipsMessageDialog.context)
            }
            layoutParams.y = y

            this.setDimAmount(0.0f)
            this.requestFeature(Window.FEATURE_NO_TITLE)
            this.decorView.setPadding(0, 0, 0, 0)
            this.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            this.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Not touch modal, so touches outside the bubble reach the windows behind it.
            this.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // 设置刘海屏窗体模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowUtil2.setDisplayCutoutMode(
                    this.attributes,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
            }
        }

        setContentView(R.layout.game_sdk_ticket_tips_message_layout)
        initViewLayout()
    }

    /**
     * The views must be found and the text set before setViewWidthAndTopMargin, because the width
     * is measured with the text view's paint. The tip area reports and calls confirm without
     * dismissing, while the close button reports and then dismisses.
     */
    private fun initViewLayout() {
        mTipLayout = findViewById(R.id.tip_layout)
        mIcon = findViewById(R.id.icon)
        mToastTextTv = findViewById(R.id.toast_text)
        mCancelBtn = findViewById(R.id.btn_cancel)
        mToastTextTv?.text = tipsMessageBody?.showContent
        setViewWidthAndTopMargin()
        mTipLayout?.setOnClickListener {
            session.reportManage.reportToastWindowClickEvent(
                "4",
                "1"
            )
            isClickDismiss = true
            confirmListener?.confirm()
        }

        mCancelBtn?.setOnClickListener {
            session.reportManage.reportToastWindowClickEvent(
                "4",
                "3"
            )
            isClickDismiss = true
            dismiss()
        }
    }

    /**
     * The top margin is 24 dp in landscape and 12 dp in portrait. The grid is read again before
     * calculateWidth so the maximum fits the current screen, and the params are assigned back so
     * the view picks up the change.
     */
    private fun setViewWidthAndTopMargin(){
        mTipLayout?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
                val defaultText = if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                    Utils.dp2px(this@TicketTipsMessageDialog.context, 24f)
                }else{
                    Utils.dp2px(this@TicketTipsMessageDialog.context, 12f)
                }
                topMargin = defaultText
                mTicketTipsGridColumnHelper.initColumn()
                width = calculateWidth()
                layoutParams = this
            }
        }
    }

    /**
     * A non-click dismissal is reported only when no button was clicked, but the listener's cancel
     * runs on every dismiss, even after confirm.
     */
    override fun dismiss() {
        super.dismiss()
        if(!isClickDismiss){
            session.reportManage.reportToastWindowClickEvent(
                "4",
                "4"
            )
        }else{
            CoreLog.d(TAG, "dismiss is click")
        }
        confirmListener?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.windowAnimations = R.style.GameSdkDialogAnimation
        // Any Throwable from the blur extension API is only logged, and the dialog then shows
        // without blur.
        try {
            if (WindowManagerEx.getBlurFeatureEnabled()) {
                CoreLog.d(TAG,"onCreate")
                val layoutParams = window?.attributes
                val layoutParamsEx: WindowManagerEx.LayoutParamsEx =
                    WindowManagerEx.LayoutParamsEx(layoutParams)
                layoutParamsEx.addHwFlags(33554432)
                layoutParamsEx.setBlurStyle(100)
                window?.attributes = layoutParams
            } else {
                CoreLog.i(TAG,"onCreate get blur feature enabled is false")
            }
        }catch (e: Throwable){
            CoreLog.e(TAG,"onCreate == ${e.message}")
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        window?.apply {
            val attr = this.attributes
            attr?.apply {
                val y =
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0 else Utils.getStatusBarHeight(
                        this@TicketTipsMessageDialog.context
                    )
                this.y = y
            }
            this.attributes = attr
        }
        setViewWidthAndTopMargin()
    }

    /**
     * The window stays unfocusable while it is added, so gaining focus does not bring the system
     * bars back. Immersive mode is applied to its decor view, and then focus is allowed again. A
     * dialog that is already showing is left untouched.
     */
    override fun show() {
        if (!isShowing) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            super.show()

            Utils.fullScreenImmersive(window?.decorView)

            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }
    
    class Task(
        session: Session,
        private val tipsMessageBody: TipsMessageBody?,
        private val confirmListener: OnDialogClickListener? = null
    ) :
        DialogTask<TicketTipsMessageDialog>(session, 1) {
        /**
         * attachedContext must be set before create is called, or the !! throws.
         */
        public override fun create(): TicketTipsMessageDialog {
            return TicketTipsMessageDialog(attachedContext!!, session, tipsMessageBody, confirmListener)
        }
    }

    companion object{
        private const val TAG = "TicketTipsMessageDialog"
    }
}
