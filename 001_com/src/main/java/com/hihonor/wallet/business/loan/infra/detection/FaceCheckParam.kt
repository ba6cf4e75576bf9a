package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//活体请求body
@Keep
data class FaceCheckParam(
    val encryptedParams: String
)
