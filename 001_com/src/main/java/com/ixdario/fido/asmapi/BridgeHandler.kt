package com.ixdario.fido.asmapi

import android.content.Context

/**
 * Does what a page asks of a JsBridge under the handler's name; the callback, where the page gave
 * one, takes the answer back.
 */
interface BridgeHandler {
    fun handler(context: Context, requestData: String, callback: BridgeCallback?)
}
