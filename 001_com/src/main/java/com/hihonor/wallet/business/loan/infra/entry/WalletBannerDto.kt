/*
 * Immutable banner entry pairing a display name with picture and target URL strings, all required.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class WalletBannerDto(
    val name: String,
    val picUrl: String,
    val targetUrl: String
)
