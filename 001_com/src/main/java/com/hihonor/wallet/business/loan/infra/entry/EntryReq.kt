/*
 * Carries one source code, which is 0 when the caller passes nothing.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class EntryReq(
    val source: Int = 0  // 0-贷超，1-服务中心
)
