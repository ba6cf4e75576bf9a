/*
 * Reacts to connectivity changes. When the network becomes available it clears the title for pages
 * on an internal host and then refreshes the layout. Any other state shows the no-network layout.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.NetworkState
import com.hihonor.cloud.common.log.LogX
import java.net.URI

internal fun handleNetworkStateChanged(activity: LoanMainActivity, newState: NetworkState) {
    if (newState == NetworkState.Available) {
        var currentUrlError: Throwable? = null
        try {
            // URI parsing can throw on a malformed currentUrl; the error is kept and logged below
            // so that the layout refresh still runs.
            val urlHost: String? = URI(activity.currentUrl).host
            LogX.logInfo(
                LogTagUtils.getTag(activity),
                "currentUrl urlHost=$urlHost internalHost=${activity.internalHost}"
            )
            // If internalHost is null, this check is false and the title stays unchanged.
            if (activity.internalHost?.contains(urlHost) == true) {
                activity.titleBar.setTitle("")
            }
        } catch (e: Throwable) {
            currentUrlError = e
        }
        currentUrlError?.let {
            LogX.logError(
                LogTagUtils.getTag(activity),
                "currentUrl urlHost error:" + it.message
            )
        }
        activity.updateLayout(true)
    } else {
        activity.setLayoutState(LoanBaseActivity.LayoutState.NoNetwork)
    }
}
