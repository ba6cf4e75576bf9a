/*
 * Sets the home layout's red dot from each value of the home manager's red dot flow, collecting
 * while the activity is at least created.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import kotlinx.coroutines.flow.collect

internal suspend fun LoanHomeActivity.collectRedDotInfo() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.homeManager.redDotFlow.collect { it: RedDotInfo ->
            layoutHomeContent.setRedDotVisible(it)
        }
    }
}
