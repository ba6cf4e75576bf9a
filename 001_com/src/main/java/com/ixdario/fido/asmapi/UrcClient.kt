package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.dorbebex.id.urc.ipc.api.UrcRequest
import com.dorbebex.id.urc.ipc.api.UrcResponse
import java.util.concurrent.locks.ReentrantLock

/**
 * Keeps one process-wide binding to a remote service and forwards requests to it. Binding starts
 * when the client is created, and the ServiceConnection callbacks set or clear urcService.
 * sendRequest never waits for a connection: while there is no binder, it asks to bind again and
 * returns CLIENT_BINDER_NOT_READY, so callers must retry later. getInstance creates the client
 * lazily around the application context.
 */
class UrcClient private constructor(private val mContext: Context) {

    /**
     * Volatile because the connection callbacks and the callers of sendRequest may write and read
     * it on different threads.
     */
    @Volatile
    private var urcService: IUrcService? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onNullBinding(componentName: ComponentName?) {
            Log.e(TAG, "onNullBinding")
        }

        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.i(TAG, "onServiceConnected")
            urcService = IUrcService.Stub.asInterface(iBinder)
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected")
            urcService = null
        }

        // After a binding dies, it gets no further callbacks, so the client unbinds and binds
        // again.
        override fun onBindingDied(componentName: ComponentName?) {
            urcService = null
            Log.w(TAG, "onBindingDied")
            unbindService()
            bindService()
        }
    }

    private fun bindService() {
        // Setting the package limits the intent to that one app's service.
        val intent = Intent("com.dorbebex.id.urc.ipc.server.service.NON_EXPORTED")
        intent.setPackage("com.hihonor.id")
        val res = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        Log.w(TAG, "bindService result: $res")
    }

    private fun unbindService() {
        mContext.unbindService(serviceConnection)
    }

    fun sendRequest(request: UrcRequest): UrcResponse {
        if (urcService == null) {
            Log.i(TAG, "need to rebind service. ")
            bindService()
            return UrcResponse.CLIENT_BINDER_NOT_READY
        }
        return try {
            // A disconnect between the null check and this call can clear urcService, and the
            // NullPointerException branch handles that case.
            urcService!!.execute(request)
        } catch (e: NullPointerException) {
            Log.i(TAG, "mUrcService null again. Need to rebind service. ")
            bindService()
            UrcResponse.CLIENT_BINDER_NOT_READY
        } catch (e: Throwable) {
            Log.w(TAG, e.toString())
            UrcResponse.CLIENT_DEAD_OBJECT
        }
    }

    companion object {
        private const val TAG = "UrcClient"
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: UrcClient? = null
        private val lock = ReentrantLock()

        /**
         * Throws IllegalArgumentException when the context has no application context; only the
         * application context is stored.
         */
        fun getInstance(context: Context): UrcClient {
            if (context.applicationContext == null) {
                throw IllegalArgumentException("Unable to find valid application context. ")
            }
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second check stops two threads from both creating a client.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = UrcClient(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * This block must come after serviceConnection is declared, because bindService passes that
     * property, and it would not be initialized yet if the block came first.
     */
    init {
        bindService()
    }
}
