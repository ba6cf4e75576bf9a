/*
 * Holds red-dot match results, defaulting to an empty list.
 */
package com.hihonor.wallet.business.loan.infra.union

import androidx.annotation.Keep

@Keep
data class RedDotInfo(
    var matchCrowdResult: List<RedDotResult> = emptyList()
)
