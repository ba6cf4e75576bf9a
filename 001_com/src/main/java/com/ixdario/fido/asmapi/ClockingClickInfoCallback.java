/*
 * Receives the remote service's reply to a scheduleClocking request as a ClockingCallback binder
 * stub and passes it to the caller's ResultCallback11, with the error code, message and JSON
 * result unchanged.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class ClockingClickInfoCallback extends ClockingCallback.Stub {
    private final ResultCallback11 callback;
    private final ClockingClientManager manager;

    public ClockingClickInfoCallback(ClockingClientManager manager, ResultCallback11 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.i("ClockingClientManager", "getClockingClickInfo(), onError code = " + errorCode);
        // A null callback is allowed: the reply is only logged and no exception is raised, and
        // onResult below handles it the same way.
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        } else {
            Log.i("ClockingClientManager", "getClockingClickInfo(), onResult callback is null");
        }
    }

    @Override
    public void onResult(String json) {
        Log.i("ClockingClientManager", "getClockingClickInfo(), onResult start");
        if (callback != null) {
            callback.onResult(json);
        } else {
            Log.i("ClockingClientManager", "getClockingClickInfo(), onResult callback is null");
        }
    }
}
