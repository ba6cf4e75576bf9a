/*
 * Collects the SDK's init-state flow and runs the activity's access check each time it emits true;
 * false emissions are ignored.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.WalletLoanSDK
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeLoanInitState(activity: LoanMainActivity) {
    WalletLoanSDK.initState.collectLatest { isInited ->
        if (isInited) {
            activity.validateAccess()
        }
    }
}
