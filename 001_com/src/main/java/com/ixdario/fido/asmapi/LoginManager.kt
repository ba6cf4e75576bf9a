package com.ixdario.fido.asmapi

import kotlinx.coroutines.CoroutineScope

/**
 * The wallet's login service (the loan core, WalletLoanCore), looked up in WalletServiceManager:
 * whether the user is signed in, a sign-in, a token refresh (the callback runs when it ends; with
 * a scope the refresh runs in it), and the sign-out that an account removal triggers.
 */
interface LoginManager {
    fun isLoggedIn(): Boolean

    fun login()

    fun refreshToken(callback: (() -> Unit)? = null, scope: CoroutineScope? = null)

    fun logout()
}
