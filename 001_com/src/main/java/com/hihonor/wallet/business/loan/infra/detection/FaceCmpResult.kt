package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//活体校验结果
@Keep
data class FaceCmpResult(
    val aliveTimes: Int,
    val faceAuthTimes: Int,
    val faceCmpScore: Float,
    val threshold: Float,
    val videoCode: String,
    val faceAndIdPhotoScoreFrW: String,
    val faceAndGonganPhotoCardScoreFrW: Float,
    val videoDetail: String,
    val detail: String
)
