/*
 * Handles the sign-status result of a home data request. A true status restores view-model state
 * for uid, passing enableCache as resetNoNet; a false status launches the agreement dialog in the
 * activity's lifecycleScope instead.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class HomeServerDataCallback(
    private val activity: LoanHomeActivity,
    private val enableCache: Boolean,
    private val uid: String,
) : (Boolean) -> Unit {
    override fun invoke(signStatus: Boolean) {
        if (signStatus) {
            activity.viewModel.restore(uid, resetNoNet = enableCache)
        } else {
            activity.lifecycleScope.launch {
                activity.showAgreementDialog()
            }
        }
    }
}
