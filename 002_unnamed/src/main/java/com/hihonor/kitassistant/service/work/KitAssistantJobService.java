/*
 * Decides, when a subclass reports a job run as finished, whether JobScheduler should run it
 * again. A per-job attempt count is kept both in the shared in-memory map on JobHelper and in
 * shared preferences, so the count survives a process restart. A failure is retried while the
 * count stays under MAX_RETRY_COUNT. A success or the last allowed failure clears the count
 * through JobHelper.
 */
package com.hihonor.kitassistant.service.work;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.SparseIntArray;

import com.hihonor.kitassistant.service.log.LogUtil;

import unnamed.JobHelper;
import unnamed.PreferencesProvider;

public abstract class KitAssistantJobService extends JobService {

    private static final int MAX_RETRY_COUNT = 3;

    public void handlerJobFinished(JobParameters params, boolean isSuccess, String from) {
        int jobId = params.getJobId();

        Context context = getApplicationContext();
        SparseIntArray retryCounts = JobHelper.jobRetryCounts;
        // -1 marks a job id missing from the in-memory map, and only then is the persisted count
        // read.
        int jobCount = retryCounts.get(jobId, -1);
        if (jobCount < 0) {
            // not cached in memory, fall back to the persisted count
            jobCount = PreferencesProvider.getInstance(context, "kit.assistant.service.sp").preferences
                    .getInt("job_retry_count_for_" + jobId, 0);
        }
        // A stored count above the limit is treated as stale and restarts from zero.
        if (jobCount > MAX_RETRY_COUNT) {
            jobCount = 0;
        }
        jobCount++;

        // Trace with the limit of 3: the first failure gives count 1 and a retry, the second gives
        // 2 and a retry, the third gives 3 and no retry.
        boolean needRetry = !isSuccess && jobCount < MAX_RETRY_COUNT;
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobService--->" + from + ": jobId = " + jobId
                + ", schedule count = " + jobCount + "; retry = " + needRetry);

        context = getApplicationContext();
        if (needRetry) {
            retryCounts.put(jobId, jobCount);
            PreferencesProvider.getInstance(context, "kit.assistant.service.sp").preferences.edit()
                    .putInt("job_retry_count_for_" + jobId, jobCount).commit();
        } else {
            JobHelper.clearRetryCount(context, jobId);
        }
        // true asks JobScheduler to reschedule under the job's backoff criteria; false ends the
        // job.
        jobFinished(params, needRetry);
    }
}
