/*
 * Undoes a wallet close: clears the flag CloseWalletDialogCallback sets, shows the title bar's
 * title and right icon again, then checks the cache and reloads home data.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.PrefsStore

internal class CloseStateResetAction(
    private val activity: LoanHomeActivity,
) : () -> Unit {
    override fun invoke() {
        PrefsStore.putBoolean("wallet_close_state_", false)
        activity.titleBar.setTitleVisible(true)
        activity.titleBar.setRightIconVisible(true)
        activity.checkCache()
        // Reload with the default cache setting
        activity.getHomeServerData()
    }
}
