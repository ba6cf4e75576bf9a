/*
 * Builds the agreement dialog's positive handler: it requests loan info for the intent's userId,
 * picks a home layout state, clears the dialog-showing flag, reports a click event and disables
 * apmService.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.NetUtil

internal fun LoanHomeActivity.agreementPositiveClickListener(): (DialogInterface) -> Unit = {
    viewModel.getLoanInfo(userId = intent.getStringExtra("userId"))
    if (viewModel.isAgreementSigned(intent.getStringExtra("userId"))) {
        layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.Content)
    } else if (NetUtil.isNetworkAvailable()) {
        layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.Loading)
    } else {
        // With no signed agreement and no network, the NoNetwork state gets a retry action that
        // reloads home server data.
        layoutHomeContent.setLayoutState(LoanBaseActivity.LayoutState.NoNetwork) { getHomeServerData() }
    }
    isAgreementDialogShowing = false
    val map = LinkedHashMap<String, String>()
    map["click_name"] = "agreement_positive_click"
    map["related_page"] = LogTagUtils.getTag(this)
    viewModel.reportEvent("wallet_page_click", map)
    try {
        // Any Throwable here is only logged, so it never escapes the dialog callback.
        apmService.enable(false)
    } catch (th: Throwable) {
        LogX.logDebug(LogTagUtils.getTag(this), "Apm not init....positiveClickListener " + th.message)
    }
}
