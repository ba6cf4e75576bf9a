/*
 * Keeps one listener per activity class. On notifySimStateChanged it reads the current SIM state
 * from TelephonyManager and passes it to every registered listener, and a lazily created singleton
 * holds the map.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;

public class SimStateManager {
    public static final String TAG = "pz4";
    /**
     * Keyed by the activity's simple class name, so a second instance of the same class replaces
     * the first, and unregister from either one removes the shared entry.
     */
    public final HashMap<String, ChangeListener> activityListeners = new HashMap<>();

    public static synchronized SimStateManager getInstance() {
        LogX.i(TAG, "getInstance", true);
        if (instance == null) {
            synchronized (SimStateManager.class) {
                if (instance == null) {
                    instance = new SimStateManager();
                }
            }
        }
        return instance;
    }

    public static volatile SimStateManager instance;

    public void register(Activity activity, ChangeListener change) {
        if (activity == null) {
            return;
        }
        String key = activity.getClass().getSimpleName();
        activityListeners.put(key, change);
    }

    public void unregister(Activity activity) {
        if (activity == null) {
            return;
        }
        String key = activity.getClass().getSimpleName();
        activityListeners.remove(key);
    }

    public void notifySimStateChanged(Context context) {
        // Falls back to SIM_STATE_UNKNOWN when the context is null or has no TelephonyManager, so
        // listeners are still called.
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                LogX.i(TAG, "change,tm!=null", true);
                simState = tm.getSimState();
            }
        }
        // 通知所有监听的Activity
        for (String key : activityListeners.keySet()) {
            ChangeListener listener = activityListeners.get(key);
            // register can store a null listener, so each entry is checked before the call.
            if (listener != null) {
                listener.onChange(simState);
            }
        }
    }

}
