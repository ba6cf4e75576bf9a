/*
 * Builds the title-bar menu entries: a single localized close-wallet label, so the list always
 * holds exactly one item.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.R

internal class MenuListProvider(
    private val activity: LoanHomeActivity,
) : () -> List<String> {
    override fun invoke(): List<String> {
        val resultList =
            listOf(
                activity.getString(R.string.honor_wallet_loan_close_wallet),
            )
        return resultList
    }
}
