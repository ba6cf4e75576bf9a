package com.ixdario.fido.asmapi

import com.networkbench.agent.impl.NBSAppAgent

/**
 * Hands the settings to the performance monitoring agent (NBSAppAgent): its key and collector
 * host, then starts it in the wallet's context; setDebug switches the agent's log.
 */
class ServerConfigImpl : ServerConfigService {
    override fun setServer(appKey: String?, hostUrl: String?) {
        NBSAppAgent.setLicenseKey(appKey).setInitHost(hostUrl).start(WalletContext.context)
    }

    override fun setDebug(debug: Boolean) {
        NBSAppAgent.setLogEnable(debug)
    }
}
