/*
 * Runs collectSignInfo while at least CREATED, cancelling it below that state and restarting it on
 * re-entry.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LoanHomeActivity.observeSignInfoOnCreate() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectSignInfo()
    }
}
