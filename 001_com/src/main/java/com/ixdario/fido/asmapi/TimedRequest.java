package com.ixdario.fido.asmapi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One request to the download-install service: the callback, the data handed back to it, how
 * long the request may wait for the service (milliseconds) and the caller's name for the logs.
 */
public class TimedRequest<T> {
    public final IpcCallback<T> callback;

    public final T data;

    public final long timeoutMillis;

    public final String name;

    /**
     * Set by the first answer, so the callback hears of the request once.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public TimedRequest(IpcCallback<T> callback, T data, long timeoutMillis, String name) {
        this.callback = callback;
        this.data = data;
        this.timeoutMillis = timeoutMillis;
        this.name = name;
    }

    public void onError(int code, String message) {
        if (finished.compareAndSet(false, true)) {
            callback.onError(data, code, message);
        }
    }
}
