package com.hihonor.wallet.business.loan.views.activity

internal class RefreshLoanAction(
    private val activity: LoanHomeActivity,
) : () -> Unit {
    /**
     * Only points are requested again; home data is not reloaded here.
     */
    override fun invoke() {
        LoanHomeActivity.getViewModel(activity).pointsHelper().requestPoints(activity)
    }
}
