package com.hihonor.wallet.business.loan.infra.detection

import androidx.annotation.Keep

//OCR识别结果
@Keep
data class OCRCmpResult(
    val cardInvalidDate: String,
    val fetchPhotoMethod: String,
    val detail: String
)
