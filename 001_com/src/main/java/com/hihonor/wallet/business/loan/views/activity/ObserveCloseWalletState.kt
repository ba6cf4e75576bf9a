/*
 * Re-shows the agreement and close-wallet dialogs whose showing flags are set, each time the
 * lifecycle reaches CREATED; the call suspends until the activity is destroyed.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeCloseWalletState(activity: LoanHomeActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        if (activity.isAgreementDialogShowing) {
            activity.showAgreementDialog()
        }
        if (activity.isCloseWalletDialogShowing) {
            activity.showCloseWalletDialog()
        }
    }
}
