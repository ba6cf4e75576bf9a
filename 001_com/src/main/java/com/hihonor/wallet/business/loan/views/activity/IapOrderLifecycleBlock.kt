/*
 * Renders each emitted IAP order into the home content layout with a retry action, then records
 * whether that order failed so the combined failure layout can be recomputed. The retry
 * revalidates agreements and either reloads home data or falls back to the no-network layout.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.wallet.business.loan.api.DataStatus
import com.ixdario.fido.asmapi.CommonModule

/**
 * IAP 订单收集：在 CREATED 生命周期内收集订单流并刷新订单布局，
 * 更新订单加载失败标志并刷新全部失败布局。
 */
internal class IapOrderLifecycleBlock(private val activity: LoanHomeActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.homeManager.iapOrderFlow.collect { iapOrder ->
                activity.layoutHomeContent.setIapOrder(iapOrder) {
                    // 重试：重新加载数据，成功则刷新，失败且无网络时显示无网络布局。
                    val refreshGetBiz = !activity.isAgreementDialogShowing
                    activity.viewModel
                        .validateAgreement(resetAble = refreshGetBiz) { isSuccess ->
                            if (isSuccess) {
                                activity.viewModel.loadData(false, CommonModule.userId)
                            } else if (!NetUtil.isNetworkAvailable()) {
                                activity.layoutHomeContent
                                    .setLayoutState(LoanBaseActivity.LayoutState.NoNetwork) { activity.getHomeServerData() }
                            }
                        }
                }
                // Updated on every emission, so a later non-error order clears the flag before
                // setAllFailLayout reads it.
                activity.isIapOrderLoadFail = iapOrder.dataStatus == DataStatus.STATUS_ERROR
                // Runs once per emission, so a single order emission can both set and clear the
                // failure layout.
                activity.setAllFailLayout()
            }
        }
    }
}
