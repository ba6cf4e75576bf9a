/*
 * Closes LoanHomeActivity when the change-agreement dialog is cancelled; the dialog passed in is
 * ignored.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface

internal class ChangeAgreementCancelListener(
    private val activity: LoanHomeActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.finish()
    }
}
