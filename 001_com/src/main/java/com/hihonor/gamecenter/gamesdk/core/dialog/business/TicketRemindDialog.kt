/*
 * Builds a dialog that shows a player's unused VIP coupons from a GetTicketListBean. It picks a
 * landscape or portrait layout, binds the texts and buttons, then sizes and places the window. The
 * init block, onCreate and onScreenSizeChanged each run that setup again. Every button tap and
 * every dismissal reports an event through session.reportManage and notifies confirmListener. The
 * shared isClickDismiss flag decides whether dismiss reports a close and calls cancel itself.
 * animOut shrinks the content toward the game assistant's reported position before it dismisses,
 * and Task builds the dialog for the dialog queue.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdario.fido.asmapi.WindowUtil2
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.GetTicketListBean
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.AssistantHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.CouponView
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwimageview.widget.HwImageView

import kotlin.math.min

/**
 * ticket remind dialog
 *
 * @property info ticket list data shown in the dialog
 */
class TicketRemindDialog(
    context: Context, // context
    private var session: Session, // session
    private val confirmListener: OnDialogClickListener, // confirm listener
    private val info: GetTicketListBean // Info
) : BaseDialog(context) {
    private val TAG: String = "TicketRemindDialog"
    private var ticketKnowBt: HwButton? = null
    private var mBtnCancel: HwImageView? = null
    /**
     * Width in dp for the content area, given to Utils.dp2px. setDialogLandMaxWidth picks it
     * before any layout work reads it.
     */
    override var horizontalWidth: Int = LAND_WIDTH_390
    /**
     * Stays false until initView has finished once in init, then becomes true.
     */
    override var useCustomWidth: Boolean = false
    private var scrollView: MaxHeightScrollView? = null
    private var clLayout: ConstraintLayout? = null
    private var dialogLayout: ConstraintLayout? = null
    /**
     * Set to an AnimatorSet only by animOut. It is cleared when the animation ends or when
     * animCancel stops it, so a non-null running set blocks a second animOut.
     */
    private var animSet: AnimatorSet? = null
    private val ANIM_TIME: Long = 500L
    /**
     * Both buttons set this to true before they call dismiss. dismiss then skips its own "4"
     * report and cancel call, because each button notifies the listener itself. Any other
     * dismissal leaves it false.
     */
    private var isClickDismiss: Boolean = false
    private var couponViewLand: CouponView? = null
    private var couponViewPort: CouponView? = null
    private var titleTv: TextView? = null
    private var couponSub: TextView? = null

    // 当前点击类型,1:右上角关闭按钮 2:我知道了按钮 3:去查看
    private var clickType: Int = 0
    private val CLICK_TYPE_CLOSE: Int = 1
    private val CLICK_TYPE_KNOWN: Int = 2
    private val CLICK_TYPE_LOOK: Int = 3

    // 横屏时滚动区域以外的其他高度
    private val mOtherHeight: Int = 12 * 10

    companion object {
        // 单票据横屏宽度
        private const val LAND_WIDTH_390 = 390

        // 多票据横屏宽度
        private const val LAND_WIDTH_484 = 484
        /**
         * Only a batch list with exactly one entry selects 390 dp. An empty list, a null list or a
         * longer list selects 484 dp.
         */
        private const val DATA_SIZE_SINGLE = 1
    }

    /**
     * setDialogLandMaxWidth must run before initView, because updateWindowParams inside initView
     * reads horizontalWidth.
     */
    init {
        setDialogLandMaxWidth()
        initView()
        useCustomWidth = true
    }

    /**
     * cancel anim
     */
    private fun animCancel() {
        // Cancelling an AnimatorSet also sends onAnimationEnd to animOut's listener, and that
        // listener dismisses the dialog and runs dealListener.
        if (animSet != null && animSet!!.isRunning) {
            CoreLog.i(TAG, "anim is running by cancel")
            animSet?.cancel()
            animSet = null
        }
    }

    /**
     * deal click listener
     */
    private fun dealListener() {
        // Only CLICK_TYPE_KNOWN leads to confirm. Other click types lead to cancel here only when
        // dismiss() did not already call cancel.
        if (clickType == CLICK_TYPE_KNOWN) {
            confirmListener.confirm()
        } else if (isClickDismiss) {
            confirmListener.cancel()
        }
    }

    /**
     * getPopType
     */
    private fun getPopType(): String {
        // Used as the first argument of every report. It returns "29" only when a non-empty deep
        // link exists, and "2" when vipUnused is null or the link is null or empty.
        val vipUnused = info.data?.vipUnused
        if (vipUnused?.gameCenterCouponDeeplink?.isNotEmpty() == true) {
            return "29"
        }
        return "2"
    }

    /**
     * initView
     */
    private fun initView() {
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))

        // Layout inflation and binding of the coupon view happen only while the window has a
        // window manager.
        if (window?.windowManager != null) {
            // 判断是否横屏
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                setContentView(R.layout.game_sdk_dialog_ticket_remind_land)
                mBtnCancel = findViewById(R.id.btn_cancel)
                scrollView = findViewById(R.id.ticket_scroll_view)
                scrollView?.setScrollViewMaxHeight(true, mOtherHeight, true)
                couponViewLand = findViewById(R.id.ticket_couponView_land)
                // The batch list reaches the coupon view only when it is non-null. Otherwise the
                // view keeps its layout defaults.
                info.data?.vipUnused?.batchInfo?.let { couponViewLand?.setData(it, true, 0, 1) }
                window?.setGravity(Gravity.CENTER)
            } else {
                setContentView(R.layout.game_sdk_dialog_ticket_remind_port)
                mBtnCancel = findViewById(R.id.btn_cancel)
                couponViewPort = findViewById(R.id.ticket_couponView_port)
                info.data?.vipUnused?.batchInfo?.let { couponViewPort?.setData(it, false, 0, 1) }
                window?.setGravity(Gravity.BOTTOM)
            }
        }

        // Back presses and outside touches do not close the dialog. It closes only through the
        // buttons, animOut or direct dismiss calls.
        setCancelable(false)
        dialogLayout = findViewById(R.id.dialog_layout)
        clLayout = findViewById(R.id.cl_layout)
        couponSub = findViewById(R.id.vip_sub_title_tv)

        couponSub?.text = String.format(
            AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_total_value),
            info.data?.vipUnused?.maxDiscountTotalAmount
        )

        titleTv = findViewById(R.id.vip_title_tv)
        val count = info.data?.vipUnused?.count
        // The same count selects the plural form and fills it in, so a count of 3 picks the plural
        // form showing 3. A null count leaves the title from the layout.
        count?.toInt()?.let {
            titleTv?.text = String.format(
                context.resources.getQuantityString(
                    R.plurals.game_sdk_coupon_total_num,
                    it,
                    it
                )
            )
        }

        ticketKnowBt = findViewById(R.id.know_it_bt)
        // Sets the flag first so that dismiss does not also call cancel. It then confirms and
        // reports action "1".
        ticketKnowBt?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            confirmListener.confirm()
            session.reportManage.reportDefaultDialogClickEvent(
                getPopType(),
                "1"
            )
        }

        // Reports "3" before the flag changes state. cancel is called explicitly here, since the
        // flag stops dismiss from calling it.
        mBtnCancel?.setOnClickListener {
            session.reportManage.reportDefaultDialogClickEvent(
                getPopType(),
                "3"
            )
            isClickDismiss = true
            clickType = CLICK_TYPE_CLOSE
            dismiss()
            confirmListener.cancel()
        }
        val jumpUrl = info.data?.vipUnused?.gameCenterCouponDeeplink
        // With no deep link, the main button reads "got it" and the close button is hidden. With a
        // link, the button offers to open the coupons and close is shown.
        if (jumpUrl.isNullOrEmpty()) {
            ticketKnowBt?.text = context.getString(R.string.game_sdk_got_it)
            mBtnCancel?.visibility = View.GONE
        } else {
            ticketKnowBt?.text = context.getString(R.string.game_sdk_go_to_view_coupons)
            mBtnCancel?.visibility = View.VISIBLE
        }
        updateWindowParams()
    }

    /**
     * setDialogLandMaxWidth
     */
    private fun setDialogLandMaxWidth() {
        val vipUnused = info.data?.vipUnused ?: return
        if (vipUnused.batchInfo?.size == DATA_SIZE_SINGLE) {
            horizontalWidth = LAND_WIDTH_390
        } else {
            horizontalWidth = LAND_WIDTH_484
        }
    }

    /**
     * updateWindowParams
     */
    private fun updateWindowParams() {
        val window = window ?: return
        window.windowManager ?: return
        // Taken before the cutout change, and written back to the window after the width and
        // gravity rules below.
        val layoutParams = window.attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On API 28 and above, the window may draw into a cutout on the screen's short edges and
        // lay out over the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutoutParams = window.attributes
            if (cutoutParams != null) {
                WindowUtil2.setDisplayCutoutMode(
                    cutoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
            }
            window.attributes = cutoutParams
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Gravity follows orientation first. The large-screen branch below overrides it to center.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setGravity(Gravity.CENTER)
        } else {
            window.setGravity(Gravity.BOTTOM)
        }

        if (HonorDeviceUtils.isLargeScreen()) {
            window.setGravity(Gravity.CENTER)
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the window spans the screen, and only the content is capped. At a
            // density of 3 on a 2400 px screen, min(390*3, 2400-144) gives 1170 px.
            val screenWidth = getScreenWidth()
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            clLayout?.layoutParams?.run {
                width = min(
                    Utils.dp2px(horizontalWidth),
                    screenWidth - Utils.dp2px(48)
                )
            }
            // Assigning the params again makes the view pick up the changed width.
            clLayout?.layoutParams = clLayout?.layoutParams
        } else {
            // In portrait the window keeps a 12 dp margin on each side. At a density of 3 on a
            // 1080 px screen this gives 1080-72 = 1008 px.
            layoutParams?.width = getScreenWidth() - Utils.dp2px(12) * 2
        }

        setWindowConfig(window)

        window.attributes = layoutParams
        // The content-width cap is applied again after the window attributes are set, so it also
        // holds in the large-screen and portrait branches.
        clLayout?.layoutParams?.run {
            width = min(Utils.dp2px(horizontalWidth), getScreenWidth() - Utils.dp2px(48))
        }
        clLayout?.layoutParams = clLayout?.layoutParams
    }

    /**
     * animOut
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun animOut() {
        // Ignores repeated calls while the exit animation runs.
        if (animSet != null && animSet!!.isRunning) {
            CoreLog.i(TAG, "anim is running")
            return
        }
        // Without the assistant package there is no target to fly to, so the dialog closes at once
        // and the listener is notified.
        val isInstallGS = Utils.isInstall("com.hihonor.gameassistant")
        if (!isInstallGS) {
            dismiss()
            CoreLog.i(TAG, "not install gs")
            dealListener()
            return
        }
        val assistantHelper = AssistantHelper()
        val assistantData = assistantHelper.getGameAssistantData()
        // Missing data and a (0, 0) position both count as having no target, and both close the
        // dialog without animation.
        if (assistantData == null) {
            dismiss()
            dealListener()
            CoreLog.i(TAG, "fail location")
            return
        } else if (assistantData.position[0] == 0 && assistantData.position[1] == 0) {
            dismiss()
            dealListener()
            CoreLog.i(TAG, "invalid location")
            return
        }
        // Only the target's y value is used. Horizontally, the content always heads to 12 dp from
        // the left screen edge.
        val y = assistantData.position[1].toFloat()

        animSet = AnimatorSet()
        val location = IntArray(2)
        // The translations are relative to the content's current screen position. For example, clY
        // 600 and a target y of 200 give translationY -400.
        clLayout?.getLocationOnScreen(location)
        val clX = location[0].toFloat()
        val clY = location[1].toFloat()

        val animX =
            ObjectAnimator.ofFloat(clLayout, "translationX", -clX + Utils.dp2px(12))
        val animY = ObjectAnimator.ofFloat(clLayout, "translationY", y - clY)

        // Scaling uses the left edge as its x pivot and the target y as its y pivot.
        clLayout?.pivotX = 0f
        clLayout?.pivotY = y
        val animScaleX = ObjectAnimator.ofFloat(clLayout, "scaleX", 1f, 0f)
        val animScaleY = ObjectAnimator.ofFloat(clLayout, "scaleY", 1f, 0f)

        // Both moves use a PathInterpolator with control point (0.1, 1), so they cover most of the
        // distance early. Both scales accelerate with factor 2, so the shrink speeds up toward the
        // end.
        animX.interpolator = PathInterpolator(0.1f, 1f)
        animY.interpolator = PathInterpolator(0.1f, 1f)

        animScaleX.interpolator = AccelerateInterpolator(2f)
        animScaleY.interpolator = AccelerateInterpolator(2f)

        animSet?.playTogether(animX, animY, animScaleX, animScaleY)

        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                CoreLog.i(TAG, "onAnimationEnd: ${assistantHelper.isSupportTips()}")
                // The dialog closes before the listener runs, so cancel comes either from dismiss
                // or from dealListener, depending on isClickDismiss.
                dismiss()
                dealListener()
                animSet = null

                // The tips message is built only when vipAccess count is greater than 0.
                if (assistantHelper.isSupportTips()) {
                    val count = info.data?.vipAccess?.count
                    if (count != null && count > 0) {
                        val tipsMsg =
                            context.resources.getQuantityString(
                                R.plurals.game_sdk_vip_coupon_to_be_use, count, count
                            )
                        // A tip is shown only if the assistant supports tips and at least one VIP
                        // coupon is still unused.
                        assistantHelper.showTips(1, tipsMsg)
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                CoreLog.i(TAG, "onAnimationStart")
            }
        })
        // The set's 500 ms duration applies to all four child animators.
        animSet?.duration = ANIM_TIME
        animSet?.start()
    }

    /**
     * dismiss
     */
    override fun dismiss() {
        // The parent dismiss runs first. Only dismissals that did not come from a button then
        // report action "4" and cancel.
        super.dismiss()
        CoreLog.d(TAG, "isClickDismiss: $isClickDismiss")
        if (!isClickDismiss) {
            session.reportManage.reportDefaultDialogClickEvent(
                getPopType(),
                "4"
            )
            confirmListener.cancel()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window params are set again at creation, after the init block has already set them
        // once.
        updateWindowParams()
    }

    /**
     * onScreenSizeChanged screen changed
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        CoreLog.d(TAG, "onScreenSizeChanged")
        RomOSUtils.setDefaultFontDisplay(context.resources)
        // The running animation targets the old content view, so it is stopped before initView
        // inflates a new layout for the new orientation. The landscape width picked in init is
        // kept.
        animCancel()
        initView()
    }



    class Task(
        session: Session,
        private val confirmListener: OnDialogClickListener,
        private val info: GetTicketListBean
    ) : DialogTask<TicketRemindDialog>(session, 1) {
        /**
         * attachedContext must be non-null when the task creates the dialog, or this call
         * throws.
         */
        override fun create(): TicketRemindDialog =
            TicketRemindDialog(attachedContext!!, session, confirmListener, info)
    }
}
