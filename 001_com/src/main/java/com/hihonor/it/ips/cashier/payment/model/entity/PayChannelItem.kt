/*
 * Sorts a pay channel list row into one of the ITEM_ view type constants. A row with a non-empty
 * title is a header, and any other row takes its type from the wrapped channel's bankType and
 * channelCode.
 */
package com.hihonor.it.ips.cashier.payment.model.entity

import android.text.TextUtils
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData

/**
 * The pay channel item
 */
class PayChannelItem {
    /**
     * Must be set before itemType is read on a row whose title is empty, or reading it throws.
     */
    lateinit var payChannel: CashierPaymentData.PayTool
    var title: String = ""

    val itemType: Int
        get() = when {
            !title.isEmpty() -> {
                ITEM_TITLE
            }
            // Only bankType INST reaches this mapping, and it wins over the checks below: INST
            // with channelCode PAGO gives ITEM_INST, not ITEM_PAGO.
            payChannel.bankType == "INST" -> when (payChannel.channelCode) {
                "KLARNA" -> ITEM_KLARNA
                "CREDIYA" -> ITEM_CREDIYA
                "KLARNAN" -> ITEM_KLARNAN
                "PAGO_INST" -> ITEM_PAGO_INST
                "APS" -> ITEM_APS_INST
                else -> ITEM_INST
            }
            // TextUtils.equals also accepts a null channelCode, which then falls through to
            // ITEM_DEFAULT.
            TextUtils.equals("PAGO", payChannel.channelCode) -> {
                ITEM_PAGO
            }
            TextUtils.equals("FPX", payChannel.channelCode) -> {
                ITEM_FPX
            }
            else -> {
                ITEM_DEFAULT
            }
        }

    companion object {
        /**
         * 展示标题的item
         */
        const val ITEM_TITLE: Int = 0

        /**
         * 默认支付渠道类型
         */
        const val ITEM_DEFAULT: Int = 1

        /**
         * 展示分期的支付渠道item
         */
        const val ITEM_INST: Int = 2

        /**
         * 展示creditya的支付渠道item
         */
        const val ITEM_CREDIYA: Int = 3

        /**
         * 展示klarna的支付渠道item
         */
        const val ITEM_KLARNA: Int = 4

        /**
         * 展示PAGO的支付渠道item
         */
        const val ITEM_PAGO: Int = 5

        /**
         * 展示PAGOINST的支付渠道item
         */
        const val ITEM_PAGO_INST: Int = 6

        /**
         * 展示FPX的支付渠道item
         */
        const val ITEM_FPX: Int = 7

        /**
         * 展示KLARNAN BNPL的支付渠道item
         */
        const val ITEM_KLARNAN: Int = 8

        /**
         * 展示APS INST的支付渠道item
         */
        const val ITEM_APS_INST: Int = 9

    }
}
