/*
 * Keeps one shared connection to a remote AIDL service and routes request commands to it.
 * callRemote checks a command and gzip-compresses it when large. It then runs the command on the
 * IO dispatcher through the bound service, or adds it to requestQueue and starts bindService while
 * the client is unbound or binding. bindState, service and requestQueue are shared state.
 * resetState puts them back to unbound and empty, and for a refused, failed or timed-out bind it
 * first reports an error code to every queued caller. Callers learn of errors only through a
 * request's remote result callback, via callbackError.
 */
package com.hihonor.hos.confusion

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import almeza.GzipStringCodec
import com.ixdario.fido.asmapi.HosSystemUtil
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.aidl.ISDKServiceInterface
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Used as a single shared object through the companion's instance; callRemote and resetState lock
 * on it, so they never interleave with each other.
 */
class HosServiceClient {

    companion object {
        private val lazyInstance = lazy { HosServiceClient() }

        val instance: HosServiceClient
            get() = lazyInstance.value
    }

    @JvmField
    var service: ISDKServiceInterface? = null

    @JvmField
    val requestQueue = CopyOnWriteArraySet<RequestCommand>()

    // 1: bound, 2: unbound, 3: binding
    @JvmField
    var bindState = 2

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posted for 3000 ms by bindService; if it fires before being removed, every queued caller
     * gets 1011 and the client returns to unbound.
     */
    @JvmField
    val bindTimeout = Runnable { resetState(5, null) }

    /**
     * Created on first bind or unbind, so the same connection object is passed to both bindService
     * and unbindService.
     */
    val serviceConnection = lazy { HosServiceConnection(this) }

    fun payloadSizeKb(value: String?): Int {
        // Integer division rounds down, so 819,200 bytes gives 800 and 820,223 bytes still gives
        // 800; null counts as 0.
        return (value?.toByteArray(Charsets.UTF_8)?.size ?: 0) / 1024
    }

    // AIDL
    @Suppress("DEPRECATION")
    fun bindService() {
        HosLogger.debug("bindService")
        val context = ContextHolder.hosGlobal.getContext() ?: run {
            HosLogger.debug("context is null")
            return
        }
        val (actionService, packageService) = HosSystemUtil.INSTANCE.resolveServicePackage(context)
        HosLogger.debug("bindService action = $actionService , packageName = $packageService")
        try {
            val intent = Intent(actionService)
            intent.setPackage(packageService)
            // The state and the timeout are set before the system call, so a connection reported
            // during the call sees the binding state, and a refusal or exception below can cancel
            // the timeout through resetState.
            bindState = 3
            mainHandler.postDelayed(bindTimeout, 3000L)
            intent.putExtra("sdkVersion", 80002102)
            intent.putExtra("appName", context.applicationInfo.packageName)
            val isConnected =
                context.bindService(intent, serviceConnection.value, Context.BIND_AUTO_CREATE)
            HosLogger.debug("bindService isConnected : $isConnected")
            // A false return means no connection will come, so queued callers get 1008 instead of
            // waiting for the timeout.
            if (!isConnected) {
                resetState(2, null)
            }
        } catch (e: Exception) {
            HosLogger.error("bindService exception", e)
            resetState(3, null)
        }
    }

    // callError
    fun forEachCallError(errorCode: Int) {
        HosLogger.debug("forEachCallError requestQueue size : " + requestQueue.size)
        // Reports the error but leaves the queue in place; resetState empties it after the loop.
        for (pi in requestQueue) {
            callbackError(errorCode, pi)
        }
    }

    // reset: 1 service not found, 2 bind refused, 3 bind error, 4 unbind error, 5 bind timeout
    @Synchronized
    fun resetState(resetType: Int, pi: RequestCommand?) {
        // Type 1 reports 1006 to the passed request only; type 0 or any other value reports
        // nothing, yet the state, timeout, service and queue are reset in every case.
        when (resetType) {
            1 -> callbackError(1006, pi)
            2 -> forEachCallError(1008)
            3 -> forEachCallError(1009)
            4 -> forEachCallError(1010)
            5 -> forEachCallError(1011)
            else -> {

            }
        }
        mainHandler.removeCallbacks(bindTimeout)
        bindState = 2
        service = null
        requestQueue.clear()
    }

    @Suppress("DEPRECATION")
    fun unbindService(context: Context?) {
        HosLogger.debug("unbindService")
        if (context == null) {
            HosLogger.debug("context is null")
            return
        }
        // Already unbound, so the system unbind is skipped and only the local state is reset.
        if (bindState == 2) {
            resetState(0, null)
            return
        }
        try {
            context.unbindService(serviceConnection.value)
            resetState(0, null)
        } catch (e: Exception) {
            HosLogger.error("unbindService exception", e)
            resetState(4, null)
        }
    }

