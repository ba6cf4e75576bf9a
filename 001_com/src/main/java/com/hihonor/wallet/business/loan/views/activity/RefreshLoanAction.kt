/*
 * Reloads points info for the current CommonModule user, passing false as the first argument.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.CommonModule

internal class RefreshLoanAction(
    private val activity: LoanHomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getPointsInfo(false, CommonModule.userId)
    }
}
