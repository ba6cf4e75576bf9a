/*
 * Forwards the service's answer to the cancelAllCallbacks call made by fetchMultiDimensionalSwitch
 * on to the caller's ResultCallback11, acting as a ClockingCallback binder stub. Each step is
 * logged under the manager's tag, so a whole request can be followed with one log filter.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class MultiDimensionalSwitchCallback extends ClockingCallback.Stub {
    private final ClockingClientManager manager;
    private final ResultCallback11 callback;

    public MultiDimensionalSwitchCallback(ClockingClientManager manager, ResultCallback11 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.i("ClockingClientManager", "getMultiDimensionalSwitch(), onError errorCode = " + errorCode);
        // The callback may be null; the error is then logged and dropped, and onResult below does
        // the same with a result.
        if (MultiDimensionalSwitchCallback.this.callback != null) {
            MultiDimensionalSwitchCallback.this.callback.onError(errorCode, errorMessage);
        } else {
            Log.i("ClockingClientManager", "getMultiDimensionalSwitch(), onError callback is null");
        }
    }

    @Override
    public void onResult(String json) {
        Log.i("ClockingClientManager", "getMultiDimensionalSwitch(), onResult");
        if (MultiDimensionalSwitchCallback.this.callback != null) {
            MultiDimensionalSwitchCallback.this.callback.onResult(json);
        } else {
            Log.i("ClockingClientManager", "getMultiDimensionalSwitch(), onResult callback is null");
        }
    }
}
