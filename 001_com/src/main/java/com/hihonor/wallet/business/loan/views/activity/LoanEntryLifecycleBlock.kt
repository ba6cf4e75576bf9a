/*
 * Keeps the home content's loan entry section and its failure flag in step with the loan info
 * flow.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.wallet.business.loan.api.DataStatus

/**
 * 贷款入口信息收集：在 CREATED 生命周期内收集入口信息流，
 * 收到新值时刷新首页内容视图、更新入口加载失败标志并刷新全部失败布局。
 *
 * 由 [LoanHomeActivity.onCreate] 调度。
 */
internal class LoanEntryLifecycleBlock(private val activity: LoanHomeActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.homeManager.loanInfoFlow.collect { info ->
                activity.layoutHomeContent
                    .setLoanEntryInfo(info, activity.loanEntryRetryAction())
                activity.isLoanEntryLoadFail = info.dataStatus == DataStatus.STATUS_ERROR
                // Called after the flag update so the combined failure check sees this entry's
                // latest status.
                activity.setAllFailLayout()
            }
        }
    }
}
