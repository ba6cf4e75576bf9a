/*
 * Shows a VIP coupon-collection dialog built from a GetTicketListBean, picking a landscape or
 * portrait layout, filling the coupon view and styling it by the account's VIP level. Construction
 * runs setDialogLandMaxWidth before initView, so the card width is known before the window is
 * sized. Screen-size changes cancel any running exit animation and run initView again. The collect
 * and cancel buttons set isClickDismiss so that the overridden dismiss reports a close and calls
 * cancel only for closes the buttons did not start. animOut shrinks the card towards the game
 * assistant's reported position and may then show a count of usable coupons.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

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
import com.hihonor.gamecenter.gamesdk.core.payHint.VipUtils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwimageview.widget.HwImageView

class VipTicketObtainDialog(context: Context, _session: Session,
                            private val confirmListener: OnDialogClickListener,
                            private val info: GetTicketListBean) :
    BaseDialog(context) {

    private val TAG = "VipTicketObtainDialog"
    /**
     * Set by the collect and cancel handlers before they dismiss; dismiss reads it so one close
     * does not produce a second report and a second cancel callback.
     */
    private var isClickDismiss: Boolean = false
    private var clLayout: ConstraintLayout? = null
    private var dialogLayout: ConstraintLayout? = null
    private var couponViewPort: CouponView? = null
    private var couponViewLand: CouponView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var ticketCancel: ImageView? = null
    private var ticketCollect: HwButton? = null
    private var couponTitle: TextView? = null
    private var mLevelIcon: HwImageView? = null
    private var mViewGgGradation: View? = null
    /**
     * VIP level from the bean, left at 0 when any step of the path is null. It is passed to the
     * coupon view and drives every style lookup, where 0 falls into the copper branch.
     */
    private var accountLv: Int = 0
    private var couponSub: TextView? = null
    private var session = _session

    /**
     * Card width in dp, turned into pixels by Utils.dp2px when clLayout is sized;
     * setDialogLandMaxWidth replaces it before initView runs.
     */
    override var horizontalWidth = LAND_WIDTH_390
    /**
     * 48 + 48 + 24 = 120, handed to the landscape scroll view's max-height setup.
     */
    private var mOtherHeight = 48 + 48 + 24
    private val ANIM_TIME = 500L

    init {
        setDialogLandMaxWidth()
        initView()
    }

    /**
     * Stops an exit animation that is still running and clears animSet so a later animOut can
     * start a new one.
     */
    private fun animCancel() {
        if (animSet != null && animSet!!.isRunning) {
            CoreLog.i(TAG, "anim is running by cancel")
            animSet?.cancel()
            animSet = null
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    private fun initView() {
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        val wm = window?.windowManager
        if (null != info && null != info.data && null != info.data!!.vipAccess && null != info.data!!.vipAccess!!.vipLevel) {
            // Example: a level of 5 makes setStyleByLevel pick the silver title.
            accountLv = info.data!!.vipAccess!!.vipLevel!!.toInt()
        }
        if (wm != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                setContentView(R.layout.game_sdk_dialog_vip_ticket_obtain_land)
                scrollView = findViewById(R.id.ticket_scroll_view_vip)
                if (null != scrollView) {
                    scrollView?.setScrollViewMaxHeight(true, mOtherHeight, true)
                }
                couponViewLand = findViewById(R.id.ticket_couponView_land_vip)
                // The landscape coupon view gets true as the second argument and the portrait view
                // gets false, both with the level and 2; nothing is set when batchInfo is null.
                info.data?.vipAccess?.batchInfo?.let {
                    couponViewLand?.setData(
                        it,
                        true,
                        accountLv,
                        2
                    )
                }
                window?.setGravity(Gravity.CENTER)
            } else {
                setContentView(R.layout.game_sdk_dialog_vip_ticket_obtain_port)
                couponViewPort = findViewById(R.id.ticket_couponView_port_vip)
                info.data?.vipAccess?.batchInfo?.let {
                    couponViewPort?.setData(
                        it,
                        false,
                        accountLv,
                        2
                    )
                }
                window?.setGravity(Gravity.BOTTOM)
            }
            // The back key and outside touches do not close the dialog, so only the buttons,
            // animOut or an outside dismiss call end it.
            setCancelable(false)
            dialogLayout = findViewById(R.id.dialog_layout)
            clLayout = findViewById(R.id.cl_layout)
            mLevelIcon = findViewById(R.id.vip_top_iv)
            mViewGgGradation = findViewById(R.id.view_bg_gradation)
            couponTitle = findViewById(R.id.vip_title_tv_lv)
            couponSub = findViewById(R.id.vip_sub_title_tv_lv)
            if (null != couponSub) {
                // The total discount amount is inserted into the resource's format string.
                couponSub?.text = String.format(
                    AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_total_value),
                    info.data?.vipAccess?.maxDiscountTotalAmount
                )
            }
            ticketCollect = findViewById(R.id.coupon_collection_bt)
            if (ticketCollect != null) {
                // Enabled again on every initView run, since the click handler below disables it
                // to stop a second tap.
                ticketCollect?.isEnabled = true
            }
            ticketCollect?.setOnClickListener {
                // The flag is set before dismiss, so the overridden dismiss does not also report
                // event "4" and call cancel. confirm then runs after the dialog is closed,
                // followed by the "1","1" click report.
                isClickDismiss = true
                ticketCollect?.isEnabled = false
                dismiss()
                confirmListener.confirm()
                session.reportManage.reportDefaultDialogClickEvent("1", "1")
            }
            ticketCancel = findViewById(R.id.btn_cancel_vip)
            ticketCancel?.setOnClickListener {
                // Same order for the close icon: the flag first, then dismiss, a single cancel and
                // the "1","3" report.
                isClickDismiss = true
                dismiss()
                confirmListener.cancel()
                session.reportManage.reportDefaultDialogClickEvent("1", "3")
            }
            // Runs here because it sizes clLayout, which exists only after the content view is
            // set; onCreate runs it again.
            updateWindowParams()
            setStyleByLevel()
        }
        window?.setDimAmount(0F)
    }

    /**
     * Exactly one coupon batch gives 390 dp. Any other size, including a null batchInfo (size
     * null), gives 484 dp. A null vipAccess returns early and keeps the 390 from the initializer.
     */
    private fun setDialogLandMaxWidth() {
        val vipAccess = info.data?.vipAccess ?: return
        val dataSize = vipAccess.batchInfo?.size
        horizontalWidth = if (null != dataSize && DATA_SIZE_SINGLE == dataSize) {
            LAND_WIDTH_390
        } else {
            LAND_WIDTH_484
        }
    }

    /**
     * Icon, icon shadow, button background and top gradient all come from VipUtils by level. The
     * title groups levels in threes: 1–3 copper, 4–6 silver, 7–9 gold, 10–12 platinum, 13–15 the
     * drill string, and any other value copper.
     */
    private fun setStyleByLevel() {
        mLevelIcon?.setImageResource(VipUtils.INSTANCE.getDialogVipLevelIcon(accountLv))
        mLevelIcon?.setBackgroundResource(VipUtils.INSTANCE.getDialogVipLevelIconShadow(accountLv))
        ticketCollect?.setBackgroundResource(VipUtils.INSTANCE.getDialogVipLevelBtnBg(accountLv))
        mViewGgGradation?.setBackgroundResource(
            VipUtils.INSTANCE.getDialogVipLevelTopGradation(accountLv)
        )
        if (null != couponTitle) {
            when (accountLv) {
                1, 2, 3 -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_copper)
                    )
                }

                4, 5, 6 -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_silver)
                    )
                }

                7, 8, 9 -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_gold)
                    )
                }

                10, 11, 12 -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_platinum)
                    )
                }

                13, 14, 15 -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_drill)
                    )
                }

                else -> {
                    couponTitle?.text = String.format(
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_coupon_vip_lv),
                        AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_level_copper)
                    )
                }
            }
        }
    }

    /**
     * The status bar is made translucent, and from Android P the window is laid out in screen with
     * short-edge cutout mode, so it can extend under a display cutout.
     */
    private fun updateWindowParams() {
        if (window != null && window?.windowManager != null) {
            val lp = window?.attributes

            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp_o = window?.attributes
                lp_o?.let {
                    it.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window?.attributes = lp_o
                window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            // Height is match-parent on every path. Gravity is centre in landscape and bottom in
            // portrait, and a large screen overrides it to centre.
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window?.setGravity(Gravity.CENTER)
            } else {
                window?.setGravity(Gravity.BOTTOM)
            }

            if (HonorDeviceUtils.isLargeScreen()) {
                window?.setGravity(Gravity.CENTER)
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val width: Int = getScreenWidth()
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT

                var lpCl = clLayout?.layoutParams
                lpCl?.width =
                    Utils.dp2px(horizontalWidth).coerceAtMost(width - Utils.dp2px(48))
                clLayout?.layoutParams = lpCl
            } else {
                // Portrait phone: screen width minus 12 dp on each side. For example, a 1080 px
                // screen at density 3 gives 1080 − 72 = 1008 px.
                lp?.width = getScreenWidth() - Utils.dp2px(12) * 2
            }
            setWindowConfig(window)
            window?.attributes = lp

            var lpCl = clLayout?.layoutParams
            // Applied on every path, so the card takes the smaller of horizontalWidth dp and
            // screen width minus 48 dp. For example, 484 dp at density 3 is 1452 px; on a 2400 px
            // wide screen the cap is 2400 − 144 = 2256 px, so 1452 px is used.
            lpCl?.width = Utils.dp2px(horizontalWidth).coerceAtMost(getScreenWidth() - Utils.dp2px(48))
            clLayout?.setLayoutParams(lpCl)
        }
    }

    /**
     * Non-null only from when animOut builds an animation until onAnimationEnd or animCancel
     * clears it; animOut will not start a second one while it is running.
     */
    private var animSet: AnimatorSet? = null

    // Shrinks the dialog towards the game assistant's floating position before closing it
    @SuppressLint("ObjectAnimatorBinding")
    fun animOut() {
        // Returns without doing anything while a previous run is still active. If the assistant
        // package is missing, its data is null, or its position is (0,0), the dialog is dismissed
        // at once with no animation.
        if (null != animSet && animSet!!.isRunning) {
            CoreLog.i(TAG, "anim is running")
            return
        }
        if (!Utils.isInstall("com.hihonor.gameassistant")) {
            dismiss()
            CoreLog.i(TAG, "not install gs")
            return
        }
        val assistantHelper = AssistantHelper()
        assistantHelper.getGameAssistantData()?.let {
            if (it.position[0] == 0 && it.position[1] == 0) {
                dismiss()
                CoreLog.i(TAG, "invalid location")
                return
            }
            val pointY = it.position[1].toFloat()
            CoreLog.d(TAG, "pointY:$pointY")
            animSet = AnimatorSet()
            val location1 = intArrayOf(0, 0)
            clLayout?.getLocationOnScreen(location1)
            val locationX = location1[0].toFloat()
            val locationY = location1[1].toFloat()
            // Moves the card's left edge to 12 dp from the screen's left. For example, a card at x
            // = 300 px with 12 dp = 36 px gives a translationX of −264.
            val animatorX = ObjectAnimator.ofFloat(
                clLayout,
                "translationX",
                Utils.dp2px(12) - (locationX + 0)
            )
            // Moves the card's top to the assistant's y position. For example, a card top at 800
            // px and pointY 400 gives −400.
            val animatorY = ObjectAnimator.ofFloat(clLayout, "translationY", pointY - locationY)
            clLayout?.pivotX = 0F
            clLayout?.pivotY = pointY
            // Both scales go from 1 to 0 with an accelerate factor of 2, so the shrinking starts
            // slowly. The translations use a PathInterpolator that moves fast at first. All four
            // run together for 500 ms.
            val scaleX = ObjectAnimator.ofFloat(clLayout, "scaleX", 1F, 0F)
            val scaleY = ObjectAnimator.ofFloat(clLayout, "scaleY", 1F, 0F)
            scaleX.interpolator = AccelerateInterpolator(2f)
            scaleY.interpolator = AccelerateInterpolator(2f)
            animatorX?.interpolator = PathInterpolator(0.1F, 1F)
            animatorY?.interpolator = PathInterpolator(0.1F, 1F)
            animSet?.playTogether(animatorX, animatorY, scaleX, scaleY)
            animSet?.addListener(object : AnimatorListenerAdapter() {
                // The dialog is dismissed without setting isClickDismiss, so the close is reported
                // as "4" and cancel is called; then animSet is cleared. When tips are supported
                // and the usable count is above zero, a plural string is shown. For example, a
                // count of 3 picks the quantity-3 form with 3 inserted.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    CoreLog.i(TAG, "onAnimationEnd: " + assistantHelper.isSupportTips)
                    dismiss()
                    animSet = null
                    if (assistantHelper.isSupportTips) {
                        val canUseTicket =
                            if (null != info.data && null != info.data?.vipAccess) info.data?.vipAccess?.count else null
                        if (null != canUseTicket && 0 < canUseTicket) {
                            val tips = context.resources.getQuantityString(
                                R.plurals.game_sdk_vip_coupon_to_be_use,
                                canUseTicket,
                                canUseTicket
                            )
                            assistantHelper.showTips(1, tips)
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    CoreLog.i(TAG, "onAnimationStart")
                }
            })
            animSet?.duration = ANIM_TIME
            animSet?.start()
        } ?: run {
            dismiss()
            CoreLog.i(TAG, "fail location")
            return
        }
    }

    /**
     * The base dismiss runs first. Any close not started by the two buttons, such as animOut's or
     * one from outside, reports "1","4" and calls cancel.
     */
    override fun dismiss() {
        super.dismiss()
        CoreLog.d(TAG, "isClickDismiss: $isClickDismiss")
        if (!isClickDismiss) {
            session.reportManage.reportDefaultDialogClickEvent("1", "4")
            confirmListener.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the show event once each time the dialog is created, then applies the window
        // parameters again after the base setup.
        session.reportManage.reportDefaultDialogShowEvent("1")
        updateWindowParams()
    }

    override fun onScreenSizeChanged() {
        CoreLog.d(TAG, "onScreenSizeChanged")
        super.onScreenSizeChanged()
        // The font display is reset before the rebuild. Any running animation is cancelled, then
        // initView picks the layout for the new orientation and attaches the listeners again on
        // the new views.
        RomOSUtils.setDefaultFontDisplay(context.resources)
        animCancel()
        initView()
    }

    /**
     * Wraps creation for the dialog queue with the session and 1. create needs attachedContext to
     * be set, because the !! throws if it is null.
     */
    class Task(
        session: Session,
        private val confirmListener: OnDialogClickListener,
        private val info: GetTicketListBean
    ) :
        DialogTask<VipTicketObtainDialog>(session, 1) {
        override fun create(): VipTicketObtainDialog {
            return VipTicketObtainDialog(attachedContext!!, session, confirmListener, info)
        }
    }

    override var useCustomWidth: Boolean = true

    companion object {
        /**
         * Card widths in dp, chosen by setDialogLandMaxWidth from the number of coupon batches.
         */
        private const val LAND_WIDTH_390 = 390
        private const val LAND_WIDTH_484 = 484
        private const val DATA_SIZE_SINGLE = 1
    }
}
