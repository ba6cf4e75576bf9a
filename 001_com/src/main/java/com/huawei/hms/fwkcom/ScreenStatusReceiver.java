/*
 * Shared receiver that records whether the screen is on or off and fans each broadcast out to
 * keyed subscribers. getInstance lazily creates the single instance, callers add subscribers by
 * key, and each broadcast updates the static isScreenOff flag before queuing one notify task per
 * subscriber on a two-thread executor. The isRegistered flag is only stored and read here and
 * changes solely through setRegistered.
 */
package com.huawei.hms.fwkcom;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.fwkcom.utils.FrameworkExecutorsUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Power-on/screen-off broadcast receiver, will distributing power-on/screen-off to subscriber.
 *
 */

public class ScreenStatusReceiver extends SafeBroadcastReceiver {
    /**
     * It is used to trigger kcs to upgrade without card.
     */
    public static final String SUBS_KEY_SILENT_TRIGGER = "SilentTrigger";
    /**
     * It is used to release network connects.
     */
    public static final String SUBS_KEY_RELEASE_CONNECT = "ReleaseNetConnect";
    /**
     * It is used to continue the device for the first boot upgrade.
     */
    public static final String SUBS_KEY_CONTINUE_SCREENOFF = "ContinueScreenOff";

    public static final String TAG = "ScreenStatusReceiver";

    /**
     * Static, so isScreenOff() reports the last broadcast seen by any instance; it reads false
     * until the first broadcast arrives.
     */
    public static boolean isScreenOff = false;

    public static volatile ScreenStatusReceiver screenStatusReceiver;

    /**
     * With two worker threads, notifications to different subscribers may run at the same time and
     * finish in any order.
     */
    public static ExecutorService executorService =
        FrameworkExecutorsUtil.newThreadExecutor(2, "ScreenNti");

    /**
     * One subscriber per key; adding under an existing key replaces the earlier subscriber.
     */
    public Map<String, StatusSubscriber> subscriberMap = new ConcurrentHashMap<>();

    public volatile boolean isRegistered = false;

    /**
     * This interface will recv the screen on/off msg.
     *
     */
    public interface StatusSubscriber {
        /**
         * notify will transfer on/off msg, isScreenOff is true, when screen is off.
         *
         * @param isScreenOff isScreenOff
         */
        void notify(boolean isScreenOff);
    }

    /**
     * get screenStatusReceiver
     *
     * @return ScreenStatusReceiver
     */
    public static ScreenStatusReceiver getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (screenStatusReceiver == null) {
            synchronized (ScreenStatusReceiver.class) {
                if (screenStatusReceiver == null) {
                    screenStatusReceiver = new ScreenStatusReceiver();
                }
            }
        }
        return screenStatusReceiver;
    }

    public static boolean isScreenOff() {
        return isScreenOff;
    }

    private void notifySubscriber(final boolean isScreenOff) {
        Logger.i(TAG, "notify subscriber." + subscriberMap.keySet());
        for (final StatusSubscriber subscriber : subscriberMap.values()) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    subscriber.notify(isScreenOff);
                }
            });
        }

        // The ContinueScreenOff subscriber is dropped after the first screen-on broadcast. Its
        // task was already queued above, so it still receives that one screen-on call, while
        // screen-off broadcasts keep it registered.
        if (!isScreenOff && subscriberMap.containsKey(SUBS_KEY_CONTINUE_SCREENOFF)) {
            Logger.i(TAG, "remove subscriber ContinueScreenOff");
            subscriberMap.remove(SUBS_KEY_CONTINUE_SCREENOFF);
        }
    }

    public void addStatusSubscriber(String key, StatusSubscriber statusSubscriber) {
        // A null key or subscriber is ignored without logging, which also keeps nulls out of the
        // ConcurrentHashMap, since it rejects them.
        if (key == null || statusSubscriber == null) {
            return;
        }

        Logger.i(TAG, "addStatusSubscriber key = " + key);
        subscriberMap.put(key, statusSubscriber);
    }

    public boolean isRegistered() {
        Logger.d(TAG, "isRegistered: " + isRegistered);
        return isRegistered;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = new SafeIntent(intent).getAction();
        // Any action other than ACTION_SCREEN_ON, a null action included, counts as screen off.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            isScreenOff = false;
        } else {
            isScreenOff = true;
        }
        notifySubscriber(isScreenOff);
        Logger.d(TAG, "onReceiveMsg. isScreenOff: %s", Boolean.toString(isScreenOff));
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }
}
