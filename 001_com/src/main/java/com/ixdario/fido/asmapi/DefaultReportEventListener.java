package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.Call;

/**
 * Reports each call's outcome and duration to the network kit's log: calls that end or fail after at least the
 * factory's threshold (milliseconds; 0 reports every call).
 */
public class DefaultReportEventListener extends ReportEventListener {
    private static final String TAG = "ReportEventListener";

    private final long thresholdMs;

    private long startNanos;

    public DefaultReportEventListener(long thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    @Override
    public void callStart(Call call) {
        startNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        report(call, "success");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        report(call, "failed: " + ioe.getClass().getSimpleName());
    }

    private void report(Call call, String result) {
        long costMs = (System.nanoTime() - startNanos) / 1_000_000L;
        if (costMs >= thresholdMs) {
            NetworkKitLog.info(TAG, call.request().url().host() + " " + result + ", cost " + costMs + "ms");
        }
    }

    /**
     * Makes a DefaultReportEventListener a call.
     */
    public static class Factory extends ReportEventListener.Factory {
        private final long thresholdMs;

        public Factory(long thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        @Override
        protected ReportEventListener createListener(Call call) {
            return new DefaultReportEventListener(thresholdMs);
        }
    }
}
