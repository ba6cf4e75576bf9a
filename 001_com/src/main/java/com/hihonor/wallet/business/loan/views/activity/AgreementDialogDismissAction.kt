package com.hihonor.wallet.business.loan.views.activity

internal fun LoanHomeActivity.agreementDialogDismissAction(): () -> Unit = {
    if (isActivityAlive()) {
        // Skipped when the activity is not alive or no dialog exists.
        agreementDialog?.dismiss()
    }
}
