/*
 * Turns the chosen row of the debug panel's environment spinner into the loan SDK environment,
 * saves that row and repoints ApiConfig2 at the matching domain.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.view.View
import android.widget.AdapterView
import com.ixdario.fido.asmapi.ApiConfig2
import com.ixdario.fido.asmapi.PrefsStore
import com.hihonor.wallet.business.loan.LoanConfigBuilder
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 切换环境
 */
@NBSInstrumented
class EnvSwitchListener : AdapterView.OnItemSelectedListener {

    /**
     * 保存选中的环境并切换SDK环境
     */
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position)
        // The row index is saved rather than the enum, so LoanDebugActivity can restore the same
        // spinner row when it is next created.
        PrefsStore.putInt("env_flag", position)
        // Positions 0, 1 and 2 map to product, test and dev; any other index, such as 3, falls
        // through to UAT.
        val env = when (position) {
            0 -> LoanConfigBuilder.LoanEnv.ENV_PRODUCT
            1 -> LoanConfigBuilder.LoanEnv.ENV_TEST
            2 -> LoanConfigBuilder.LoanEnv.ENV_DEV
            else -> LoanConfigBuilder.LoanEnv.ENV_UAT
        }
        // Must come before setHost, which reads WalletLoanSDK.getDomain() after loanEnv has been
        // assigned.
        WalletLoanSDK.loanEnv = env

        //切换环境要更新ApiConfig2配置
        ApiConfig2.setHost(WalletLoanSDK.getDomain())
        NBSActionInstrumentation.onItemSelectedExit()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
