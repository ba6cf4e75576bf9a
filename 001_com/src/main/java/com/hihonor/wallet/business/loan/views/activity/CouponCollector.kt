/*
 * Copies each coupon info value from the home manager's flow into the home layout's coupon label.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import kotlinx.coroutines.flow.collect

internal suspend fun LoanHomeActivity.collectCouponInfo() {
    // Collection stops once the activity is destroyed, and this call suspends until then.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.homeManager.couponInfoFlow.collect { it: CouponInfoRes ->
            layoutHomeContent.setCouponLabel(it)
        }
    }
}
