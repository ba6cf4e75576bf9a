/*
 * Request body reporting one operation on an order, with integer operation, event, result,
 * business-type and scene codes, each defaulting to 0.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep
import com.hihonor.cloud.common.network.model.DeviceInfo

@Keep
data class RealTimeOperReportReq(
    val orderNo: String = "",
    val operType: Int = 0,
    val eventType: Int = 0,
    val operResult: Int = 0,
    val supplier: String = "",
    val operTime: String = "",
    val businessType: Int = 0,
    val scene: Int = 0,
    val tradeId: String = "",
    val deviceInfo: DeviceInfo? = null
)
