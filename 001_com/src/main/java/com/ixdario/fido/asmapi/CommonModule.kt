package com.ixdario.fido.asmapi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The wallet's session state shared by its modules: the signed-in account, its tokens and the
 * server environment in use, and the scope that outlives the wallet's screens.
 */
object CommonModule {
    /** Work that outlives a screen (account cleanup, token refresh); one failure does not cancel the rest. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The signed-in account's user id; empty when no one is signed in. */
    @Volatile
    var userId: String = ""

    @Volatile
    var accountName: String = ""

    @Volatile
    var accessToken: String = ""

    @Volatile
    var sessionId: String = ""

    @Volatile
    var phone: String = ""

    @Volatile
    var email: String = ""

    @Volatile
    var nickname: String = ""

    /** When the account signed in (milliseconds); 0 when signed out. */
    @Volatile
    var loginTime: Long = 0L

    /** True when the wallet talks to the test environment. */
    @Volatile
    var isTestEnv: Boolean = false
}
