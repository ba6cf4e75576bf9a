/*
 * Handles rejection of the agreement dialog by clearing LoanHomeActivity's
 * isAgreementDialogShowing flag, the same step taken on accept.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface

internal class AgreementDialogRejectListener(
    private val activity: LoanHomeActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.isAgreementDialogShowing = false
    }
}
