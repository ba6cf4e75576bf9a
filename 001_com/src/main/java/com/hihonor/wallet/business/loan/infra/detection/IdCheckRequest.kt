package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//身份证核验body
@Keep
internal data class IdCheckRequest(
    val encryptedParams: String
)
