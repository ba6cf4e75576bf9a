/*
 * Holds two 0/1 flags; both default to 0, so a bare instance means no.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class ExtSettingParam(
    val personalRecommendation: Int = 0,  //是否进行个人化推荐入参：0-否 1-是
    val marketingNotice: Int = 0,  // 是否进行营销通知入参：0-否 1-是
)
