/*
 * Request wrapper around a list of integer scenes, where both the property and the list are
 * mutable.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class MatchCrowReq(
    var scenes:MutableList<Int>,
)
