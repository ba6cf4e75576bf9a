/*
 * Shows one coupon card: it inflates a layout into itself, caches the child views and fills them
 * from a TicketInfoBean. Construction inflates the layout and hides the count badge. setData then
 * stores the VIP level and coupon style, tints texts and backgrounds for that level, sets the
 * badge and the face amount, and fills the title and description. setStyleByLevel and
 * setCouponCount read mVipLevel and mCouponStyle, so those fields must be assigned before those
 * calls run, as setData does.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.TicketInfoBean
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.payHint.VipUtils
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

/**
 * default multiple view
 */
class CouponDefaultMultipleView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Cached child views. They are nullable because findViewById returns null when an id is
     * absent, so every use below goes through ?. or a null check.
     */
    private var mView: View? = null
    private var mLLRoot: LinearLayout? = null
    private var mTvTitle: HwTextView? = null
    private var mFaceAmountRelativeLayout: RelativeLayout? = null
    private var mFaceAmountLeftTv: HwTextView? = null
    private var mFaceAmountRightTv: HwTextView? = null
    private var mViewLine: View? = null
    private var mTvDesc: HwTextView? = null
    private var mTvCouponCount: HwTextView? = null

    /**
     * Passed to VipUtils to choose colours and backgrounds. It is assigned only by setData.
     */
    private var mVipLevel = 0

    // styles 1 and 3 count unused coupons, style 2 counts coupons still to be received
    private var mCouponStyle = 1

    /**
     * The layout is inflated with this view as root, so its children attach directly here. The
     * badge starts INVISIBLE, keeping its space, until setCouponCount finds a positive count. The
     * elapsed inflate time is logged.
     */
    init {
        val startTime = System.currentTimeMillis()
        mView = LayoutInflater.from(context)
            .inflate(R.layout.game_sdk_coupon_view_default_multiple_item, this)
        mLLRoot = findViewById(R.id.ll_root)
        mTvTitle = findViewById(R.id.tv_title)
        mFaceAmountRelativeLayout = findViewById(R.id.rl_face_amount)
        mFaceAmountLeftTv = findViewById(R.id.tv_symbol)
        mFaceAmountRightTv = findViewById(R.id.tv_price)
        // mView is the root returned by inflate, which is this view, so these lookups search the
        // same tree as the plain findViewById calls.
        mTvDesc = mView?.findViewById(R.id.tv_desc)
        mViewLine = mView?.findViewById(R.id.view_line)
        mTvCouponCount = findViewById(R.id.tv_coupon_count)
        mTvCouponCount?.visibility = INVISIBLE
        CoreLog.d(TAG, "init  Consume time = ${System.currentTimeMillis() - startTime}")
    }

    /**
     * Maps days left to text: 0 gives the today string and 1 the tomorrow string. 2 and 3 put the
     * number into their own format strings, so 3 formats with "3". Null or any other value falls
     * back to the about-to-expire string. The 2 and 3 strings come from
     * AppContextProvider.sAppContext, the others from this view's context.
     */
    private fun getCouponExpiredDate(couponExpiredDate: Int?): String {
        return when (couponExpiredDate) {
            0 -> context.resources.getString(R.string.game_sdk_vip_coupon_today_expire)
            1 -> context.resources.getString(R.string.game_sdk_vip_coupon_tomorrow_expire)
            2 -> String.format(AppContextProvider.sAppContext.resources.getString(
                R.string.game_sdk_vip_coupon_days_expire_two), couponExpiredDate.toString())

            3 -> String.format(AppContextProvider.sAppContext.resources.getString(
                R.string.game_sdk_vip_coupon_days_expire_three), couponExpiredDate.toString())

            else -> context.resources.getString(R.string.game_sdk_vip_coupon_about_to_expire)
        }
    }

    /**
     * Null counts become 0, and an unknown style also yields 0, which hides the badge. For
     * example, 150 shows "99+", 5 shows "×5" and 0 makes the badge INVISIBLE.
     */
    private fun setCouponCount(couponInfo: TicketInfoBean) {
        val couponCount = when (mCouponStyle) {
            2 -> {
                couponInfo.toReceiveNum ?: 0
            }

            3,
            1,
            -> {
                couponInfo.unUsedNum ?: 0
            }

            else -> {
                0
            }
        }

        if (couponCount > 0) {
            mTvCouponCount?.visibility = VISIBLE
            if (couponCount > SAME_TYPE_COUPON_COUNT) {
                mTvCouponCount?.text = SAME_TYPE_COUPON_COUNT_SHOW
            } else {
                mTvCouponCount?.text = "$SAME_TYPE_COUPON_COUNT_MULTIPLY$couponCount"
            }
        } else {
            mTvCouponCount?.visibility = INVISIBLE
        }
    }

    /**
     * Tints the corner marker vector with the level colour. If create returns null, the badge
     * background is set to null.
     */
    private fun setCouponCountBackground() {
        val dw = VectorDrawableCompat.create(resources,
            R.drawable.game_sdk_coupon_corner_marker, null)
        dw?.setTint(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvCouponCount?.setBackgroundDrawable(dw)
    }

    /**
     * The first argument, showRightTv, gets the number styling: its baseline rule is cleared and
     * the other view is baseline-aligned to it and centred. The casts throw ClassCastException
     * unless both views sit in a RelativeLayout.
     */
    private fun setNubTextViewStyle(showRightTv: HwTextView, showLeftTv: HwTextView) {
        val rlpRight = showRightTv.layoutParams as LayoutParams
        rlpRight.removeRule(ALIGN_BASELINE)
        showRightTv.layoutParams = rlpRight

        val rlpLeft = showLeftTv.layoutParams as LayoutParams
        rlpLeft.removeRule(ALIGN_BASELINE)
        rlpLeft.addRule(ALIGN_BASELINE, showRightTv.id)
        showLeftTv.layoutParams = rlpLeft
        showLeftTv.gravity = Gravity.CENTER
        showRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.game_sdk_textSizeBody4))
        showRightTv.typeface = Typeface.create(
            context.resources.getString(R.string.game_sdk_magic_text_font_family_medium), Typeface.BOLD)
    }

    /**
     * Repeats the rule changes, then gives the second argument the regular font and body2 size.
     * Removing rules before adding them keeps a single baseline anchor when setData runs again.
     */
    private fun setOtherTextViewStyle(showRightTv: HwTextView, showLeftTv: HwTextView) {
        val rlpRight = showRightTv.layoutParams as LayoutParams
        rlpRight.removeRule(ALIGN_BASELINE)
        showRightTv.layoutParams = rlpRight

        val rlpLeft = showLeftTv.layoutParams as LayoutParams
        rlpLeft.removeRule(ALIGN_BASELINE)
        rlpLeft.addRule(ALIGN_BASELINE, showRightTv.id)
        showLeftTv.layoutParams = rlpLeft
        showLeftTv.gravity = Gravity.CENTER
        showLeftTv.typeface = Typeface.create(
            context.resources.getString(R.string.game_sdk_magic_text_font_family_regular),
            Typeface.NORMAL)
        showLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.game_sdk_magic_text_size_body2))
    }

    /**
     * All texts, the divider and the root background follow the VIP level. The badge background is
     * refreshed last.
     */
    private fun setStyleByLevel() {
        mTvTitle?.setTextColor(context.resources.getColor(
            VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mFaceAmountLeftTv?.setTextColor(context.resources.getColor(
            VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mFaceAmountRightTv?.setTextColor(context.resources.getColor(
            VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvDesc?.setTextColor(context.resources.getColor(
            VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mViewLine?.setBackgroundResource(
            VipUtils.INSTANCE.getVipLevelCouponLineLand(mVipLevel))
        mLLRoot?.setBackgroundResource(
            VipUtils.INSTANCE.getVipLevelCouponBackground(mVipLevel))
        setCouponCountBackground()
    }

    /**
     * The pattern must split on "|" into exactly three parts, else nothing changes and earlier
     * text stays. Part 2 gets the number styling. For example, "¥|R|10" puts "10" bold on the left
     * and "¥" on the right.
     */
    private fun showFaceAmountPattern(faceAmountPattern: String) {
        val faceValueList = faceAmountPattern.split("|")

        if (faceValueList.size != 3) {
            return
        }

        // "R" puts the amount on the left, any other marker puts it on the right
        if (faceValueList[1].trim().toString().uppercase() == "R") {
            mFaceAmountLeftTv?.text = faceValueList[2]
            mFaceAmountRightTv?.text = faceValueList[0]
            // Checked before the !! below, which would otherwise throw if either view was missing.
            if (mFaceAmountLeftTv == null || mFaceAmountRightTv == null) {
                return
            }
            setNubTextViewStyle(mFaceAmountLeftTv!!, mFaceAmountRightTv!!)
            setOtherTextViewStyle(mFaceAmountLeftTv!!, mFaceAmountRightTv!!)
        } else {
            mFaceAmountLeftTv?.text = faceValueList[0]
            mFaceAmountRightTv?.text = faceValueList[2]
            if (mFaceAmountLeftTv == null || mFaceAmountRightTv == null) {
                return
            }
            setNubTextViewStyle(mFaceAmountRightTv!!, mFaceAmountLeftTv!!)
            setOtherTextViewStyle(mFaceAmountRightTv!!, mFaceAmountLeftTv!!)
        }
    }

    /**
     * set data
     */
    fun setData(
        data: TicketInfoBean?,
        vipLevel: Int = 0,
        couponStyle: Int = 1,
    ) {
        // With null data the previous content stays on screen.
        if (data == null) {
            CoreLog.e(TAG, "setData error info is null ")
            return
        }
        // Must come before setStyleByLevel and setCouponCount, which read these fields.
        mVipLevel = vipLevel
        mCouponStyle = couponStyle
        setStyleByLevel()
        setCouponCount(data)
        // A null pattern leaves the previous face amount texts in place.
        data.faceAmountPattern?.let { showFaceAmountPattern(it) }
        // Styles 2 and 3 show the coupon name over the condition. Any other style shows the
        // condition as the title and the expiry text below it.
        if (mCouponStyle == 3 || mCouponStyle == 2) {
            mTvTitle?.text = data.couponName
            mTvDesc?.text = data.validCondition
        } else {
            mTvTitle?.text = data.validCondition
            mTvDesc?.text = getCouponExpiredDate(data.validLeftDays)
        }
    }

    /**
     * static values
     */
    companion object {
        const val TAG = "CouponDefaultMultipleView"
        private const val SAME_TYPE_COUPON_COUNT_MULTIPLY = "×"
        private const val SAME_TYPE_COUPON_COUNT_SHOW = "99+"
        /**
         * Only counts above this get "99+", so 99 itself shows "×99".
         */
        private const val SAME_TYPE_COUPON_COUNT = 99
    }
}
