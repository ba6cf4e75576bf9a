package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.PrefsStore

internal class CloseStateResetAction(
    private val activity: LoanHomeActivity,
) : () -> Unit {
    override fun invoke() {
        // The closed flag is cleared before the title bar is restored and data reloaded.
        PrefsStore.putBoolean("wallet_close_state_", false)
        LoanHomeActivity.getTitleBar(activity).setTitleVisible(true)
        LoanHomeActivity.getTitleBar(activity).setRightIconVisible(true)
        LoanHomeActivity.checkCacheFor(activity)
        // Reload with the default cache setting
        LoanHomeActivity.getHomeServerData(activity)
    }
}
