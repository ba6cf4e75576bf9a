/*
 * Immutable credit summary of a status code, a Long limit and two rate values kept as strings;
 * every field is required.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class SimpleCreditInfoDto(
    val status: Int,
    val creditLimit: Long,
    val dayRate: String,
    val apr: String
)
