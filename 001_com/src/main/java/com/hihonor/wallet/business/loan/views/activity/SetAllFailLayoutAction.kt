package com.hihonor.wallet.business.loan.views.activity

// Resets all load failure flags and reloads the home data.
internal fun LoanHomeActivity.setAllFailLayoutAction(): () -> Unit = {
    setPointsLoadFail(false)
    setRedPacketLoadFail(false)
    setLoanEntryLoadFail(false)
    setIapOrderLoadFail(false)
    layoutHomeContent.setLayoutStateDefault(LoanBaseActivity.LayoutState.Loading)
    getHomeServerDataFor(false)
}
