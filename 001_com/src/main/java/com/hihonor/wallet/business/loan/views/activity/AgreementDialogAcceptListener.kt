package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface

internal class AgreementDialogAcceptListener(
    private val activity: LoanHomeActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // The dialog has closed on accept, so the showing flag is cleared.
        activity.isAgreementDialogShowing = false
    }
}
