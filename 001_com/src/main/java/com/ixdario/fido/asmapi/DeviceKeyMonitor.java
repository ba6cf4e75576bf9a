/*
 * Detects presses of the Home and recent-apps keys by listening for the system close-dialogs
 * broadcast and reading its reason extra. registerHomeKeyReceiver wraps a listener in a
 * HomeKeyReceiver and registers it with the context. onReceive maps the reasons homekey and
 * recentapps to the two listener callbacks and ignores anything else. The receiver returned from
 * registration must be passed to unregisterHomeKeyReceiver to stop delivery. The listener is held
 * only weakly, so callbacks stop once it has been garbage collected.
 */
package com.ixdario.fido.asmapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * <p>实现功能简述： 设备Home键和最近app键监听</p>
 */

public class DeviceKeyMonitor {
    private static final String CLOSE_SYSTEM_HOMEKEY = "homekey";

    private static final String CLOSE_SYSTEM_RECENTAPPS = "recentapps";

    private static final String CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS";

    private static final String TAG = "DeviceKeyMonitor";

    /**
     * 实现功能简述： HomeKey监听器接口类
     */
    public interface HomeKeyListener2 {
        /**
         * home键回调方法
         *
         */
        void onHomeKey();

        /**
         * 最近任务键回调方法
         *
         */
        void onRecentApps();
    }

    /**
     * 实现功能简述： 实现系统按键监听的广播
     */
    public static class HomeKeyReceiver extends BroadcastReceiver {
        /**
         * A weak reference, so the receiver does not keep the listener alive. Once the listener
         * has been collected, matching broadcasts are dropped silently.
         */
        public WeakReference<HomeKeyListener2> listenerRef;

        /**
         * 触发home键时，需要回调监听
         * @param listenerRef listener
         */
        public HomeKeyReceiver(@NonNull HomeKeyListener2 listenerRef) {
            this.listenerRef = new WeakReference<>(listenerRef);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                // A missing or empty reason carries no key information, so nothing is reported.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                if (CLOSE_SYSTEM_HOMEKEY.equals(reason)) { // 按钮Home
                    if (listenerRef != null) {
                        HomeKeyListener2 listener = listenerRef.get();
                        if (listener != null) {
                            listener.onHomeKey();
                        }
                    }
                } else if (CLOSE_SYSTEM_RECENTAPPS.equals(reason)) { // 最近任务按钮
                    if (listenerRef != null) {
                        HomeKeyListener2 listener = listenerRef.get();
                        if (listener != null) {
                            listener.onRecentApps();
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册home键监听
     *
     * @param context  ctx
     * @param listener HomeKeyListener
     * @return 注册的广播接收器，参数为空时返回null
     */
    public static BroadcastReceiver registerHomeKeyReceiver(Context context, HomeKeyListener2 listener) {
        if (context == null || listener == null) {
            return null;
        }
        BroadcastReceiver receiver = new HomeKeyReceiver(listener);
        try {
            IntentFilter intentFilter = new IntentFilter(CLOSE_SYSTEM_DIALOGS);
            if (Build.VERSION.SDK_INT >= 33) {
                // From API level 33, the registerReceiver overload that takes a flags argument is
                // used.
                context.registerReceiver(receiver, intentFilter, 2);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            Log.e(TAG, "registerReceiver ex " + e.getMessage());
        }
        return receiver;
    }

    /**
     * 取消home键监听
     *
     * @param context ctx
     * @param homeKeyReceiver HomeKeyListener
     */
    public static void unregisterHomeKeyReceiver(Context context, BroadcastReceiver homeKeyReceiver) {
        if (context == null || homeKeyReceiver == null) {
            return;
        }
        // Unlike registration, this call is not wrapped in a try, so any exception from
        // unregisterReceiver reaches the caller.
        context.unregisterReceiver(homeKeyReceiver);
    }

}
