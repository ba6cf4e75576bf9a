/*
 * Query request that can be built with no arguments; obtainVersion then defaults to true and
 * agrInfo to an empty list.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class QueryAgreementReq(
    val userId: String = "",
    val signId: String = "",
    val obtainVersion: Boolean = true,
    val agrInfo: List<SignInfo> = emptyList()
)
