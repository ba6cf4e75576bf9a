package com.ixdario.fido.asmapi

/**
 * The customer-support entry's settings that the loan screens hand to the support launcher: the
 * app key from the user's loan entry and the support host of the environment in use.
 */
object SupportConfig {
    @Volatile
    var appKey: String? = null

    @Volatile
    var url: String? = null
}
