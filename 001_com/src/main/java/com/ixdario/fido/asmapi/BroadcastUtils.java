/*
 * Wraps broadcast sending and receiver registration for an Android app. The two send methods log
 * and return when the context or intent is null, and on API 34 and above add
 * INCLUDE_BACKGROUND_FLAG to the caller's intent before sending. The two register methods pick the
 * int-flags overload from API 33 on and turn any exception into a log entry.
 */
package com.ixdario.fido.asmapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.hihonor.hnid.common.util.log.LogX;

public class BroadcastUtils {
    public static final String TAG = "AndroidTBroadcastUtils";

    /**
     * Equals 0x01000000; it is OR-ed into the caller's own Intent object, so the flag stays on
     * that intent after the call returns.
     */
    public static final int INCLUDE_BACKGROUND_FLAG = 16777216;
    public static final int SDK_VERSION_T = 33;

    public static void sendBroadcastSafe(Context context, Intent intent) {
        if (context == null) {
            LogX.e(TAG, "context is null ", true);
            return;
        }
        if (intent == null) {
            LogX.e(TAG, "intent is null ", true);
            return;
        }
        // Uses the literal 34 rather than SDK_VERSION_T, so API 33 devices send without the extra
        // flag.
        if (Build.VERSION.SDK_INT >= 34) {
            intent.addFlags(INCLUDE_BACKGROUND_FLAG);
        }
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastWithPermission(Context context, Intent intent, String permission) {
        if (context == null) {
            LogX.e(TAG, "context is null ", true);
            return;
        }
        if (intent == null) {
            LogX.e(TAG, "intent is null ", true);
            return;
        }
        if (Build.VERSION.SDK_INT >= 34) {
            intent.addFlags(INCLUDE_BACKGROUND_FLAG);
        }
        context.sendBroadcast(intent, permission);
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        try {
            if (Build.VERSION.SDK_INT >= SDK_VERSION_T) {
                // On API 33 and above the overload taking an int flags argument is used with value
                // 2; any failure here, including a null context, is caught below, and the receiver
                // then stays unregistered.
                context.registerReceiver(broadcastReceiver, intentFilter, 2);
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
            LogX.e(TAG, "registerReceiver ex " + e.getMessage(), true);
        }
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler) {
        try {
            if (Build.VERSION.SDK_INT >= SDK_VERSION_T) {
                context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, 2);
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter, permission, handler);
            }
        } catch (Exception e) {
            LogX.e(TAG, "registerReceiver ex " + e.getMessage(), true);
        }
    }
}
