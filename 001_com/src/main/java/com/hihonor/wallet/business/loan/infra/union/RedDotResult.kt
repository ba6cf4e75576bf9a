package com.hihonor.wallet.business.loan.infra.union

import androidx.annotation.Keep

/**
 * 营销活动实体
 */
@Keep
data class RedDotResult(
    val scene: Int,         // 活动场景
    val match: Int,         // 活动匹配结果
    val activityId: Long    // 活动id
)
