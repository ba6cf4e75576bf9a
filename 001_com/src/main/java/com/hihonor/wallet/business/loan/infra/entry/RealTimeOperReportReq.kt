package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class RealTimeOperReportReq(
    val orderNo: String = "",
    val operType: Int = 0,
    val eventType: Int = 0,
    val operResult: Int = 0,
    val supplier: String = "",
    val operTime: String = ""
)
