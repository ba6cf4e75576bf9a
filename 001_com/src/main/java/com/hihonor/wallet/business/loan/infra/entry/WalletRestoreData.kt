package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

/**
 * The loan home's saved state that the server hands back when the wallet is restored
 * (LoanApi.restoreWallet): whether the home was loaded before, the coupon it showed, the restore
 * status (PROCESS, SUCCESS or SIGN_FAILED) and its card.
 */
@Keep
data class WalletRestoreData(
    val homeHaveLoaded: Boolean? = null,
    val homeBodyHaveLoaded: CouponInfoRes? = null,
    val status: String? = null,
    val card: LoanHomeCardBody? = null
)
