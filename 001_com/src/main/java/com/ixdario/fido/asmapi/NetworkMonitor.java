/*
 * Tracks network connectivity by registering a NetworkStateReceiver for CONNECTIVITY_ACTION on the
 * application context. register stores the context and sets isConnect from WebUtil. addListener
 * passes a Startable straight to the receiver, while addCallback wraps it so it hears only
 * transitions between connected and disconnected. getInstance lazily creates a shared monitor and
 * unregister clears it; create returns a separate monitor each time.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.hihonor.iap.core.net.NetworkStateReceiver;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class NetworkMonitor {
    public Context context;
    public NetworkStateReceiver receiver;
    public boolean isConnect;

    public static NetworkMonitor instance;

    public static NetworkMonitor create() {
        return new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public NetworkMonitor() {
        this.isConnect = false;
        receiver = new NetworkStateReceiver();
    }

    @SuppressLint("MissingPermission")
    public void register(Context context) {

        // Setting isConnect before any callback arrives means a start() received while already
        // connected is not reported. Example: if the network is connected at register, isConnect
        // is true, so start() is suppressed and only a later stop() reaches the caller.
        this.isConnect = WebUtil.isNetworkConnected();
        this.context = context;
        // 监听广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // 注册广播
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            IapLogUtils.printlnError("NetworkListener", "init register error: " + e.getMessage());
        }
    }

    public void addListener(Startable startable) {
        receiver.setCallback(startable);
    }

    public void addCallback(Startable startable) {
        receiver.setCallback(new Startable() {
            @Override
            public void start() {
                // Notify only on a change from disconnected to connected.
                if (!isConnect && null != startable) {
                    startable.start();
                }
                isConnect = true;
            }

            @Override
            public void stop() {
                if (isConnect && null != startable) {
                    startable.stop();
                }
                isConnect = false;
            }
        });
    }

    public void unregister() {
        // The context is set only by register, so calling this method first removes nothing. It
        // still clears the shared instance, even when this monitor came from create().
        if (context != null && null != receiver) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                IapLogUtils.printlnError("NetworkListener", "unregister error: " + e.getMessage());
            }
            receiver.setCallback(null);
        }

        if (instance != null) {
            instance = null;
        }
    }

}
