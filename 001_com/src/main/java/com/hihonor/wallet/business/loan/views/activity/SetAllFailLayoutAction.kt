package com.hihonor.wallet.business.loan.views.activity

// Resets all load failure flags and reloads the home data.
internal fun LoanHomeActivity.setAllFailLayoutAction(): () -> Unit = {
    isPointsLoadFail = false
    isRedPacketLoadFail = false
    isLoanEntryLoadFail = false
    isIapOrderLoadFail = false
    layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.Loading)
    getHomeServerData(false)
}
