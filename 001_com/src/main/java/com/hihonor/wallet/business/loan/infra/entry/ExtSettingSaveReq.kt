/*
 * Pairs a source code, default 0, with settings that stay null unless supplied.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class ExtSettingSaveReq(
    val  source: Int = 0,// 0-贷超，1-服务中心
    val extSetting: ExtSettingParam? = null,
)
