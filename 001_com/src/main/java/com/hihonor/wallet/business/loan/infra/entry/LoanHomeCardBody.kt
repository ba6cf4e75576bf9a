package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

/**
 * The wallet card shown at the top of the loan home (LoanApi.walletCard): its name, masked number
 * and balance.
 */
@Keep
data class LoanHomeCardBody(
    val cardName: String = "",
    val cardNo: String = "",
    val balance: String = ""
)
