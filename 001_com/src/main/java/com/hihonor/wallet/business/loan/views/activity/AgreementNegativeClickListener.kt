/*
 * Builds the agreement dialog's negative handler: it reports a click event tagged with this
 * activity, closes the activity, then enables apmService, logging instead of failing if that call
 * throws.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.DialogInterface
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX

internal fun LoanHomeActivity.agreementNegativeClickListener(): (DialogInterface) -> Unit = {
    val map = LinkedHashMap<String, String>()
    map["click_name"] = "agreement_negative_click"
    map["related_page"] = LogTagUtils.getTag(this)
    viewModel.reportEvent("wallet_page_click", map)
    finish()
    try {
        apmService.enable(true)
    } catch (th: Throwable) {
        LogX.logDebug(LogTagUtils.getTag(this), "Apm not init....negativeClickListener " + th.message)
    }
}
