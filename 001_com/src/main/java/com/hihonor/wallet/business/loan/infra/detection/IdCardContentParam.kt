package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//身份证图片content
@Keep
data class IdCardContentParam(
    var faceImageContent: String,
    var backImageContent: String,
)
