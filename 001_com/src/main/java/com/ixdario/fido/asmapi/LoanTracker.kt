package com.ixdario.fido.asmapi

import java.util.concurrent.ConcurrentHashMap

/**
 * Where the loan was opened from (the router's "cid", "subCid" and "location"), kept for the
 * wallet's event reports; a later entry replaces the value of the same name.
 */
object LoanTracker {
    private val params = ConcurrentHashMap<String, String>()

    fun put(key: String, value: String) {
        params[key] = value
    }
}
