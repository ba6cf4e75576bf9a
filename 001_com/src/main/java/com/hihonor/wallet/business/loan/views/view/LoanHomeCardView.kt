package com.hihonor.wallet.business.loan.views.view

import android.content.Context
import android.widget.LinearLayout
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.views.activity.MyCoupon

/**
 * The wallet card at the top of the loan home: the card's name, number and balance, and below it
 * the user's coupon while there is one to show.
 */
class LoanHomeCardView(context: Context) : LinearLayout(context) {
    private val cardText = HwTextView(context)
    private val couponText = HwTextView(context)

    init {
        orientation = VERTICAL
        addView(cardText)
        addView(couponText)
        visibility = GONE
        couponText.visibility = GONE
    }

    fun setCardDetail(card: LoanHomeCardBody) {
        cardText.text = listOf(card.cardName, card.cardNo, card.balance).filter { it.isNotBlank() }.joinToString(" ")
        visibility = VISIBLE
    }

    fun openMyCouponLayout(coupon: CouponInfoRes) {
        if (MyCoupon.isEmpty(coupon)) {
            couponText.visibility = GONE
        } else {
            couponText.text = coupon.couponName
            couponText.visibility = VISIBLE
        }
    }
}
