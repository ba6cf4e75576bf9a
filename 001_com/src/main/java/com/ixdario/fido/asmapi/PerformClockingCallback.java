/*
 * Acts as the ClockingCallback binder stub for the subscribeClocking call made by
 * fetchPerformClocking, handing the error code and message or the JSON result unchanged to the
 * caller's ResultCallback11 and logging under the manager's tag.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class PerformClockingCallback extends ClockingCallback.Stub {
    private final ClockingClientManager manager;
    private final ResultCallback11 callback;

    public PerformClockingCallback(ClockingClientManager manager, ResultCallback11 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.i("ClockingClientManager", "performClocking(), onError errorCode = " + errorCode);
        // A null callback is only logged, so the reply is dropped without an exception; onResult
        // follows the same rule.
        if (PerformClockingCallback.this.callback != null) {
            PerformClockingCallback.this.callback.onError(errorCode, errorMessage);
        } else {
            Log.i("ClockingClientManager", "performClocking(), onError callback is null");
        }
    }

    @Override
    public void onResult(String json) {
        Log.i("ClockingClientManager", "performClocking(), onResult");
        if (PerformClockingCallback.this.callback != null) {
            PerformClockingCallback.this.callback.onResult(json);
        } else {
            Log.i("ClockingClientManager", "performClocking(), onResult callback is null");
        }
    }
}
