package com.ixdario.fido.asmapi

/**
 * The wallet's session state shared by its modules: the signed-in user and the server
 * environment in use.
 */
object CommonModule {
    /** The signed-in account's user id; empty when no one is signed in. */
    @Volatile
    var userId: String = ""

    /** True when the wallet talks to the test environment. */
    @Volatile
    var isTestEnv: Boolean = false
}
