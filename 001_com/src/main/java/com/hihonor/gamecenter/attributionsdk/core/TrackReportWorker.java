/*
 * Drains cached attribution tracks from AttributeTrackDao and uploads them through TrackReporter
 * on its own HandlerThread. start records the start time, builds the looper and queues the first
 * pass. The data-change and network-available callbacks queue another pass when none is in
 * progress. Each pass picks one batch and blocks the looper on a latch until the upload chain ends
 * in success or in spent retries, deleting the batch in both cases. It then reschedules itself, so
 * the table drains batch by batch until the queries come back empty.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.hihonor.gamecenter.attributionsdk.recordreport.IAttributionConfig;
import com.ixdario.fido.asmapi.NetworkUtil4;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads cached tracks from the database on a background looper, retrying failed uploads.
 */
public class TrackReportWorker implements DataChangeListener, NetworkMonitor.NetworkListener {
    private static final String TAG = "TrackReportLooper";
    private static final int BATCH_SIZE = 10;
    private static final int MAX_RETRY = 4;
    /**
     * This is the retry budget handed to reportWithRetry. It makes four upload attempts in all:
     * after the fourth failure the count is 0, and that call only deletes and reports the batch.
     */
    private static final int RETRY_ON_START = 4; // 开启后的重试次数
    /**
     * This wait comes after every failed attempt, so a batch that always fails sees four 10 s
     * waits, about 40 s, before it is dropped.
     */
    private static final long RETRY_WAIT_MS = 10 * 1000; // 重试等待时间
    private static final long NEXT_CYCLE_DELAY_MS = 1000; // 下个周期执行延时等待
    private static final int SINGLE_ROW = 1;
    /**
     * True while a pass is querying or waiting on an upload. Every entry point checks it, so
     * passes do not overlap.
     */
    private AtomicBoolean reporting = new AtomicBoolean(false);
    /**
     * Set by start. Together with a non-null handler it gates every post, so calls made before
     * start queue nothing.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Boundary that splits rows written since this start from rows left over from earlier runs.
     */
    private long lastStartMillis;
    private AttributeTrackDao database;
    private IAttributionConfig config;
    private String reportSdkVersion;
    private volatile HandlerThread handlerThread;
    private volatile Handler handler;

    public TrackReportWorker() {
    }

    /**
     * @param database         AttributeTrackDao
     * @param config           IAttributionConfig
     * @param reportSdkVersion String
     */
    public void start(AttributeTrackDao database, IAttributionConfig config, String reportSdkVersion) {
        lastStartMillis = System.currentTimeMillis();
        this.database = database;
        this.config = config;
        this.reportSdkVersion = reportSdkVersion;
        handlerThread = new HandlerThread("attribution_sdk-" + "loop");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        running.set(true);
        // The first pass runs as soon as the new looper picks it up.
        scheduleCacheReport(0);
    }

    public void setConfig(IAttributionConfig config) {
        this.config = config;
    }

    @Override
    public void onAvailable2() {
        if (reporting.get()) {
            return;
        }
        scheduleCacheReport(0);
    }

    private void scheduleCacheReport(long delay) {
        postDelayed(this::reportCachedTracks, delay);
    }

    private void postDelayed(Runnable runnable, long delayMillis) {
        // Posts made before start, while handler is still null, are dropped rather than kept for
        // later.
        if (!running.get() || handler == null) {
            return;
        }
        handler.postDelayed(runnable, delayMillis);
    }

