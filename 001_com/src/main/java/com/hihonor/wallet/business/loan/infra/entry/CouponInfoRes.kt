package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep
import java.io.Serializable

/**
 *
 * 生效中：0 持有中，1已生效，2已过期
 * 已过期：3抵扣成功，4已过期
 */
@Keep
data class CouponInfoRes(
    var couponName: String,
    var status: Int = 2,
) : Serializable
