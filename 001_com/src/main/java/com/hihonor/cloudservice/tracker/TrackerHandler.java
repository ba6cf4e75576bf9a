/*
 * Runs analytics tracking work on the TrackerThreadPool executor through one lazily created
 * singleton. Each task it submits first calls TrackerStarter.init(), which creates the HiAnalytics
 * instance on first use; only then does it apply a builder or send a report, so callers need no
 * separate setup step. The static checkAllowNetWorkEvent and checkAllowNetWorkTrack helpers
 * consult NetworkAgreementManager. When it disallows network use, they switch reporting off and
 * still record the event, but only if an analytics instance already exists.
 */
package com.hihonor.cloudservice.tracker;

import android.content.Context;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.threadpool.auxiliary.TrackerThreadPool;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

/**
 * 日志处理类
 *
 */
public class TrackerHandler implements ITrackerHandler {
    private static final String TAG = "TrackerHandler";

    /**
     * Holds the singleton assigned by getInstance; volatile so other threads see the assigned
     * reference.
     */
    private static volatile TrackerHandler sTrackerHandler;

    private final Executor sTrackerThreadPool;

    /**
     * Throws if a second instance is constructed after getInstance has published one, for example
     * through reflection.
     */
    private TrackerHandler() {
        if (sTrackerHandler != null) {
            throw new RuntimeException("invalid operation");
        }
        sTrackerThreadPool = TrackerThreadPool.getInstance();
    }

    /**
     * hiAnalytics
     *
     * @param type type
     * @param hiAnalyticsValueMap hiAnalyticsValueMap
     * @param immediate immediate
     */
    public static void checkAllowNetWorkEvent(String type, LinkedHashMap<String, String> hiAnalyticsValueMap,
                                              boolean immediate) {
        // Uses the application-wide context from ApplicationContext.
        checkAllowNetWorkEvent(ApplicationContext.getInstance().getContext(), type, hiAnalyticsValueMap,
                immediate);
    }

    /**
     * hiAnalytics
     *
     * @param type type
     * @param hiAnalyticsValueMap hiAnalyticsValueMap
     * @param immediate immediate
     */
    public static void checkAllowNetWorkEvent(Context context, String type,
                                              LinkedHashMap<String, String> hiAnalyticsValueMap, boolean immediate) {
        // If the agreement check fails and no analytics instance exists yet, the event is dropped.
        // If one exists, reporting is disabled before the event is passed to HiAnalyticsUtil.
        if (!NetworkAgreementManager.getInstance().isAllowed(context)) {
            if (TrackerStarter.getAnalyticsInstance() != null) {
                TrackerStarter.enableReport(false);
                HiAnalyticsUtil.getInstance().onEvent(type, hiAnalyticsValueMap, immediate);
            }
        } else {
            HiAnalyticsUtil.getInstance().onEvent(type, hiAnalyticsValueMap, immediate);
        }
    }

    /**
     * check network
     *
     * @param context context
     * @param builder builder
     * @param <T> T
     */
    public static <T extends AbsTracker> void checkAllowNetWorkTrack(Context context, BaseBuilder<T> builder) {
        // Same rule as checkAllowNetWorkEvent: without agreement and without an analytics instance
        // nothing is tracked. getAnalyticsInstance stays null until a pool task has run
        // TrackerStarter.init successfully.
        if (!NetworkAgreementManager.getInstance().isAllowed(context)) {
            if (TrackerStarter.getAnalyticsInstance() != null) {
                TrackerStarter.enableReport(false);
                TrackerHandler.getInstance().track(builder);
            }
        } else {
            TrackerHandler.getInstance().track(builder);
        }
    }

    /**
     * TrackerHandlerInner is loaded only on this first access, so class initialisation creates a
     * single instance without explicit locking.
     */
    public static TrackerHandler getInstance() {
        sTrackerHandler = TrackerHandlerInner.INSTANCE;
        return sTrackerHandler;
    }

    /**
     * 初始化
     */
    public void init() {
        // Starts initialisation in the background; the boolean result is not checked because every
        // later task calls init again, which retries.
        sTrackerThreadPool.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The NBSRunnableInstrumentation pre and suf calls wrap each task body; new work
                // belongs between them.
                NBSRunnableInstrumentation.preRunMethod(this);
                TrackerStarter.init();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * maintenance report
     */
    public void reportMaintenanceNow() {
        sTrackerThreadPool.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Reports only after a successful init; onReport gets 1 here and 0 in the
                // operation report.
                if (TrackerStarter.init()) {
                    LogX.i(TAG, "======HIANALYTICS_MAINTENANCE=======", true);
                    TrackerStarter.getAnalyticsInstance().onReport(1);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * operation report
     */
    public void reportOperationNow() {
        sTrackerThreadPool.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (TrackerStarter.init()) {
                    LogX.i(TAG, "======HIANALYTICS_OPERATION=======", true);
                    TrackerStarter.getAnalyticsInstance().onReport(0);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public <T extends AbsTracker> void track(BaseBuilder<T> builder) {
        sTrackerThreadPool.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // If init fails, the builder is discarded rather than kept for later.
                if (TrackerStarter.init()) {
                    builder.apply();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static class TrackerHandlerInner {
        public static TrackerHandler INSTANCE = new TrackerHandler();

        private TrackerHandlerInner() {
        }
    }
}
