package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//身份证核验result
@Keep
data class IdCardCheckResult(
    val frontImage: IdCardImageResultDto,
    val backImage: IdCardImageResultDto,
)