    fun reportIpcOverflow(cmdCode: String, dataSize: Int) {
        val errorJson = JSONObject().apply {
            put("exceptionName", "IPCDataOverflow")
            put("extra", "dataSize=$dataSize,cmdCode=$cmdCode")
        }
        val command = RequestCommand(
            cmdCode = "exeExceptionTrack",
            params = errorJson.toString(),
            remoteResultCallback = null,
            isZip = false
        )
        // checkPayload is false so this report skips the size checks and cannot trigger another
        // overflow report; with no callback, any error for it is dropped.
        callRemote(command, checkPayload = false)
    }

    @Synchronized
    fun callRemote(requestCommand: RequestCommand, checkPayload: Boolean = true) {
        val context = ContextHolder.hosGlobal.getContext() ?: run {
            HosLogger.debug("context is null")
            return
        }
        val (actionService, packageService) = HosSystemUtil.INSTANCE.resolveServicePackage(context)
        HosLogger.debug("callRemote action = $actionService , packageName = $packageService")
        // A missing service package only matters when a new bind would be needed; a bound or
        // binding client goes on.
        if (bindState == 2) {
            if (actionService.isBlank() || packageService.isBlank()) {
                HosLogger.debug("service is not exist or context is null")
                resetState(1, requestCommand)
                return
            }
        }

        if (checkPayload) {
            val cmdCode = requestCommand.cmdCode
            if (cmdCode == null || cmdCode.isBlank()) {
                callbackError(1001, requestCommand)
                return
            }
            val payload = requestCommand.params
            if (payload == null || payload.isBlank()) {
                callbackError(1005, requestCommand)
                return
            }

            // payloads over 800 KB are compressed, 1000 KB and more are rejected
            val size = payloadSizeKb(payload)
            if (size > 800) {
                // The command's params are replaced in place, so a command rejected below keeps
                // its compressed params.
                requestCommand.params = GzipStringCodec.INSTANCE.compress(payload)
                requestCommand.isZip = true
            }
            val outSize = payloadSizeKb(requestCommand.params)
            // The limit is checked after compression, so a 900 KB payload is rejected only if its
            // compressed form still measures 1000 KB or more.
            if (outSize >= 1000) {
                callbackError(1004, requestCommand)
                reportIpcOverflow(cmdCode, outSize)
                return
            }
        }

        HosLogger.debug("callRemote bindState : $bindState")

        when (bindState) {
            1 -> {
                val currService = service
                if (currService != null) {
                    val binder = currService.asBinder()
                    // A dead binder marks the client unbound, queues the request and starts a
                    // new bind.
                    if (binder == null || !binder.isBinderAlive) {
                        HosLogger.debug("service is not run")
                        mainHandler.removeCallbacks(bindTimeout)
                        service = null
                        bindState = 2
                        requestQueue.add(requestCommand)
                        bindService()
                        return
                    }
                    // The remote call runs on an IO thread after this synchronized method returns,
                    // so the lock is not held across the IPC.
                    GlobalScope.launch(Dispatchers.IO) {
                        RemoteCommandInvoker(currService, requestCommand).execute()
                    }
                    return
                }
                // Bound state without a service object is treated like unbound: queue and bind
                // again.
                requestQueue.add(requestCommand)
                bindService()
            }

            2 -> {
                requestQueue.add(requestCommand)
                bindService()
            }

            // A bind is already in progress, so the command only waits in the queue.
            3 -> {
                requestQueue.add(requestCommand)
            }

            else -> {}
        }
    }

    fun callbackError(errorCode: Int, pi: RequestCommand?) {
        HosLogger.debug("callbackError errorCode : $errorCode")
        // Commands without a remote callback, such as overflow reports, get no error delivery at
        // all.
        val callback = pi?.remoteResultCallback ?: run {
            HosLogger.debug("callback is null")
            return
        }
        val messageId = pi.cmdCode ?: ""
        val result = CallResult(
            errorCode, null, "failed"
        )
        val sendBack = RemoteCallResultCallBack.Stub.asInterface(callback) ?: run {
            HosLogger.debug("onRemoteResult callback is null")
            return
        }
        // The same size rules as callRemote apply to the result data; null data measures 0, so
        // neither branch fires for it.
        if (instance.payloadSizeKb(result.data) > 800) {
            result.data = GzipStringCodec.INSTANCE.compress(result.data)
            result.isZip = true
        }
        val resultSize = instance.payloadSizeKb(result.data)
        if (resultSize >= 1000) {
            instance.callbackError(1004, pi)
            instance.reportIpcOverflow(messageId, resultSize)
            return
        }
        // 200 is sent only when the result's code is null.
        sendBack.onRemoteCallResult(
            messageId,
            result.code ?: 200,
            result.data,
            result.msg,
            result.isZip
        )
    }

}
