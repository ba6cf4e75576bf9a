/*
 * Schedules a one-off JobScheduler job that starts the core service with an isInitCoreSDK value of
 * 1 in its extras. The job id is reset in JobRetryStore before scheduling, and the same id is used
 * for the build and the log. If the JobInfo cannot be built, the error is logged and nothing is
 * scheduled.
 */
package com.hihonor.kitassistant.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.hihonor.kitassistant.service.core.KitAssistantCoreService;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.JobRetryStore;
import unnamed.KitAssistantState;

/**
 * 组件管理类
 *
 */
public class KitAssistantManager {

    public static void init(Context context) {
        AtomicBoolean initialized = KitAssistantState.initialized;
        ComponentName component = new ComponentName(context, KitAssistantCoreService.class);
        JobRetryStore.reset(context, 2147483645);
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("isInitCoreSDK", 1);

        JobInfo jobInfo = null;

        try {
            // An override deadline of zero with no other constraints lets the system run the job
            // as soon as it can.
            jobInfo = new JobInfo.Builder(2147483645, component)
                .setOverrideDeadline(0L)
                .setExtras(extras)
                .build();
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_1.2.4", "startKitAssistantCoreService--->JobInfo.Builder is error: "
                + e.getMessage());
        }

        if (jobInfo != null) {
            // The returned value is only compared with RESULT_SUCCESS for the log line, and a
            // failure is not retried here.
            int id = JobRetryStore.schedule(context, jobInfo);
            LogUtil.debug("KitAssistantService_1.2.4", "KitAssistantJobHelper--->"
                + "startKitAssistantCoreService: jobId = 2147483645"
                + "; result = " + (id == JobScheduler.RESULT_SUCCESS));
        }

        LogUtil.info("KitAssistantService_1.2.4", "KitAssistantManager--->Kit assistant sdk init complete.");
    }

}
