/*
 * Process-wide singleton that shares one status-bar-click receiver among many listeners. The first
 * registerReceiver call registers the receiver on the application context, and the
 * unregisterReceiver call that brings count back to zero unregisters it. All changes to count and
 * listenerSet, and the fan-out in onReceiveMsg, run under the static LOCK. On each click broadcast
 * every registered listener is called in HashSet order.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.HashSet;
import java.util.Iterator;

public final class StatusBarClickBroadcastManager {
    private static final String TAG = "StatusBarClickBroadcastManager";
    public static final String ACTION_CLICK_STATUS_BAR = "com.hihonor.intent.action.CLICK_STATUSBAR";
    private static final Object LOCK = new Object();
    /**
     * Holds distinct listeners, while count counts register calls, so a listener registered twice
     * adds one entry but two to count and needs two unregisters before the receiver is dropped.
     */
    private final HashSet<StatusBarBroadcastReceiver.IStatusBarListener> listenerSet = new HashSet();
    private volatile int count = 0;
    private final SafeBroadcastReceiver mSafeBroadcastReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "onReceiveMsg：intent == null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceiveMsg：action：" + action, true);
            if (!ACTION_CLICK_STATUS_BAR.equals(action)) {
                LogX.i(TAG, "onReceiveMsg：notEquals ACTION_CLICK_STATUS_BAR", true);
                return;
            }
             // Listeners run while LOCK is held and during iteration, so a listener must not
             // register or unregister from within handleStatusBarClick, since changing the set
             // mid-iteration breaks the iterator.
             synchronized (LOCK){
                if (listenerSet == null || listenerSet.isEmpty()) {
                    LogX.i(TAG, "onReceiveMsg：listenerSet is empty", true);
                    return;
                }
                Iterator iterator = listenerSet.iterator();
                while (iterator.hasNext()) {
                    StatusBarBroadcastReceiver.IStatusBarListener listener =
                            (StatusBarBroadcastReceiver.IStatusBarListener) iterator.next();
                    if (listener == null) {
                        iterator.remove();
                    } else {
                        listener.handleStatusBarClick();
                    }
                }
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation happen once across threads.
     */
    public static final class Holder {
        private static final StatusBarClickBroadcastManager INSTANCE = new StatusBarClickBroadcastManager();

        private Holder() {
        }
    }

    public static StatusBarClickBroadcastManager getInstance() {
        return Holder.INSTANCE;
    }

    private StatusBarClickBroadcastManager() {
    }

    public void registerReceiver(Context instance,
        StatusBarBroadcastReceiver.IStatusBarListener listener) {
        if (instance == null || listener == null) {
            LogX.i(TAG, "registerReceiver：params is null", true);
            return;
        }
        LogX.i(TAG, "registerReceiver：instance:" + instance.getClass().getSimpleName(), true);
        synchronized (LOCK) {
            // Registers with the application context so the receiver outlives the Context passed
            // in, and only on the 0 to 1 transition so repeated registrations do not stack
            // receivers.
            if (count == 0) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_CLICK_STATUS_BAR);
                BroadcastUtils.registerReceiver(instance.getApplicationContext(),
                    mSafeBroadcastReceiver, filter);
            }
            count++;
            listenerSet.add(listener);
        }
    }

    /**
     * Must be paired with an earlier registerReceiver call; the receiver is unregistered only when
     * this call takes count from 1 to 0.
     */
    public void unregisterReceiver(Context instance,
        StatusBarBroadcastReceiver.IStatusBarListener listener) {
        if (instance == null || listener == null) {
            LogX.i(TAG, "unregisterReceiver：params is null", true);
            return;
        }
        LogX.i(TAG, "unregisterReceiver：instance:" + instance.getClass().getSimpleName(), true);
        synchronized (LOCK) {
            count--;
            listenerSet.remove(listener);
            if (count == 0) {
                Context context = instance.getApplicationContext();
                context.unregisterReceiver(mSafeBroadcastReceiver);
            }
        }
    }
}
