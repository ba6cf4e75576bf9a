/*
 * Builds a callback that dismisses the agreement dialog only while the activity is alive.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.ContextUtils

internal fun LoanHomeActivity.agreementDialogDismissAction(): () -> Unit = {
    if (ContextUtils.isActivityAlive(this)) {
        agreementDialog?.dismiss()
    }
}
