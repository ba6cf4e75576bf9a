/*
 * Serializable holder for an optional marketing activity tag; the fixed serialVersionUID keeps its
 * serialized form matching across builds.
 */
package com.hihonor.it.ips.cashier.payment.model.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 营销活动参数
 */
@Keep
data class MarketingActivityParam(
    var marketingActivityTag: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
