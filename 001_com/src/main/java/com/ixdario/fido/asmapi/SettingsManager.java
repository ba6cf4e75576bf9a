/*
 * Process-wide singleton holding a Context, which forwards each clocking query or action with its
 * callback to ClockingClientManager.getInstance(context).
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class SettingsManager {

    public Context context;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SettingsManager INSTANCE;

    public SettingsManager(Context context){
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored once
     * INSTANCE exists.
     */
    public static SettingsManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SettingsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SettingsManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public void getClockingClickInfo(long screenId, ResultCallback11 callback) {
        // Looks up the manager on every call instead of caching it; arguments and callback are
        // passed through unchanged.
        ClockingClientManager.getInstance(context).getClockingClickInfo(screenId,callback);
    }

    public void getClockingRecords(String queryDate, ResultCallback11 callback) {
        ClockingClientManager.getInstance(context).getClockingRecords(queryDate,callback);
    }

    public void getMultiDimensionalSwitch(ResultCallback11 callback) {
        ClockingClientManager.getInstance(context).getMultiDimensionalSwitch(callback);
    }

    public void performClocking(String verifyCode, ResultCallback11 callback) {
        ClockingClientManager.getInstance(context).performClocking(verifyCode,callback);
    }
}
