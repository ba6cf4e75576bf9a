/*
 * Exposes handler() methods to JavaScript that run the named BridgeHandler from the bridge's
 * localMessageHandlers on the AsyncTask thread pool. Each call creates a HandlerTask and adds it
 * to the shared tasks list under the list's lock. The task removes itself from the list when it
 * finishes, and cancelAllTasks() cancels and clears any tasks still listed. When a callback id is
 * given, the handler receives a JsCallback that passes its JSON result on to the bridge's
 * respond().
 */
package com.hihonor.servicecore.jsbridge

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.ixdario.fido.asmapi.BridgeCallback
import com.ixdario.fido.asmapi.BridgeHandler
import com.ixdario.fido.asmapi.JsBridge
import com.hihonor.servicecore.utils.LogUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.json.JSONObject

internal class JsBridgeHandler(private val mWebView: JsBridge?) {
    /**
     * Access is guarded by synchronizing on the list itself, because the JS interface thread, pool
     * threads and cancelAllTasks() all touch it.
     */
    private val tasks: MutableList<HandlerTask> = ArrayList()

    @RequiresApi(Build.VERSION_CODES.N)
    fun cancelAllTasks() {
        try {
            synchronized(tasks) {
                // cancel(true) may interrupt tasks that are already running; any exception here is
                // logged rather than thrown.
                tasks.forEach {
                    cancelTask(it)
                }
                tasks.clear()
            }
        } catch (e: Exception) {
            LogUtils.info("cancel js handler task error:$e")
        }
    }

    /**
     * In the four-argument form, a reply is sent only when callbackId is non-empty, and
     * callbackName names the JS function to call.
     */
    @JavascriptInterface
    fun handler(
        handlerName: String,
        requestData: String,
        callbackId: String,
        callbackName: String,
    ) {
        LogUtils.debug(
            "handlerName: $handlerName ," +
                "requestData: $requestData ," +
                "callbackId: $callbackId ," +
                "callbackName: $callbackName",
        )
        // Calls with an empty handler name are dropped before any task is created.
        if (TextUtils.isEmpty(handlerName)) {
            return
        }
        val task: HandlerTask = HandlerTask(handlerName, requestData, callbackId, callbackName)
        synchronized(tasks) { tasks.add(task) }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The two-argument form never gets a reply, because its task has null callback fields.
     */
    @JavascriptInterface
    fun handler(
        handlerName: String,
        requestData: String,
    ) {
        LogUtils.debug("handlerName: $handlerName ," + "requestData: $requestData")
        if (TextUtils.isEmpty(handlerName)) {
            return
        }
        val task: HandlerTask = HandlerTask(handlerName, requestData, null, null)
        synchronized(tasks) { tasks.add(task) }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Keeps the id and name of one JS call so that a handler's later result reaches the right
     * callback.
     */
    private inner class JsCallback(val callbackId: String?, val callbackName: String?) :
        BridgeCallback {
        override fun onResponse(respData: JSONObject) {
            val webView: JsBridge? = mWebView
            if (webView != null) {
                webView.respond(respData, callbackId, callbackName)
            }
        }
    }

    @NBSInstrumented
    private inner class HandlerTask(
        var handlerName: String,
        var requestData: String,
        var callbackId: String?,
        var callbackName: String?,
    ) :
        AsyncTask<Void?, Void?, Boolean>() {
        /**
         * 执行相关的业务
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                val webView: JsBridge? = mWebView
                if (webView == null) {
                    LogUtils.info("mWebView is null!")
                    return false
                }
                val messageHandler: BridgeHandler? =
                    webView.localMessageHandlers.get(handlerName)
                val context: Context? = webView.mContext
                // A missing handler, a null handler or a null context is only logged, and the task
                // still returns true.
                if (!webView.localMessageHandlers
                        .containsKey(handlerName) || messageHandler == null ||
                    context == null
                ) {
                    LogUtils.info("handlerName: $handlerName is not register! ")
                } else {
                    // For example, callbackId "3" wraps the call in a JsCallback, while an empty
                    // or null id passes null so the handler cannot reply.
                    if (!callbackId.isNullOrEmpty()) {
                        messageHandler
                            .handler(context, requestData, JsCallback(callbackId, callbackName))
                    } else {
                        messageHandler.handler(context, requestData, null)
                    }
                }
            } catch (exception: Exception) {
                LogUtils.info("js handler task error:$exception")
                return false
            } finally {
                // This runs on every path, including the early return of false, so finished tasks
                // always leave the list.
                synchronized(tasks) { tasks.remove(this) }
            }
            return true
        }
    }

    companion object {
        /**
         * Tasks that are already cancelled are skipped; cancel(true) may interrupt a task that is
         * running.
         */
        private fun cancelTask(task: HandlerTask?) {
            if (task != null && !task.isCancelled) {
                LogUtils.info("cancel js handler task")
                task.cancel(true)
            }
        }
    }
}
