/*
 * Exposes the shared WalletLoanCore service to a screen, along with a few flags the screen sets
 * itself. The getters re-read the core on every access. onResume fills SupportConfig.url only when
 * it is blank, choosing the production or test HCS url by WalletLoanSDK.loanEnv.
 */
package com.hihonor.wallet.business.loan.views.viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.SupportConfig
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.wallet.business.loan.LoanConfigBuilder
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.servicemanager.WalletServiceManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch

@NBSInstrumented
class MainPageViewModel : ViewModel() {
    var isVisible = false
    var pendingIntent: Intent? = null
    var isLoaded: Boolean = false
    var isAuthorized: Boolean = false
    var isDialogShown: Boolean = false
    var stage = "0"
    val loanCore: WalletLoanCore by lazy {
        // The !! throws on first access if no WalletLoanCore is registered. Later reads reuse the
        // instance cached by lazy.
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }
    val loanCount get() = loanCore.accountType
    fun refreshLoan() {
        loanCore.login()
    }
    val currentUserId get() = loanCore.userImp?.userId
    val isLoanActive get() = loanCore.isChildMode
    val isLoanSupported get() = loanCore.isLoggedIn()
    val isLoanEligible get() = loanCore.loginAllowed
    /** Whether the user allowed the wallet's network use (the account gateway's flag). */
    val isNetAllowed get() = loanCore.userImp?.isNetworkAllowed == true

    fun onResume() {
        // Fill in the HCS url for the current environment when none is stored yet
        if (SupportConfig.url.isNullOrBlank()) {
            // Runs on CommonModule.scope, not this view model's scope, so the write may land after
            // onResume returns and is not tied to this view model's lifecycle. Resumes that come
            // before the write lands may each launch again.
            CommonModule.scope.launch {
                SupportConfig.url = (
                    if (WalletLoanSDK.loanEnv == LoanConfigBuilder.LoanEnv.ENV_PRODUCT)
                        ApiConfig.getInstance().hcsUrl else
                        ApiConfig.getInstance().hcsTestUrl
                )
            }
        }
    }

    fun queryLoanStatus(callback: () -> Unit) {
        // The result reaches the caller only through callback, as this method returns Unit.
        loanCore.checkLoginState(callback)
    }
}
