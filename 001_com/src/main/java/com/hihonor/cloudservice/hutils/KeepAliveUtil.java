/*
 * Keeps two guard services bound by binding them with BIND_AUTO_CREATE and binding them again when
 * their binder dies. The public bind methods check the context, switch to the application context
 * and call bindServiceAndLinkToDeath. That method fetches the per-class KeepAliveServiceConnection
 * from a shared static map. When the service connects, the connection stores its binder and
 * registers a death recipient. On binder death it unlinks, clears the binder and binds the same
 * class again with its stored context, so the cycle repeats for as long as this process lives.
 */
package com.hihonor.cloudservice.hutils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.CoreGuardService;
import com.hihonor.cloudservice.PersistentGuardService;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * keep-alive utilities for the guard services
 */
public class KeepAliveUtil {
    private static final String TAG = "KeepAliveUtil";

    /**
     * bindCoreGuardService
     *
     * @param context context
     */
    public static void bindCoreGuardService(Context context) {
        if (context == null) {
            LogX.w(TAG, "bind Core context is null ", true);
            return;
        }
        // Binding goes through bindService, which replaces the caller's context with the
        // application context before anything is stored.
        bindService(context, CoreGuardService.class);
    }

    /**
     * bindPersistentGuardService
     *
     * @param context context
     */
    public static void bindPersistentGuardService(Context context) {
        if (context == null) {
            LogX.w(TAG, "bind persistent context is null ", true);
            return;
        }
        bindService(context, PersistentGuardService.class);
    }

    /**
     * The application context is used so the binding does not depend on the lifetime of an
     * activity or service context passed in. The same context is later stored in the connection
     * and reused for every rebind.
     */
    private static void bindService(@NonNull Context context, @NonNull Class<? extends Service> cls) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            LogX.w(TAG, "bindServiceAndLinkToDeath applicationContext is null ", true);
            return;
        }
        bindServiceAndLinkToDeath(applicationContext, cls);
    }

    /**
     * Shared by first binds and by rebinds after binder death. Any exception from building the
     * intent or binding is logged and swallowed, so callers get no failure signal.
     */
    private static void bindServiceAndLinkToDeath(@NonNull Context context, @NonNull Class<? extends Service> cls) {
        try {
            Intent intent = new Intent(context, cls);
            // BIND_AUTO_CREATE starts the service if it is not running. Each service class has
            // its own connection instance.
            boolean bindResult = context.bindService(intent,
                    KeepAliveServiceConnection.getConnection(context, cls), Context.BIND_AUTO_CREATE);
            // A false result means the system could not bind the service. The connection stays in
            // the map anyway, and a later bind call reuses it.
            if (!bindResult) {
                LogX.w(TAG, "bind service failed！！", true);
            }
        } catch (Exception e) {
            LogX.e(TAG, "start PersistentGuardService failed：" + e.getMessage(), true);
        }
    }

    /**
     * KeepAliveServiceConnection
     */
    public static class KeepAliveServiceConnection implements ServiceConnection {
        /**
         * Holds one connection per service class, created lazily and never removed, so repeated
         * binds of the same class reuse a single ServiceConnection object.
         */
        private static final Map<Class<? extends Service>, KeepAliveServiceConnection> CONNECTIONS =
                new HashMap<>();

        /**
         * 当远程服务的进程挂掉的时候，会回调这个 binderDied 方法
         */
        private final IBinder.DeathRecipient deathRecipient = () -> {
            // The old binder is unlinked first, so the recipient is not left registered on a dead
            // object; only then is a fresh bind issued.
            LogX.i(TAG, "binderDied", true);
            unLinkToDeath();
            reBindService();
        };

        /**
         * Binder from the last onServiceConnected. It is null before the first connect and after a
         * death has been handled.
         */
        private IBinder binder;

        /**
         * Context used for rebinding. initParams sets it on every getConnection call, so the most
         * recent caller's context wins.
         */
        private Context context;

        private Class<? extends Service> serviceClass;

        /**
         * 用于服务绑定，也可以用于服务与本地的 IBinder 的绑定
         *
         * @return ServiceConnection
         */
        public static KeepAliveServiceConnection getConnection(Context context, Class<? extends Service> cls) {
            // There is one instance per service class, so a rebind targets the service that died.
            synchronized (CONNECTIONS) {
                // Example: two calls with CoreGuardService return the same instance, while a call
                // with PersistentGuardService gets a second one.
                KeepAliveServiceConnection connection = CONNECTIONS.get(cls);
                if (connection == null) {
                    connection = new KeepAliveServiceConnection();
                    CONNECTIONS.put(cls, connection);
                }
                // Runs even for an existing instance, so the stored context and class always come
                // from the most recent bind.
                connection.initParams(context, cls);
                return connection;
            }
        }

        private void reBindService() {
            // Null here means initParams was never called on this instance, and then no rebind
            // happens.
            if (context == null || serviceClass == null) {
                return;
            }
            LogX.i(TAG, "reBindService", true);
            bindServiceAndLinkToDeath(context, serviceClass);
        }

        private void unLinkToDeath() {

            if (binder != null) {
                try {
                    /**
                     * 解除 Binder 死亡代理
                     */
                    binder.unlinkToDeath(deathRecipient, 0);
                    LogX.i(TAG, "unLinkToDeath", true);
                } catch (Throwable throwable) {
                    LogX.e(TAG, "unLinkToDeath error:" + throwable.getMessage(), true);
                } finally {
                    // Cleared even when unlinking throws, so a later death or connect starts
                    // without a stale binder.
                    binder = null;
                }
            }
        }

        /**
         * initParams
         *
         * @param context   context
         * @param serviceCls serviceCls
         */
        public void initParams(Context context, Class<? extends Service> serviceCls) {
            this.context = context;
            this.serviceClass = serviceCls;
        }

        /**
         * 给 Binder 设置死亡代理
         */
        public void linkToDeath() {
            // If the remote process is already dead, linkToDeath throws RemoteException. That case
            // is only logged, and no rebind is started from here.
            if (binder != null) {
                try {
                    binder.linkToDeath(deathRecipient, 0);
                    LogX.i(TAG, "linkToDeath", true);
                } catch (RemoteException e) {
                    LogX.e(TAG, "linkToDeath error:" + e.getMessage(), true);
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogX.i(TAG, "onServiceConnected", true);
            // Kept so unLinkToDeath can later remove the recipient from this same binder.
            this.binder = service;
            /**
             * 绑定成功后，同样给 Binder 设置死亡代理
             */
            linkToDeath();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logged; rebinding here is driven by the death recipient.
            LogX.w(TAG, "onServiceDisconnected", true);
        }

        /**
         * Private, so instances come only from getConnection or SingleInstance.
         */
        private KeepAliveServiceConnection() {
        }

        /**
         * 单例模式
         */
        public static final class SingleInstance {
            /**
             * Built directly, without initParams, so it holds no context or service class.
             */
            private static final KeepAliveServiceConnection INSTANCE = new KeepAliveServiceConnection();

            private SingleInstance() {
            }
        }
    }
}
