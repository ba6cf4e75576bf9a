package com.ixdario.fido.asmapi

import android.content.Context
import com.hihonor.servicecore.jsbridge.JsResponseCode
import org.json.JSONException
import org.json.JSONObject

/**
 * Does what a page asks of a JsBridge under the handler's name; the callback, where the page gave
 * one, takes the answer back.
 */
interface BridgeHandler {
    @Throws(Exception::class)
    fun handler(context: Context, requestData: String, callback: BridgeCallback?)

    /**
     * Answers the page with the code, its message and the data ({"code", "message", "data"});
     * nothing goes back when the page gave no callback.
     */
    @Throws(JSONException::class)
    fun sendResponse(code: JsResponseCode, data: JSONObject?, callback: BridgeCallback?) {
        val response = JSONObject()
        response.put("code", code.responseCode)
        response.put("message", code.responseMsg)
        response.put("data", data ?: JSONObject())
        callback?.onResponse(response)
    }
}
