/*
 * Binds to a cloud service by an implicit intent, turns the returned binder into an IOpenAbility,
 * and passes a request string to it along with a stub that relays the service's reply.
 * openWithResponse is the entry point: it releases any earlier binding through close, then
 * bindService builds a ServiceConnection whose onConnected callback runs invokeOpen. The
 * connection, handler and closeRunnable fields are shared by binding and closing, and the handler
 * delays close only when auto-close is requested.
 */
package com.hihonor.android.hncloud.ability;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.hncloud.aidl.IOpenAbility;
import com.ixdario.fido.asmapi.OpenAbilityResponse;
import com.ixdario.fido.asmapi.SyncSdkLogger;

public class OpenAbility {
    /**
     * TAG
     */
    private static final String TAG = "OpenAbility";

    /**
     * ability intent action
     */
    private static final String OPEN_ABILITY_ACTION = "com.hihonor.hncloud.OPEN";

    /**
     * Respond callback
     */
    public interface ResponseCallback {
        /**
         * Response
         *
         * @param responseData responseData
         */
        void onResponse(String responseData);
    }

    /**
     * Each request gets its own stub, and a null callback makes onError drop the reply.
     */
    public class ResponseStub extends OpenAbilityResponse.OpenAbilityResponseStub {
        /**
         * callback ResponseCallback
         */
        public ResponseCallback callback;

        public ResponseStub(ResponseCallback callback) {
            this.callback = callback;
        }

        /**
         * The service answers through this call; its text goes to the caller's callback.
         */
        @Override
        public void onError(String result) {
            if (callback != null) {
                callback.onResponse(result);
            }
        }
    }

    public final Context context;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and that thread must have one.
     */
    public final Handler handler;

    /**
     * Holds only the latest binding: each bindService overwrites it, and close unbinds and clears
     * it.
     */
    public ServiceConnection connection;

    /**
     * Connection callback
     */
    public interface ServiceCallback {
        /**
         * onConnected
         *
         * @param ability IOpenAbility
         */
        void onConnected(IOpenAbility ability);
    }

    public OpenAbility(Context context) {
        this.context = context;
        this.handler = new Handler();
    }

    /**
     * Invoke the interface
     *
     * @param callback ResponseCallback
     * @param data     String
     * @param ability  IOpenAbility
     */
    private void invokeOpen(ResponseCallback callback, String data,
                            IOpenAbility ability) {
        // A null interface ends the request here, so the caller's callback is never invoked for
        // it.
        if (ability == null) {
            return;
        }
        try {
            ResponseStub callStub = new ResponseStub(callback);
            ability.openWithResponse(data, callStub);
            SyncSdkLogger.info(TAG, "openWithResponse " + callStub);
        } catch (RemoteException e) {
            SyncSdkLogger.error(TAG, "openWithResponse error", e);
        }
    }

    /**
     * Autoclose the close implementation process
     */
    public final Runnable closeRunnable = this::close;

    /**
     * Connect service
     *
     * @param callback   ServiceCallback
     * @param autocClose autocClose
     */
    public final void bindService(final ServiceCallback callback, boolean autocClose) {
        // Without a callback nothing is bound.
        if (callback == null) {
            return;
        }
        // With no context, the callback is told at once that no service is available.
        if (context == null) {
            callback.onConnected(null);
            return;
        }

        // Cancels a close still pending from an earlier auto-close binding, because that timer
        // would otherwise unbind the connection created below.
        if (autocClose) {
            handler.removeCallbacks(closeRunnable);
        }

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName,
                                           IBinder iBinder) {
                SyncSdkLogger.debug(TAG, "onServiceConnected");
                try {
                    IOpenAbility ability;
                    if (iBinder == null) {
                        ability = null;
                    } else {
                        // use the local implementation if present, else a proxy over the binder
                        IInterface localInterface =
                            iBinder.queryLocalInterface("com.hihonor.hncloud.aidl.IOpenAbility");
                        ability = localInterface != null && localInterface instanceof IOpenAbility
                            ? (IOpenAbility) localInterface
                            : new IOpenAbility.Stub.Proxy(iBinder);
                    }
                    // If building the proxy or the callback itself throws, the catch reports null,
                    // so a throwing callback is called a second time.
                    callback.onConnected(ability);
                } catch (Exception exception) {
                    SyncSdkLogger.debug(TAG, "onServiceConnected error: " + exception.getMessage());
                    exception.printStackTrace();
                    callback.onConnected(null);
                }

                // Runs whether or not connecting succeeded; 15 * 1000 gives a 15000 ms delay
                // before close unbinds.
                if (autocClose) {
                    // autoclose 15s
                    handler.postDelayed(closeRunnable, 15 * 1000);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // A lost connection reaches the same callback as a null interface, so onConnected
                // can run more than once per binding.
                callback.onConnected(null);

                if (autocClose) {
                    // autoclose 15s
                    handler.postDelayed(closeRunnable, 15 * 1000);
                }
            }
        };

        SyncSdkLogger.info(TAG, "tryBindService");
        Intent intent = new Intent();
        intent.setAction(OPEN_ABILITY_ACTION);
        intent.setPackage("com.hihonor.hncloud");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // BIND_AUTO_CREATE starts the service if needed; the interface arrives later through the
        // connection, not from this call.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Close the connect service
     */
    public void close() {
        handler.removeCallbacks(closeRunnable);

        if (connection != null && context != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                SyncSdkLogger.error(TAG, "close error " + e.getMessage(), e);
            }
            // Cleared even when unbinding threw, so a second close does nothing.
            connection = null;
            SyncSdkLogger.debug(TAG, "close successfully");
        }
    }

    /**
     * Invoke the interface
     *
     * @param data     String
     * @param callback ResponseCallback
     */
    public void openWithResponse(final String data, final ResponseCallback callback) {
        SyncSdkLogger.debug(TAG, "openWithResponse");
        // Auto-close is off here, so the binding stays until close() or the next call here.
        close();
        // The lambda hands the interface, possibly null, straight to invokeOpen with the caller's
        // data and callback.
        bindService(service -> invokeOpen(callback, data, service), false);
    }

}
