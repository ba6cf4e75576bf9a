/*
 * Runs as a plain function object that, on the view model's coroutine scope, logs the user id and
 * access token through the masker. It then puts the loan page into its error state when no user id
 * is set, or records the id and reloads the activity's current URL.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.viewModelScope
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogMasker
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.views.viewmodels.MainPageViewModel
import kotlinx.coroutines.launch

internal class AccessCheckAction(
    private val model: MainPageViewModel,
    private val activity: LoanMainActivity
) : () -> Unit {
    override fun invoke() {
        // Launched in viewModelScope, so the check is cancelled when the view model is cleared.
        model.viewModelScope.launch {
            val logTag = LogTagUtils.getTag(this@launch)
            val logMessage = LogMasker.maskText("checkUserAccess userId=${CommonModule.userId} token=${CommonModule.accessToken}")
            LogX.logInfo(logTag, logMessage)
            // Without a user id the page switches to the error state
            if (CommonModule.userId.isBlank()) {
                activity.setLayoutState(LoanBaseActivity.LayoutState.ErrorState)
            } else {
                // The id goes into a field on the LoanMainActivity type, not on this activity
                // instance, so it is shared across instances.
                LoanMainActivity.currentUserId = CommonModule.userId
                activity.loadUrl(activity.currentUrl)
            }
        }
    }
}
