package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.cloud.common.utils.NetUtil
import com.ixdario.fido.asmapi.CommonModule

/**
 * Returns a callback, so nothing runs until it is invoked. `resetAble` is false while the agreement
 * dialog is already showing.
 */
internal fun LoanHomeActivity.agreementCheckAction(): () -> Unit = {
    viewModel.validateAgreement(resetAble = !isAgreementDialogShowing) { isAgree ->
        if (isAgree) {
            viewModel.loadData(false, CommonModule.userId)
        } else if (!NetUtil.isNetworkAvailable()) {
            // Not agreed and offline: fall back to the no-network layout
            layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.NoNetwork) { getHomeServerData() }
        }
    }
}
