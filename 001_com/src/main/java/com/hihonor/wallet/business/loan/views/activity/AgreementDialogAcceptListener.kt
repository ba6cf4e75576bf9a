package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface

internal class AgreementDialogAcceptListener(
    private val activity: LoanHomeActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // Accept and reject differ only in this flag; accept passes true.
        activity.isAgreementDialogShowing = true
    }
}
