/*
 * On confirming the change-agreement dialog, reloads user info through the activity's view model,
 * passing true and the launching intent's userId.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface

internal class ChangeAgreementConfirmListener(
    private val activity: LoanHomeActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // getStringExtra yields null when the intent has no userId extra, and that null is passed
        // on as is.
        val userId = activity.intent.getStringExtra("userId")
        activity.viewModel.refreshUserInfo(userId, true)
    }
}
