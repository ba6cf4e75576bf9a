package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//活体图片入参
@Keep
data class FaceParams(
    val face: String
)
