/*
 * Holds one IAP order record in which every field, amounts and times included, is a String, so
 * callers must parse values themselves.
 */
package com.hihonor.wallet.business.loan.infra.union

import androidx.annotation.Keep

@Keep
data class IAPOrderInfo(
    val tradeAmount: String,
    val tradeTime: String,
    val subject: String,
    val tradeStatus: String,
    val payOrderNo: String,
    val applicationName: String,
    val totalCouponAmount: String,
    val orderMoney: String,
    val productType: String,
    val payTools: String,
    val totalPointAmount: String,
    val packageName: String
)
