/*
 * Keeps process-wide user state in one object: a context and a coroutine scope resolved on first
 * use, a login-state flow that starts as LoggedOut, a shared flow of account info and a mutable
 * set of strings. registerAccountReceiver creates a CloudAccountReceiver for one action, registers
 * it and sets receiverRegistered. clearUserData removes the preference keyed by the current user
 * id and blanks the session fields held in CommonModule.
 */
package com.hihonor.cloud.business.user.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.business.user.LoginState
import com.hihonor.cloud.business.user.model.AccountUserInfo
import com.hihonor.cloud.common.log.LogX
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object UserUtil {
    /**
     * Read from WalletContext on first access; LazyThreadSafetyMode.NONE means that first
     * initialization takes no lock.
     */
    val context: Context by lazy(mode = LazyThreadSafetyMode.NONE) { WalletContext.context }

    private val applicationCoroutineScope by lazy(mode = LazyThreadSafetyMode.NONE) {
        CommonModule.scope
    }

    private val applicationContextProvider by lazy(mode = LazyThreadSafetyMode.NONE) {
        WalletContext
    }

    private val _loginStateFlow by lazy { MutableStateFlow<LoginState>(LoginState.LoggedOut) }

    /**
     * Built with no replay and no buffer, so a collector that subscribes after an emit misses that
     * value, and emit suspends until current subscribers take it.
     */
    @JvmField
    val accountUserInfoFlow: MutableSharedFlow<AccountUserInfo?> = MutableSharedFlow()

    @JvmField
    var accountReceiver: CloudAccountReceiver? = null

    @JvmField
    var receiverRegistered = false

    @JvmField
    val accountSet: MutableSet<String> = mutableSetOf()

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerAccountReceiver() {
        // While a receiver is held, repeated calls do nothing, so the filter is not registered a
        // second time.
        if (accountReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT")
            accountReceiver = CloudAccountReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The broadcast comes from the account app, so the receiver must be exported
                context.registerReceiver(
                    accountReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                // Releases before TIRAMISU use the two-argument overload, which takes no export
                // flag.
                context.registerReceiver(accountReceiver, intentFilter)
            }
            receiverRegistered = true
            LogX.logInfo("UserUtil", "account registerAccountReceiver")
        }
    }

    suspend fun clearUserData() {
        // The key uses CommonModule.userId, which the lines below leave unchanged.
        PrefsStore.remove("wallet_agree_user_${CommonModule.userId}")
        CommonModule.accountName = ""
        CommonModule.accessToken = ""
        CommonModule.sessionId = ""
        CommonModule.phone = ""
        CommonModule.email = ""
        CommonModule.loginTime = 0L
        CommonModule.nickname = ""
    }
}
