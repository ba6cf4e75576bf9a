package com.hihonor.wallet.business.loan.views.view

import android.content.Context
import android.widget.LinearLayout
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.views.activity.MyCoupon

/**
 * The wallet card at the top of the loan home: the card's name, number and balance, and below it
 * the user's coupon while there is one to show, and the annual repay-condition (loan archive) entry while the
 * server says it is needed.
 */
class LoanHomeCardView(context: Context) : LinearLayout(context) {
    private val cardText = HwTextView(context)
    private val couponText = HwTextView(context)
    private val archiveText = HwTextView(context)

    init {
        orientation = VERTICAL
        addView(cardText)
        addView(couponText)
        addView(archiveText)
        visibility = GONE
        couponText.visibility = GONE
        archiveText.setText(R.string.honor_wallet_loan_annual_archive)
        archiveText.visibility = GONE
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

    fun showArchive(show: Boolean) {
        archiveText.visibility = if (show) VISIBLE else GONE
    }
}
