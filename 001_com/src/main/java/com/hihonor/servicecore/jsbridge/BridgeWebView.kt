/*
 * A WebView that serves as the native side of a JavaScript bridge. Handlers are registered by name
 * in localMessageHandlers, and respond() turns a JSON result into a javascript: call to a named JS
 * callback function. respond() can be called on any thread; off the main thread it posts the work
 * to a main-looper Handler. destroy() sets a flag and removes the pending runnable so that a
 * destroyed view evaluates nothing. evaluateResponse() builds the command and runs it only on the
 * main thread.
 */
package com.hihonor.servicecore.jsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebView
import com.ixdario.fido.asmapi.BridgeHandler
import com.ixdario.fido.asmapi.JsBridge
import com.ixdario.fido.asmapi.JsResponse
import com.hihonor.servicecore.utils.LogUtils
import org.json.JSONObject
import java.util.HashMap

/**
 * BridgeWebView class
 *
 * @constructor
 *
 * @param context context
 * @param attrs attrs
 */
class BridgeWebView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs), JsBridge {
    override val mContext: Context?
        get() = context
    override val localMessageHandlers: MutableMap<String?, BridgeHandler?> = HashMap()

    private val mainHandler = Handler(Looper.getMainLooper())

    // Only the latest posted runnable is kept, so destroy() can remove only that one; the
    // destroyed flag stops any others from evaluating.
    private var pendingRunnable: Runnable? = null

    var destroyed = false

    // Passing true also clears disk cache files, and this happens each time a view is constructed.
    init {
        // 清除缓存
        clearCache(true)
        LogUtils.info("initWebView()")
    }

    override fun registerHandler(
        handlerName: String?,
        handler: BridgeHandler?,
    ) {
        localMessageHandlers[handlerName] = handler
    }

    override fun respond(
        data: JSONObject?,
        callbackId: String?,
        callbackName: String?,
    ) {
        val deviceJson = data?.toString()
        LogUtils.debug(
            "deviceJson is :$deviceJson," +
                "callbackId is :$callbackId ," +
                "callbackName is :$callbackName",
        )
        // Without a callback name there is no JS function to call, so the response is dropped.
        if (callbackName.isNullOrEmpty()) {
            LogUtils.info("callbackName is null")
            return
        }
        val jsResponse = JsResponse()
        jsResponse.responseName = callbackName
        data?.apply { jsResponse.data = data }
        if (!TextUtils.isEmpty(callbackId)) {
            jsResponse.responseId = callbackId
        }

        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateResponse(jsResponse)
        } else {
            pendingRunnable = Runnable { evaluateResponse(jsResponse) }
            mainHandler.post(pendingRunnable!!)
        }
    }

    override fun destroy() {
        LogUtils.info("destroy()")
        destroyed = true
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        super.destroy()
    }

    private fun evaluateResponse(jsResponse: JsResponse) {
        LogUtils.debug("jsResponse->$jsResponse")
        var responseName = jsResponse.responseName
        if (responseName.isNullOrEmpty()) {
            LogUtils.info("jsResponse.responseName is null")
            return
        }
        if (!jsResponse.responseId.isNullOrEmpty()) {
            // The id is put into the data object itself, so callback cb with data {"a":1} and id 7
            // becomes javascript:cb({"a":1,"responseId":"7"});. When data is null, the id is not
            // sent.
            jsResponse.data?.put(RESPONSE_ID, jsResponse.responseId)
        }
        var data = jsResponse.data.toString()
        // With null data the command becomes javascript:cb(); rather than passing the text null.
        if (jsResponse.data == null) {
            data = ""
        }
        responseName = String.format("javascript:%s(%s);", jsResponse.responseName, data)
        LogUtils.debug("javascriptCommand->$responseName")
        // Off the main thread nothing is evaluated, which is why respond() routes the call through
        // mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            if (!destroyed) {
                evaluateJavascript(responseName, null)
            }
        }
    }

    companion object {
        private const val RESPONSE_ID = "responseId"
    }
}
