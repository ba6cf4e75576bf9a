/*
 * Feeds the latest sign-info flow value to handleSignInfo, cancelling stale handling.
 */
package com.hihonor.wallet.business.loan.views.activity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LoanHomeActivity.collectSignInfo() {
    viewModel.homeManager.signInfoFlow.collectLatest {
        handleSignInfo(it)
    }
}
