/*
 * Tracks how many times each scheduled job has run so that a failed job is rescheduled only a
 * limited number of times. Subclasses call handlerJobFinished when their work ends. The count is
 * read first from the shared in-memory map JobRetryStore.retryCounts, then from the
 * "kit.assistant.service.sp" preferences. It is saved to both while retries remain, and handed to
 * JobRetryStore.clear once the job succeeds or gives up.
 */
package com.hihonor.kitassistant.service.work;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.hihonor.kitassistant.service.log.LogUtil;

import unnamed.JobRetryStore;
import unnamed.PrefsAccessor;

public abstract class KitAssistantJobService extends JobService {
    private static final int MAX_RETRY_COUNT = 3;

    public void handlerJobFinished(JobParameters params, boolean isJobSucceed, String message) {
        int jobId = params.getJobId();
        int count;
        Context context = getApplicationContext();
        // A value of -1 means this job has no count in memory yet. A job with no persisted count
        // starts from 0.
        count = JobRetryStore.retryCounts.get(jobId, -1);
        if (count < 0) {
            // Not cached in memory yet, fall back to the persisted count
            String preName = "kit.assistant.service.sp";
            String key2 = "job_retry_count_for_" + jobId;
            PrefsAccessor prefs = PrefsAccessor.open(context, preName);
            count = prefs.sharedPreferences.getInt(key2, 0);
        }
        // A stored value above 3 is treated as stale and restarts at 0. Exactly 3 is kept.
        if (count > MAX_RETRY_COUNT) {
            count = 0;
        }
        count++;
        // Trace for a job that keeps failing: run one gives 0→1 and a retry, run two gives 1→2 and
        // a retry, run three gives 2→3, and 3 < 3 is false. So at most two retries are requested.
        boolean isNeedRetry = !isJobSucceed && count < MAX_RETRY_COUNT;
        LogUtil.c("KitAssistantService_1.2.4", "KitAssistantJobService--->" + message + ": jobId = " + jobId + ", schedule count = " + count + "; retry = " + isNeedRetry);
        if (isNeedRetry) {
            Context context2 = getApplicationContext();
            int count2 = count;
            int i = jobId;
            JobRetryStore.retryCounts.put(i, count2);
            String key = "job_retry_count_for_" + jobId;
            String preName2 = "kit.assistant.service.sp";
            // commit() writes synchronously, so the count is on disk before the scheduler is told
            // to retry.
            PrefsAccessor.open(context2, preName2)
                    .sharedPreferences
                    .edit()
                    .putInt(key, count2)
                    .commit();
        } else {
            JobRetryStore.clear(getApplicationContext(), jobId);
        }
        // Passing true asks JobScheduler to reschedule this job under its backoff policy. Passing
        // false ends it for good.
        jobFinished(params, isNeedRetry);
    }
}
