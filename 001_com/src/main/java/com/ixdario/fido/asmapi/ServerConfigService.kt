package com.ixdario.fido.asmapi

/**
 * The wallet's performance monitoring settings, looked up in WalletServiceManager: the agent's key
 * and collector host, and its debug log.
 */
interface ServerConfigService {
    fun setServer(appKey: String?, hostUrl: String?)

    fun setDebug(debug: Boolean)
}
