package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface
import com.ixdario.fido.asmapi.PrefsStore

internal class CloseWalletDialogCallback(
    private val activity: LoanHomeActivity,
) : (DialogInterface) -> Unit {
    /**
     * The closed flag is written before finishing, so it is stored even though the page then ends.
     */
    override fun invoke(it: DialogInterface) {
        // Remember that the user closed the wallet before leaving the page
        PrefsStore.putBoolean("wallet_close_state_", true)
        activity.finish()
    }
}
