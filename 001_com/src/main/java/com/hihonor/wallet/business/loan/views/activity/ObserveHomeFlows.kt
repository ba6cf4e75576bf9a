/*
 * Pushes each points-info emission into the home content view and the all-fail layout while the
 * activity is at least CREATED. Because of collectLatest, handling of an older value is dropped
 * when a newer one arrives.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.wallet.business.loan.api.DataStatus
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeHomeFlows(activity: LoanHomeActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val pointsFlow =
            activity.viewModel.homeManager.pointsInfoFlow
        pointsFlow.collectLatest { pointsInfo ->
            activity.layoutHomeContent.setPoints(pointsInfo)
            // For example, a STATUS_ERROR emission sets isPointsLoadFail to true before
            // setAllFailLayout runs.
            activity.isPointsLoadFail = pointsInfo.dataStatus == DataStatus.STATUS_ERROR
            activity.setAllFailLayout()
        }
    }
}
