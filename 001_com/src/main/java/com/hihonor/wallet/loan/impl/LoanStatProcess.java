/*
 * Sends loan SDK events to an analytics instance that is built asynchronously: init starts a
 * thread that looks up the collection URL, builds operational and maintenance configs and stores
 * the instance, and onEvent then records each event and asks for a report on the tracker pool.
 * Until that thread has stored the instance, events are dropped.
 */
package com.hihonor.wallet.loan.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.EventLogger;
import com.ixdario.fido.asmapi.LogHelper;
import com.hihonor.cloudservice.grs.HonorGRS;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.util.HiAnalyticTools;
import com.hihonor.hnid.common.threadpool.auxiliary.TrackerThreadPool;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.LinkedHashMap;

public class LoanStatProcess implements EventLogger {
    /**
     * Written by the init thread and read by event calls on other threads, hence volatile; null
     * until init completes.
     */
    public volatile HiAnalyticsInstance analytics;

    @Override 
    public void init(@NonNull final Context context, @NonNull final String appId) {
        // Runs on its own thread because the URL lookup is synchronous.
        new Thread() { 

            @Override 
            public void run() {
                String collectUrl = HonorGRS.honorGRSApi.syncQueryGRS("CN", "com.hihonor.wallet.business", "root");
                LogHelper.logMessage("LoanStatProcess", "init hiAnalyticsUrl=" + collectUrl);
                // Only the operational config sets an auto-report threshold, here 20 events.
                HiAnalyticsConfig.Builder operConfBuilder = new HiAnalyticsConfig.Builder().setAAID("").setCollectURL(collectUrl).setEnableUDID(true).setEnableSN(true).setAutoReportThreshold(20);
                HiAnalyticsConfig operConfig = operConfBuilder.build();
                HiAnalyticsConfig.Builder maintConfBuilder = new HiAnalyticsConfig.Builder().setAAID("").setCollectURL(collectUrl).setEnableUDID(true).setEnableSN(true);
                HiAnalyticsConfig maintConfig = maintConfBuilder.build();
                HiAnalyticsInstance.Builder analyticsBuilder = new HiAnalyticsInstance.Builder(context).setOperConf(operConfig).setMaintConf(maintConfig).setAppId(appId);
                // Stored only after the instance is created, so onEvent sees either null or a
                // finished instance.
                setAnalytics(LoanStatProcess.this, analyticsBuilder.create("cloud_service_wallet"));
                HiAnalyticTools.enableLog(context.getApplicationContext(), 4);
            }
        }.start();
    }

    @Override
    public void onEvent(final int eventId, @NonNull final String eventName, @NonNull final LinkedHashMap<String, String> map) {
        // Events that arrive before the init thread stores the instance are not queued; they are
        // skipped.
        if (this.analytics != null) {
            TrackerThreadPool.getInstance().execute(new Runnable() { 
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The preRunMethod and sufRunMethod calls bracket the work for the NBS
                    // instrumentation.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LoanStatProcess.getAnalytics(LoanStatProcess.this).onEvent(eventId, eventName, map);
                    // Each event is followed by an onReport(0) call in the same task.
                    LoanStatProcess.getAnalytics(LoanStatProcess.this).onReport(0);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    public static HiAnalyticsInstance getAnalytics(LoanStatProcess statProcess) {
        return statProcess.analytics;
    }

    public static HiAnalyticsInstance setAnalytics(LoanStatProcess statProcess, HiAnalyticsInstance analyticsInstance) {
        statProcess.analytics = analyticsInstance;
        return analyticsInstance;
    }
}
