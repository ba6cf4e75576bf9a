/*
 * Pairs a FetchResult future with its creation time on the elapsed-realtime clock. isFresh holds
 * for 300000 ms, which is five minutes, after construction.
 */
package com.ixdario.fido.asmapi;

import android.os.SystemClock;

import java.util.concurrent.Future;

public class TimedFuture {
    public Future<FetchResult> future;
    public long timestamp;

    public TimedFuture(Future<FetchResult> future) {
        this.future = future;
        this.timestamp = SystemClock.elapsedRealtime();
    }

    public Future<FetchResult> getFuture() {
        return this.future;
    }

    public boolean isFresh() {
        return SystemClock.elapsedRealtime() - this.timestamp <= 300000L;
    }
}
