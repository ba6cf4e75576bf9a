/*
 * Non-null sign info opens the change-agreement dialog with a mutable copy; null is ignored.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.infra.entry.SignInfo

internal fun LoanHomeActivity.handleSignInfo(signInfos: List<SignInfo>?) {
    if (signInfos != null) {
        showChangeAgreementDialog(signInfos.toMutableList())
    }
}
