package com.ixdario.fido.asmapi

/**
 * The wallet's login service, looked up in WalletServiceManager; an account removal clears it.
 */
interface LoginManager {
    fun clear()
}
