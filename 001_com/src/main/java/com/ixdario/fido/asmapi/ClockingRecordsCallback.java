/*
 * Relays the service's reply to the date request made by fetchClockingRecords to the caller's
 * ResultCallback11 as a ClockingCallback binder stub. The error code, message and JSON pass
 * through unchanged, and logs use the manager's tag.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class ClockingRecordsCallback extends ClockingCallback.Stub {
    private final ResultCallback11 callback;
    private final ClockingClientManager manager;

    public ClockingRecordsCallback(ClockingClientManager manager, ResultCallback11 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMesssage) {
        Log.i("ClockingClientManager", "getClockingRecords(), onError code = " + errorCode);
        // With a null callback the error is only logged and dropped; onResult handles a null
        // callback the same way.
        if (callback != null) {
            callback.onError(errorCode, errorMesssage);
        } else {
            Log.i("ClockingClientManager", "getClockingRecords(), onError callback is null");
        }
    }

    @Override
    public void onResult(String json) {
        Log.i("ClockingClientManager", "getClockingRecords(), onResult start");
        if (callback != null) {
            callback.onResult(json);
        } else {
            Log.i("ClockingClientManager", "getClockingRecords(), onResult callback is null");
        }
    }
}
