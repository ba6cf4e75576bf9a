/*
 * Immutable wrapper around one required Boolean flag, yoyo, with no default.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class YoyoEntryInfo(
    val yoyo: Boolean
)
