package com.ixdario.fido.asmapi

import android.content.Context
import org.json.JSONObject

/**
 * A web view that pages call by handler name (servicecore's BridgeWebView): the handlers it has
 * registered, and the way back to the page's callback.
 */
interface JsBridge {
    val mContext: Context?

    val localMessageHandlers: MutableMap<String?, BridgeHandler?>

    fun registerHandler(handlerName: String?, handler: BridgeHandler?)

    fun respond(data: JSONObject?, callbackId: String?, callbackName: String?)
}
