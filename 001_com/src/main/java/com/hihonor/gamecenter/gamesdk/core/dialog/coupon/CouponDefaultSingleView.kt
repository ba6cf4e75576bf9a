/*
 * Inflates one coupon card into this RelativeLayout and fills it from a TicketInfoBean. setData is
 * the entry point. It stores the VIP level and coupon style in fields, then recolours the texts,
 * divider, background and corner badge for that level. Next it sets the count badge, splits the
 * face-amount pattern across two text views and picks the text rows by style. Views are looked up
 * once in init, and setData may run again on the same instance, overwriting what it sets.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.TicketInfoBean
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.payHint.VipUtils
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

internal class CouponDefaultSingleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mView: View? = null
    private var mRoot: RelativeLayout? = null
    private var mFaceAmountLeftTv: HwTextView? = null
    private var mFaceAmountRightTv: HwTextView? = null
    private var mTvUsageCondition: HwTextView? = null
    private var mTvDiscountName: HwTextView? = null
    private var mTvDec: HwTextView? = null
    private var mTvDate: HwTextView? = null
    private var mViewLine: View? = null
    private var mTvCouponCount: HwTextView? = null

    /**
     * Read by every VipUtils lookup in setStyleByLevel and setCouponCountBackground, so it must be
     * assigned before those run.
     */
    private var mVipLevel: Int = 0
    //券样式：1、3显示未使用数量，2显示待领取数量
    private var mCouponStyle: Int = 1

    init {
        // Passing this as the root attaches the inflated children to this view, which lets the
        // findViewById calls below resolve them.
        mView = LayoutInflater.from(context).inflate(R.layout.game_sdk_coupon_view_defalut_single_item, this)
        mRoot = findViewById(R.id.voucher_bottom_layout)
        mFaceAmountLeftTv = findViewById(R.id.tv_price_symbol)
        mFaceAmountRightTv = findViewById(R.id.tv_money)
        mTvUsageCondition = findViewById(R.id.tv_usage_condition)
        mTvDiscountName = findViewById(R.id.tv_discount_name)
        mTvDec = findViewById(R.id.tv_dec)
        mTvDate = findViewById(R.id.tv_date)
        mViewLine = findViewById(R.id.h_gap)
        mTvCouponCount = findViewById(R.id.tv_coupon_count)
        // The badge stays hidden until setCouponCountVisibility receives a count above zero.
        mTvCouponCount?.visibility = View.INVISIBLE
    }

    /**
     * Any value other than 0 to 3, including null, keeps the generic about-to-expire text. Values
     * 2 and 3 insert the number as a string, so validLeftDays = 2 yields the two-day string
     * formatted with "2".
     */
    private fun getCouponExpiredDate(validLeftDays: Int?): String {
        var couponDate: String = context.resources.getString(R.string.game_sdk_vip_coupon_about_to_expire)
        when (validLeftDays) {
            0 -> couponDate = context.resources.getString(R.string.game_sdk_vip_coupon_today_expire)
            1 -> couponDate = context.resources.getString(R.string.game_sdk_vip_coupon_tomorrow_expire)
            2 -> {
                couponDate = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_coupon_days_expire_two)
                couponDate = String.format(couponDate, validLeftDays.toString())
            }
            3 -> {
                couponDate = AppContextProvider.sAppContext.resources.getString(R.string.game_sdk_vip_coupon_days_expire_three)
                couponDate = String.format(couponDate, validLeftDays.toString())
            }
        }
        return couponDate
    }

    companion object {
        private const val SAME_TYPE_COUPON_COUNT = 99    //同类型可用券数量
        private const val SAME_TYPE_COUPON_COUNT_SHOW = "99+"    //超出上限时显示的数量
        private const val SAME_TYPE_COUPON_COUNT_MULTIPLY = "×"    //数量前缀
        const val TAG = "CouponDefaultSingleView"
    }

    /**
     * Styles 1 and 3 both count unUsedNum and style 2 counts toReceiveNum. A null count becomes 0,
     * and 0 or an unknown style hides the badge.
     */
    private fun setCouponCount(info: TicketInfoBean) {
        when (mCouponStyle) {
            1 -> {
                val unUsedNum = info.unUsedNum ?: 0
                setCouponCountVisibility(unUsedNum)
            }
            2 -> {
                val toReceiveNum = info.toReceiveNum ?: 0
                setCouponCountVisibility(toReceiveNum)
            }
            3 -> {
                val unUsedNum = info.unUsedNum ?: 0
                setCouponCountVisibility(unUsedNum)
            }
            else -> setCouponCountVisibility(0)
        }
    }

    /**
     * Examples: 5 shows "×5", 99 shows "×99", 100 shows "99+", and 0 or a negative count hides the
     * badge without clearing its previous text.
     */
    private fun setCouponCountVisibility(count: Int) {
        if (count > 0) {
            mTvCouponCount?.visibility = View.VISIBLE
            if (count > SAME_TYPE_COUPON_COUNT) {
                mTvCouponCount?.text = SAME_TYPE_COUPON_COUNT_SHOW
            } else {
                mTvCouponCount?.text = SAME_TYPE_COUPON_COUNT_MULTIPLY + count
            }
        } else {
            mTvCouponCount?.visibility = View.INVISIBLE
        }
    }

    /**角标背景设置*/
    private fun setCouponCountBackground() {
        // VectorDrawableCompat.create can return null, in which case the badge background is set
        // to null and no tint is applied.
        val couponCountMarker: VectorDrawableCompat? = VectorDrawableCompat.create(resources, R.drawable.game_sdk_coupon_corner_marker, null)
        couponCountMarker?.setTint(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvCouponCount?.setBackgroundDrawable(couponCountMarker)
    }

    /**
     * 面额样式：数字样式
     */
    private fun setNubTextViewStyle(tvAnchor: HwTextView, tvUnit: HwTextView) {
        (tvAnchor.layoutParams as LayoutParams).run {
            // Removing ALIGN_BASELINE first means a view that was the unit in an earlier call does
            // not keep a baseline rule pointing at the other view. The "R" and default patterns
            // swap which view is the anchor, so both views could otherwise align to each other.
            removeRule(ALIGN_BASELINE)
            tvAnchor.layoutParams = this
        }
        (tvUnit.layoutParams as LayoutParams).run {
            removeRule(ALIGN_BASELINE)
            addRule(ALIGN_BASELINE, tvAnchor.id)
            tvUnit.layoutParams = this
        }
        tvUnit.gravity = (Gravity.CENTER) //无符号，垂直居中
        // The anchor holds the amount and gets the large size, converted to pixels from the
        // dimension resource, and a bold medium font.
        tvAnchor.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.game_sdk_sp_26))
        tvAnchor.typeface = Typeface.create(
            context.resources.getString(R.string.game_sdk_magic_text_font_family_medium),
            Typeface.BOLD
        )
    }

    /**
     * 面额样式：汉字数字样式
     */
    private fun setOtherTextViewStyle(tvAnchor: HwTextView, tvUnit: HwTextView) {
        (tvAnchor.layoutParams as LayoutParams).run {
            removeRule(ALIGN_BASELINE)
            tvAnchor.layoutParams = this
        }
        (tvUnit.layoutParams as LayoutParams).run {
            removeRule(ALIGN_BASELINE)
            addRule(ALIGN_BASELINE, tvAnchor.id)
            tvUnit.layoutParams = this
        }
        tvUnit.gravity = (Gravity.CENTER) //无符号，垂直居中
        // The unit gets the regular font and the body2 size, so it renders smaller than the
        // anchor.
        tvUnit.typeface = Typeface.create(
            context.resources.getString(R.string.game_sdk_magic_text_font_family_regular),
            Typeface.NORMAL
        )
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.game_sdk_magic_text_size_body2))
    }

    /**
     * Every coloured element takes its resource from the current mVipLevel, so the text colours,
     * divider, root background and badge tint all change together when the level changes.
     */
    private fun setStyleByLevel() {
        //设置数字和符号颜色
        mFaceAmountLeftTv?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mFaceAmountRightTv?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        //设置条件、面额名、使用事项、日期
        mTvUsageCondition?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvDiscountName?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvDec?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        mTvDate?.setTextColor(context.resources.getColor(VipUtils.INSTANCE.getVipLevelColor(mVipLevel)))
        //设置分割线资源
        mViewLine?.setBackgroundResource(VipUtils.INSTANCE.getVipLevelCouponLineProt(mVipLevel))
        //设置整体背景
        mRoot?.setBackgroundResource(VipUtils.INSTANCE.getVipLevelCouponBackground(mVipLevel))
        //角标背景设置
        setCouponCountBackground()

    }

    /**
     * The pattern must split on "|" into exactly three parts, otherwise the method returns and
     * leaves the previous texts. With "X|r|5", the trimmed, upper-cased middle part is "R", so the
     * left view shows "5" as the anchor and the right view shows "X". With "X|L|5", the left view
     * shows "X" and the right view shows "5" as the anchor.
     */
    private fun showFaceAmountPattern(faceAmountPattern: String) {
        val faceAmount = faceAmountPattern.split("|")
        if (faceAmount.size != 3) {
            return
        }
        val faceAmountLeftTv = mFaceAmountLeftTv
        val faceAmountRightTv = mFaceAmountRightTv
        val pattern = faceAmount[1].trim().uppercase()
        if ("R" == pattern) {
            mFaceAmountLeftTv?.text = faceAmount[2]
            mFaceAmountRightTv?.text = faceAmount[0]
            // The fields are copied into locals so the null check smart-casts them; the texts
            // above are already assigned even when this returns.
            if (faceAmountLeftTv == null || faceAmountRightTv == null) {
                return
            }
            // Both calls reapply the same layout rules. The first styles the anchor's size and
            // font, and the second styles the unit's.
            setNubTextViewStyle(faceAmountLeftTv, faceAmountRightTv)
            setOtherTextViewStyle(faceAmountLeftTv, faceAmountRightTv)
        } else {
            //默认放左边
            mFaceAmountLeftTv?.text = faceAmount[0]
            mFaceAmountRightTv?.text = faceAmount[2]
            if (faceAmountLeftTv == null || faceAmountRightTv == null) {
                return
            }
            setNubTextViewStyle(faceAmountRightTv, faceAmountLeftTv)
            setOtherTextViewStyle(faceAmountRightTv, faceAmountLeftTv)
        }
    }

    /**
     * A null info is only logged and leaves the card as it was. The level and style default to 0
     * and 1.
     */
    public fun setData(info: TicketInfoBean?, vipLevel: Int = 0, couponStyle: Int = 1) {
        if (info == null) {
            CoreLog.e(TAG, "setData error info is null ")
            return
        }
        // Both fields are stored before setStyleByLevel and setCouponCount, because those read the
        // fields and not the parameters. A null faceAmountPattern further down leaves the amount
        // views untouched.
        mVipLevel = vipLevel
        mCouponStyle = couponStyle
        //样式设置
        setStyleByLevel()
        //角标
        setCouponCount(info)
        //面额样式
        info.faceAmountPattern?.let { showFaceAmountPattern(it) }
        //使用事由
        if (mCouponStyle == 3 || mCouponStyle == 2) {
            //分享券或领取页面样式
            mTvUsageCondition?.text = info.validCondition
            mTvDiscountName?.text = info.couponName
            mTvDec?.text = context.getString(R.string.game_sdk_union_coupon_use_time)
        } else {
            //使用有效期
            mTvUsageCondition?.text = getCouponExpiredDate(info.validLeftDays)
            //间隔线后为使用条件
            mTvDiscountName?.text = info.validCondition
            // Both branches put the same usage-time label here; only the first two rows differ
            // between styles, and the date row is filled from validTimeDesc in either case.
            mTvDec?.text = context.getString(R.string.game_sdk_union_coupon_use_time)
        }
        //时间样式
        mTvDate?.text = info.validTimeDesc
    }

}
