/*
 * Wraps one of three deferred calls in a Runnable, where the kind code picks which static method
 * receives the stored target and argument.
 */
package com.hihonor.mms.datacollector;

import android.content.Context;
import android.os.IBinder;

import com.hihonor.mms.datacollector.http.core.CallBackWrap;

public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are matched exactly and every other value dispatches a success callback; a
        // target or argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                com.hihonor.ads.identifier.b.a((com.hihonor.ads.identifier.b) this.target, (IBinder) this.argument);
                return;
            case 1:
                EventTrackManager.initWithContext((EventTrackManager) this.target, (Context) this.argument);
                return;
            default:
                CallBackWrap.dispatchSuccess((CallBackWrap) this.target, this.argument);
                return;
        }
    }
}
