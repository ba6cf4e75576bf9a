/*
 * Shows a non-cancelable dialog announcing a VIP level upgrade with its coupons, picking a
 * portrait or landscape layout and styling the icon, button and header from the VIP level. Task
 * builds it from the session's attached context. The constructor sets the width from the coupon
 * count, then initView inflates and binds the views; onScreenSizeChanged runs initView again. Each
 * button reports a click, sets isClickDismiss, dismisses and then calls the listener, while any
 * dismissal not started by a button reports "4" and calls cancel. The pop type sent in every
 * report is "3" or "30", depending on whether a coupon deeplink exists.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.CouponView
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.payHint.VipUtils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

class VipUpgradeRemindDialog(context: Context, session: Session,
                                      private val coupons: QuickPayVipHintResp.Coupons?,
                                      private val vipLevel: Int = 0,
                                      private val confirmListener: OnDialogClickListener? = null
) : BaseDialog(context) {

    private var session = session
    private var mLevelIcon: HwImageView? = null
    private var mVipTitle: HwTextView? = null
    private var mVipSubTitle: HwTextView? = null
    private var mNoticeGameCenter: HwTextView? = null
    private var mBtnKnown: HwButton? = null
    private var mBtnCancel: HwImageView? = null
    private var mViewGgGradation: View? = null
    private var mCouponView: CouponView? = null
    private var scrollView: MaxHeightScrollView? = null

    /**
     * create uses attachedContext!!, so it throws NullPointerException if it is called before the
     * task has a context attached.
     */
    class Task(session: Session, private val coupons: QuickPayVipHintResp.Coupons?, private val vipLevel: Int = 0, private val confirmListener: OnDialogClickListener? = null) :
        DialogTask<VipUpgradeRemindDialog>(session) {
        override fun create(): VipUpgradeRemindDialog {
            return VipUpgradeRemindDialog(
                attachedContext!!,
                session,
                coupons,
                vipLevel,
                confirmListener
            )
        }
    }

    companion object {
        const val TAG = "VipUpgradeRemindDialog"
        /**
         * Horizontal widths: 390 when exactly one coupon batch exists, 484 in every other case,
         * including null or empty batch lists.
         */
        const val HORIZONTAL_WIDTH_SINGLE = 390
        const val HORIZONTAL_WIDTH_MULTIPLE = 484
        /**
         * Used as the starting value of mOtherHeight, which is passed to the landscape scroll
         * view's max-height setup.
         */
        const val SCROLLVIEW_MAX_HEIGHT = 120
    }

    override var horizontalWidth = HORIZONTAL_WIDTH_SINGLE

    private var mOtherHeight = SCROLLVIEW_MAX_HEIGHT

    /**
     * Set by both buttons before they call dismiss, so dismiss skips the "4" report and the extra
     * cancel call; it is never reset.
     */
    private var isClickDismiss = false

    /**
     * Passed unchanged as the style argument to CouponView.setData in both layouts.
     */
    var mCouponStyle = 3
    /**
     * Taken once at construction, so the initView and show logs measure milliseconds from
     * construction, even after a rebuild on a screen size change.
     */
    var time: Long = System.currentTimeMillis()

    /**
     * Returns "3" when coupons or its deeplink is null or empty, and "30" otherwise; it is the
     * first argument of every click report.
     */
    private fun getPopType() : String{
        return if (coupons?.gameCenterCouponDeeplink.isNullOrEmpty()) {
            "3"
        }else {
            "30"
        }
    }


    init {

        // A null coupons or batchInfo gives false, so for example a batch list of size 0 or 2 both
        // select the 484 width.
        val singleCoupon = coupons?.batchInfo?.size==1

        horizontalWidth = if (singleCoupon) HORIZONTAL_WIDTH_SINGLE else HORIZONTAL_WIDTH_MULTIPLE
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Registers an empty listener; dismissal side effects live in the dismiss override.
        setOnDismissListener {
        }
        initView()
    }

    private fun initView() {
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))

        val isPortrait: Boolean
        val mConfiguration = configuration
        // Portrait is chosen only when the orientation is not landscape and the screen is not
        // large, so large screens always get the landscape layout.
        isPortrait =
            (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE && !HonorDeviceUtils.isLargeScreen())
        if (isPortrait) {
            setContentView(R.layout.game_sdk_dialog_vip_upgrade_remind_port)
            mLevelIcon = findViewById(R.id.level_icon)
            mVipTitle = findViewById(R.id.vip_title_tv)
            mVipSubTitle = findViewById(R.id.vip_sub_title_tv)
            mNoticeGameCenter = findViewById(R.id.notice_game_center_tv)
            mBtnKnown = findViewById(R.id.known_it_bt)
            mBtnCancel = findViewById(R.id.btn_cancel)
            mViewGgGradation = findViewById(R.id.view_bg_gradation)
            mCouponView = findViewById(R.id.couponView)
            mVipTitle?.text = String.format(
                context.resources.getString(R.string.game_sdk_vip_upgrading_to),
                VipUtils.INSTANCE.getVipLevelText(vipLevel)
            )
            mVipSubTitle?.text = String.format(
                context.resources.getString(R.string.game_sdk_vip_sub_title_desc),
                coupons?.totalValue
            )
            // setData is skipped when there is no batch list; the second argument is false here
            // and true in the landscape branch.
            coupons?.batchInfo?.let {
                mCouponView?.setData(it, false, vipLevel, mCouponStyle)
            }
        } else {
            setContentView(R.layout.game_sdk_dialog_vip_upgrade_remind_land)
            mLevelIcon = findViewById(R.id.level_icon)
            mVipTitle = findViewById(R.id.vip_title_tv)
            mVipSubTitle = findViewById(R.id.vip_sub_title_tv)
            mNoticeGameCenter = findViewById(R.id.notice_game_center_tv)
            mBtnKnown = findViewById(R.id.known_it_bt)
            mBtnCancel = findViewById(R.id.btn_cancel)
            mViewGgGradation = findViewById(R.id.view_bg_gradation)
            mCouponView = findViewById(R.id.couponView)
            mVipTitle?.text = String.format(
                context.resources.getString(R.string.game_sdk_vip_upgrading_to),
                VipUtils.INSTANCE.getVipLevelText(vipLevel)
            )
            mVipSubTitle?.text = String.format(
                context.resources.getString(R.string.game_sdk_vip_sub_title_desc),
                coupons?.totalValue
            )
            coupons?.batchInfo?.let {
                mCouponView?.setData(it, true, vipLevel, mCouponStyle)
            }
            // Only the landscape layout caps its coupon scroll view, using mOtherHeight.
            scrollView = findViewById(R.id.ticket_scroll_view)
            scrollView?.setScrollViewMaxHeight(true, mOtherHeight, true)
        }

        // The flag must be set before dismiss, otherwise dismiss would also report "4" and call
        // cancel before confirm runs.
        mBtnKnown?.setOnClickListener {
            session.reportManage.reportDefaultDialogClickEvent(getPopType(), "1")
            isClickDismiss = true
            dismiss()
            confirmListener?.confirm()
        }

        // Reports "3" and then reaches cancel exactly once through this handler, because the flag
        // stops dismiss from calling it again.
        mBtnCancel?.setOnClickListener {
            session.reportManage.reportDefaultDialogClickEvent(getPopType(), "3")
            isClickDismiss = true
            dismiss()
            confirmListener?.cancel()
        }
        // Runs after the views are bound on every initView, so a rebuilt layout gets the level
        // styling again.
        setStyleByLevel()
        setCancelable(false)
        CoreLog.d(TAG, "initView Consume time = " + (System.currentTimeMillis() - time))
    }


    private fun setStyleByLevel() {
        mLevelIcon?.setImageResource(VipUtils.INSTANCE.getDialogVipLevelIcon(vipLevel))
        mLevelIcon?.setBackgroundResource(VipUtils.INSTANCE.getDialogVipLevelIconShadow(vipLevel))
        mBtnKnown?.setBackgroundResource(VipUtils.INSTANCE.getDialogVipLevelBtnBg(vipLevel))
        mViewGgGradation?.setBackgroundResource(VipUtils.INSTANCE.getDialogVipLevelTopGradation(vipLevel))
        // With no deeplink, the button reads "got it" and the close icon is hidden, leaving the
        // known button as the only way to close the dialog; with a deeplink, the button offers to
        // view coupons and the close icon is shown.
        if (coupons?.gameCenterCouponDeeplink.isNullOrEmpty()) {
            mBtnKnown?.text = this.context.getString(R.string.game_sdk_got_it)
            mBtnCancel?.visibility = View.GONE
        } else {
            mBtnKnown?.text = this.context.getString(R.string.game_sdk_go_to_view_coupons)
            mBtnCancel?.visibility = View.VISIBLE
        }
    }

    /**
     * super.dismiss runs first; after that, a dismissal without a button click (for example a
     * programmatic one) reports "4" and notifies cancel.
     */
    override fun dismiss() {
        super.dismiss()
        if(!isClickDismiss){
            session.reportManage.reportDefaultDialogClickEvent(getPopType(), "4")
            confirmListener?.cancel()
        }else {
            CoreLog.d(TAG, "dismiss is click known button")
        }
    }

    /**
     * Resets the font display and then rebuilds the whole layout, so the views, text, click
     * listeners and styling are all bound again for the new size.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
    }

    /**
     * Logs the time from construction until the dialog is shown.
     */
    override fun show() {
        super.show()
        CoreLog.d(TAG, "show() Consume time = " + (System.currentTimeMillis() - time))

    }
}
