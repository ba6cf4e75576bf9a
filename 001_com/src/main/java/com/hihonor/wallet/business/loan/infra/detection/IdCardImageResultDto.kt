package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

/**
 * 身份证图片核验结果内容
 */
@Keep
data class IdCardImageResultDto(
    val result : Int,
    val imageStatus : String,
    val riskType : String,
)
