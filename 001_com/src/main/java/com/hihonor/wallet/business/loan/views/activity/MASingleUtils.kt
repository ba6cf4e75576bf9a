package com.hihonor.wallet.business.loan.views.activity

/**
 * Event ids and parameter keys of the loan home screen's MA reports (WalletLoanCore.reportEvent).
 */
object MASingleUtils {
    /** The user confirmed closing the wallet. */
    const val APPLY_DESTROY = "wallet_apply_destroy"

    /** The annual repay-condition entry was shown or hidden; IS_SHOW says which. */
    const val ANNUAL_SHOW = "wallet_annual_show"

    const val IS_SHOW = "is_show"
}