    private void reportCachedTracks() {
        try {
            if (reporting.get()) {
                return;
            }
            Logger2.info(TAG, "reportCache start");
            reporting.set(true);
            Context context = ContextProvider.getInstance().getContext();
            // With no network the pass ends and nothing is rescheduled. A later onAvailable2 or
            // onDataChanged call starts a new pass.
            if (!NetworkUtil4.isNetworkAvailable(context)) {
                reporting.set(false);
                return;
            }
            if (!database.tableExists()) {
                reporting.set(false);
                return;
            }
            // Tracks newer than the start come first, then older ones; each time a single row first, then a batch
            List<AttributeEvent> tracks = database.queryAfter(lastStartMillis, 1, SINGLE_ROW);
            if (tracks == null || tracks.isEmpty()) {
                Logger2.info(TAG, "reportCache queryAfterTime first empty");
                tracks = database.queryAfter(lastStartMillis, 0, BATCH_SIZE);
            }
            if (tracks == null || tracks.isEmpty()) {
                Logger2.info(TAG, "reportCache queryAfterTime default empty");
                tracks = database.queryBefore(lastStartMillis, 1, SINGLE_ROW);
            }
            if (tracks == null || tracks.isEmpty()) {
                Logger2.info(TAG, "reportCache queryBeforeTime first empty");
                tracks = database.queryBefore(lastStartMillis, 0, BATCH_SIZE);
            }
            if (tracks != null && !tracks.isEmpty()) {
                Logger2.debug(TAG, "reportCache#Track database count=" + tracks.size());
                // The upload is asynchronous. The latch makes this looper thread wait until the
                // success callback or the final drop in reportWithRetry counts it down.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                long nextDelay = 0;
                try {
                    // Because the budget starts above zero, the success code and null message here
                    // are replaced by the failure's own values before they can reach
                    // reportFailure.
                    reportWithRetry(tracks, RETRY_ON_START, countDownLatch, NetConstants.ResultCodes.CODE_SUCCESS,
                        null);
                    // While the thread waits, reporting stays true, so callbacks that arrive in
                    // the meantime post nothing. Their rows are found by the rescheduled pass.
                    countDownLatch.await();
                } catch (Exception exception) {
                    // An exception while starting the upload or waiting delays the next pass by 1
                    // s. After a normal finish the next pass is posted with no delay.
                    countDownLatch.countDown();
                    nextDelay = NEXT_CYCLE_DELAY_MS;
                } finally {
                    // The flag is cleared before rescheduling, so the next pass is not turned away
                    // by its own reporting check.
                    reporting.set(false);
                    scheduleCacheReport(nextDelay);
                }
            } else {
                reporting.set(false);
            }
        } catch (Exception exception) {
            Logger2.error(TAG, "reportCache e=" + exception.getMessage());
            reporting.set(false);
        }
    }

    @Override
    public void onDataChanged() {
        // Same gate as onAvailable2: a write that happens during a pass is picked up by that
        // pass's reschedule.
        if (reporting.get()) {
            return;
        }
        scheduleCacheReport(0);
    }

    /**
     * Uploads the tracks, waiting and retrying on failure; with no retries left the tracks are
     * dropped and the failure goes to analytics.
     */
    private void reportWithRetry(List<AttributeEvent> tracks, int retry, CountDownLatch latch, String errorCode,
        String errorMsg) {
        // When the budget is spent the batch is still deleted, so it is never uploaded again. Its
        // content goes to analytics with the code and message of the last failure.
        if (retry == 0) {
            database.deleteBatch(tracks);
            reportFailure(tracks, errorCode, errorMsg);
            try {
                latch.countDown();
            } catch (Exception ignore) {
            }
            return;
        }
        int nextRetry = retry - 1;
        // The callbacks run on whatever thread delivers the result, so the wait and the next
        // attempt happen there and not on the looper.
        TrackReporter.report(this.config, tracks, new TrackReporter.ReportCallback() {
            @Override
            public void onReportSuccess(List<AttributeEvent> reportedTracks) {
                database.deleteBatch(tracks);
                try {
                    latch.countDown();
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onReportFailed(String errorCode, String errorMsg, List<AttributeEvent> reportedTracks) {
                try {
                    // Waits RETRY_WAIT_MS before the next attempt. An interrupt during the wait is
                    // rethrown as an unchecked exception.
                    Thread.sleep(RETRY_WAIT_MS);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
                reportWithRetry(tracks, nextRetry, latch, errorCode, errorMsg);
            }
        });
    }

    private void reportFailure(List<AttributeEvent> tracks, String errorCode, String errorMsg) {
        // Each track becomes an object holding its event and extra. A JSON error stops the loop
        // but keeps the items already added.
        JSONArray body = new JSONArray();
        try {
            for (AttributeEvent track : tracks) {
                String event = track.getEvent();
                String extra = track.getExtra();
                JSONObject item = new JSONObject();
                item.put("event", event);
                item.put("extra", extra);
                body.put(item);
            }
        } catch (Exception ignore) {
        }
        // Insertion order is kept for the analytics payload, and each failure report gets a fresh
        // nonce.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);
        map.put("body", body.toString());
        map.put("sdkVersion", ContextProvider.getInstance().getSdkVersion());
        map.put("mediaVersion", config.getMediaVersion());
        map.put("reportSdkVersion", reportSdkVersion);
        map.put("hType", this.config.gethType());
        map.put("terminalType", this.config.getTerminalType());
        map.put("engineVersion", this.config.getEngineVersion());
        map.put("nonce", UUID.randomUUID().toString());
        map.put("pName", this.config.getpName());
        map.put("udid", this.config.getUdid());
        map.put("oaidHw", this.config.getOaidHw());
        map.put("oaidRy", this.config.getOaidRy());
        map.put("openId", this.config.getOpenId());
        map.put("uid", this.config.getUid());
        HiAnalyticsManager2.getInstance()
            .reportEventImmediately("886100000201", map, this.config.getpName());
    }
}
