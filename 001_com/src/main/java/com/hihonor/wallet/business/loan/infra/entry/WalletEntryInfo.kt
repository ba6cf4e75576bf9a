/*
 * Immutable display settings for a wallet entry; the three Int IDs default to -1, the wallet shows
 * by default, and the red dot is off.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class WalletEntryInfo(
    val isShowHonorWallet: Boolean = true,
    val iconId: Int = -1,
    val mainHeadingId: Int = -1,
    val subHeadingId: Int = -1,
    val isShowRedDot: Boolean = false
)
