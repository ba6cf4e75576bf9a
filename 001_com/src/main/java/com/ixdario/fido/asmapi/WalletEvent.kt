package com.ixdario.fido.asmapi

/**
 * An event of the wallet's session (CommonModule.eventFlow): its id, such as "LOAD_URL" or
 * "USER_INFO_READY", and its values (the url to load under "url").
 */
data class WalletEvent(val msgId: String, val data: Map<String, Any?>? = null)
