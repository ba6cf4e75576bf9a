/*
 * A bare instance reads as failed, because result defaults to 0, meaning not passed.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class FaceCheckRes(
    /**
     * 二要素校验（authResult）	结果枚举值（result） 0不通过，1通过
     */
    val result: Int = 0,
    val errorCode: String = "",
)
