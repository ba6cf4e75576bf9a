/*
 * Pushes each red packet value into the home layout, records whether its load failed, then calls
 * setAllFailLayout.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.wallet.business.loan.api.DataStatus
import kotlinx.coroutines.flow.collect
import unnamed.RedPacketInfo

internal suspend fun LoanHomeActivity.collectRedPacketInfo() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.homeManager.redPacketFlow.collect { it: RedPacketInfo ->
            layoutHomeContent.setRedPacketInfo(it)
            // Only STATUS_ERROR sets the flag; any other status clears it.
            isRedPacketLoadFail = it.dataStatus == DataStatus.STATUS_ERROR
            setAllFailLayout()
        }
    }
}
