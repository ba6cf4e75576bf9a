/*
 * Binds to an external service selected by intent action and package, turns the binder into an
 * IOpenAbility and calls openWithResponse on it, passing the service's reply text to an
 * OpenErrorCallback. openWithResponse drives the flow: it calls bindService with a lambda,
 * onServiceConnected hands the service to that lambda, and doOpenWithResponse sends the request
 * through an OpenResponseHandler wrapping the caller's callback. The connection field is the
 * shared state: bindService unbinds any earlier connection first, and unbindService clears it.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.hncloud.aidl.IOpenAbility;

public class OpenAbilityClient {
    public final Context context;

    public final Handler handler;

    public ServiceConnection connection;

    /**
     * Runs unbindService; when autoReconnect is true, bindService posts it 15000 ms after each
     * connect or disconnect, and any pending post is removed before rebinding or unbinding.
     */
    public final Runnable reconnectRunnable = this::unbindService;

    public OpenAbilityClient(Context context) {
        this.context = context;
        // The no-argument Handler uses the constructing thread's looper, so the client must be
        // created on a thread that has one.
        this.handler = new Handler();
    }

    /**
     * A null service, which is what the connection reports after a failure, a disconnect or a null
     * context, ends silently without calling the callback; only a RemoteException is reported.
     */
    private void doOpenWithResponse(OpenErrorCallback callback, String name, IOpenAbility service) {
        if (service == null) {
            return;
        }
        try {
            OpenResponseHandler handler = new OpenResponseHandler(callback);
            service.openWithResponse(name, handler);
            SyncSdkLogger.info("OpenAbility", "openWithResponse " + handler);
        } catch (RemoteException e) {
            SyncSdkLogger.error("OpenAbility", "openWithResponse error", e);
            if (callback != null) {
                callback.onError("openWithResponse error");
            }
        }
    }

    public final void bindService(OpenErrorCallback callback, AbilityConnectCallback abilityConnectCallback, boolean autoReconnect) {
        // A null connect callback makes the call a no-op; with a null context the callback gets
        // null at once and nothing is bound.
        if (abilityConnectCallback == null) {
            return;
        }

        if (context == null) {
            abilityConnectCallback.onConnected(null);
            return;
        }
        if (autoReconnect) {
            handler.removeCallbacks(reconnectRunnable);
        }
        if (connection != null) {
            unbindService();
        }
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                SyncSdkLogger.warn("OpenAbility", "onServiceConnected");
                try {
                    IOpenAbility service;
                    if (iBinder == null) {
                        service = null;
                    } else {
                        // queryLocalInterface returns the implementation directly when the service
                        // runs in the same process; otherwise calls go through a Stub.Proxy over
                        // the binder.
                        IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.hncloud.aidl.IOpenAbility");
                        service = localInterface instanceof IOpenAbility
                                ? (IOpenAbility) localInterface
                                : new IOpenAbility.Stub.Proxy(iBinder);
                    }
                    abilityConnectCallback.onConnected(service);
                } catch (Exception e) {
                    SyncSdkLogger.error("OpenAbility", "onServiceConnected error", e);
                    abilityConnectCallback.onConnected(null);
                }
                if (autoReconnect) {
                    handler.postDelayed(reconnectRunnable, 15000L);
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
                SyncSdkLogger.warn("OpenAbility", "onServiceDisconnected");
                // Disconnection reports null and then unbinds, which clears connection so a later
                // bindService starts fresh.
                abilityConnectCallback.onConnected(null);
                unbindService();
                if (autoReconnect) {
                    handler.postDelayed(reconnectRunnable, 15000L);
                }
            }
        };
        SyncSdkLogger.info("OpenAbility", "tryBindService");
        int bindFlag;
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.hihonor.hncloud.OPEN");
        serviceIntent.setPackage("com.hihonor.hncloud");
        serviceIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // From API level 34 the bind also passes BIND_ALLOW_ACTIVITY_STARTS alongside
        // BIND_AUTO_CREATE.
        if (Build.VERSION.SDK_INT >= 34) {
            bindFlag = Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS;
        } else {
            bindFlag = Context.BIND_AUTO_CREATE;
        }
        // The bind is tried only when the package manager resolves the intent; otherwise the error
        // callback gets a fixed message and the connect callback is never called.
        if (isServiceAvailable(context, serviceIntent)) {
            context.bindService(serviceIntent, connection, bindFlag);
        } else {
            SyncSdkLogger.debug("OpenAbility", "tryBindService, service is not find");
            if (callback != null) {
                callback.onError("service is not find");
            }
        }
    }

    public interface AbilityConnectCallback {
        void onConnected(IOpenAbility service);
    }

    public interface OpenErrorCallback {
        void onError(String errorMsg);
    }

    public final class OpenResponseHandler extends OpenAbilityResponse.OpenAbilityResponseStub {
        public OpenErrorCallback callback;

        public OpenResponseHandler(OpenErrorCallback errorCallback) {
            callback = errorCallback;
        }

        /**
         * The service answers through this call, whatever the outcome; the text goes to the caller.
         */
        @Override
        public void onError(String result) {
            if (callback != null) {
                callback.onError(result);
            }
        }
    }

    public boolean isServiceAvailable(Context context, Intent serviceIntent) {
        return context != null && serviceIntent != null
                && !context.getPackageManager()
                .queryIntentServices(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }

    public void openWithResponse(String serviceName, OpenErrorCallback callback) {
        SyncSdkLogger.warn("OpenAbility", "openWithResponse");
        // autoReconnect is false here, so no delayed unbind is scheduled and the binding lasts
        // until unbindService runs or the service disconnects.
        bindService(callback, service -> doOpenWithResponse(callback, serviceName, service), false);
    }

    public void unbindService() {
        handler.removeCallbacks(reconnectRunnable);
        if (connection == null || context == null) {
            return;
        }

        try {
            context.unbindService(connection);
        } catch (Exception e) {
            SyncSdkLogger.error("OpenAbility", "close error", e);
        }
        connection = null;
        SyncSdkLogger.warn("OpenAbility", "close successfully");
    }
}
