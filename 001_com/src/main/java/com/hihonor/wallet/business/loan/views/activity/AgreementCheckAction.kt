package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.cloud.common.utils.NetUtil

/**
 * Returns a callback, so nothing runs until it is invoked. `show` is false while the agreement
 * dialog is already showing.
 */
internal fun LoanHomeActivity.agreementCheckAction(): () -> Unit = {
    viewModel.validateAgreement(show = !isAgreementDialogShowing) { isAgree ->
        if (isAgree) {
            viewModel.fetchHomeData(false)
        } else if (!NetUtil.isNetworkAvailable()) {
            // Not agreed and offline: fall back to the no-network layout
            mLayoutHomeContent.setLayoutStateDefault(LoanBaseActivity.LayoutState.NoNetwork)
        }
    }
}
