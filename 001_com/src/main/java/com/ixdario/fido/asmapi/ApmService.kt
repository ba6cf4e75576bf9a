package com.ixdario.fido.asmapi

/**
 * The wallet's performance monitoring, looked up in WalletServiceManager; the loan screens set it
 * up once the user has seen the notice.
 */
interface ApmService {
    fun initialize(hostUrl: String?, appKey: String?)

    fun enable(enabled: Boolean)
}
