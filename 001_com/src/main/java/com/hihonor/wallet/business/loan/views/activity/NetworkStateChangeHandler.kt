/*
 * Builds a callback that, after a passing check, updates the title bar and home layout for a
 * network state, using the "wallet_close_state_" preference to choose the offline display.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.lifecycleScope
import com.ixdario.fido.asmapi.NetworkState
import com.ixdario.fido.asmapi.PrefsStore
import kotlinx.coroutines.launch

// Reacts to a network state change once the check result is positive.
internal fun LoanHomeActivity.networkStateCallback(newState: NetworkState): (Boolean) -> Unit = { checkPassed ->
    if (checkPassed) {
        if (newState == NetworkState.Available) {
            // With the preference true, the title and right icon are hidden and OfflineState is
            // shown even though the network is available.
            if (PrefsStore.getBoolean("wallet_close_state_", false)) {
                lifecycleScope.launch {
                    titleBar.setTitleVisible(false)
                    titleBar.setRightIconVisible(false)
                    layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.OfflineState)
                }
            } else {
                lifecycleScope.launch {
                    titleBar.setTitleVisible(true)
                    titleBar.setRightIconVisible(true)
                    layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.Loading)
                }
                isAgreementDialogShowing = false
            }
        } else if (!PrefsStore.getBoolean("wallet_close_state_", false)
            && !viewModel.isAgreementSigned(intent.getStringExtra("userId"))
        ) {
            lifecycleScope.launch {
                layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.NoNetwork) { getHomeServerData() }
            }
        }
    }
}
