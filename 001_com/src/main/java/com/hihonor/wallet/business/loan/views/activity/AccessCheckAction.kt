package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.viewModelScope
import com.ixdario.fido.asmapi.cr4
import com.ixdario.fido.asmapi.i45
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.xe0
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.views.viewmodels.MainPageViewModel
import kotlinx.coroutines.launch

/**
 * Runs as a function value; each call launches on the view model's scope, so the check is
 * cancelled once that scope is cleared.
 */
internal class AccessCheckAction(
    private val model: MainPageViewModel,
    private val activity: LoanMainActivity
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch {
            val logTag = LogTagUtils.getTag(this@launch)
            val logMessage = cr4.j("checkUserAccess userId=${xe0.t()} token=${xe0.g()}")
            LogX.logInfo(logTag, logMessage)
            // Without a user id the page switches to the error state
            if (i45.w(xe0.t())) {
                activity.showLayoutState(LoanBaseActivity.LayoutState.ErrorState)
            } else {
                // Stores the id, then reloads the activity's current URL rather than opening a new
                // one.
                LoanMainActivity.Companion.saveUserId(xe0.t())
                LoanMainActivity.loadUrlOf(activity, LoanMainActivity.getCurrentUrlOf(activity))
            }
        }
    }
}
