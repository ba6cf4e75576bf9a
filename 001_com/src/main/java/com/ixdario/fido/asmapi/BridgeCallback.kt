package com.ixdario.fido.asmapi

import org.json.JSONObject

/**
 * The answer of a BridgeHandler to the page that called it.
 */
interface BridgeCallback {
    fun onResponse(respData: JSONObject)
}
