/*
 * Collects the agreement query results while the activity is at least CREATED and asks the
 * ViewModel for a change notice only when some agreements still need signing.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 协议签约收集：在 CREATED 生命周期内收集协议响应流。
 *
 * 当协议响应里的 `signInfo` 非空时，经 ViewModel 筛选；
 * 筛选结果非空则交给 ViewModel 处理协议变更提示。
 */
internal class AgreementLifecycleBlock(private val activity: LoanHomeActivity) {

    suspend fun run() {
        // repeatOnLifecycle suspends run until the activity is destroyed, cancelling collection
        // below CREATED and restarting it on re-entry.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.homeManager.queryAgreementFlow.collect { response ->
                if (response != null && response.signInfo.isNotEmpty()) {
                    val visibleAgreements = activity.viewModel
                        .filterNeedSignAgreements(response.signInfo)
                    // An empty filter result ends handling for this emission without a notice.
                    if (visibleAgreements.isNotEmpty()) {
                        activity.viewModel
                            .getAgreementNoticeChange(visibleAgreements)
                    }
                }
            }
        }
    }
}
