/*
 * Schedules and cancels JobScheduler jobs that run RefreshSinglePermissionCacheJobService for one
 * package entity. The entity's hashCode serves as the job id, so a later start or cancel for an
 * entity with the same hash code targets the same job. Starting puts the entity, as JSON, into the
 * job extras together with a reason code. Both cancelling and successfully building a start
 * request reset that job's retry count, which is kept in an in-memory SparseIntArray and in shared
 * preferences. Scheduler failures are logged and swallowed rather than thrown.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.SparseIntArray;

import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.work.RefreshSinglePermissionCacheJobService;

public class JobHelper {
    /**
     * Retry counts keyed by job id, that is, by the entity's hashCode. The same counts are also
     * kept in preferences under "job_retry_count_for_" plus the id.
     */
    public static final SparseIntArray jobRetryCounts = new SparseIntArray();

    public static void cancelRefreshJob(Context context, PackageInfoEntity packageInfoEntity) {
        if (packageInfoEntity != null) {
            int hashCode = packageInfoEntity.hashCode();
            // The count is cleared before the cancel, so it is reset even if the cancel call then
            // fails and is only logged.
            clearRetryCount(context, hashCode);
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->cancelRefreshSinglePermissionJobService: jobId = " + hashCode + "; package = " + packageInfoEntity);
            cancelJob(context, hashCode);
        }
    }

    public static void clearRetryCount(Context context, int jobId) {
        jobRetryCounts.delete(jobId);
        // apply() writes the preference change asynchronously; the in-memory entry is already gone
        // when this method returns.
        PreferencesProvider.getInstance(context, "kit.assistant.service.sp").preferences.edit().remove("job_retry_count_for_" + jobId).apply();
    }

    public static void startRefreshJob(Context context, PackageInfoEntity packageInfoEntity, long delayMillis, String reasonCode) {
        JobInfo jobInfo;
        if (packageInfoEntity != null) {
            int hashCode = packageInfoEntity.hashCode();
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->startRefreshSinglePermissionJobService: jobId = " + hashCode + "; package = " + packageInfoEntity);
            ComponentName componentName = new ComponentName(context, RefreshSinglePermissionCacheJobService.class);
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("refresh_work_package", JsonUtil.toJson(packageInfoEntity));
            persistableBundle.putString("reasonCode", reasonCode);
            try {
                // Runs no earlier than delayMillis and no later than 60 s. It uses a 10 s linear
                // backoff, needs any network connection, and carries the entity JSON and reason
                // code. Scheduling again with the same id replaces a pending job for that entity.
                jobInfo = new JobInfo.Builder(hashCode, componentName).setMinimumLatency(delayMillis).setOverrideDeadline(60000L).setBackoffCriteria(10000L, 0).setRequiredNetworkType(1).setExtras(persistableBundle).build();
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "startRefreshSinglePermissionJobService--->JobInfo.Builder is error: " + e.getMessage());
                // If the builder rejects the parameters, nothing is scheduled and the retry count
                // is left as it was.
                jobInfo = null;
            }
            if (jobInfo != null) {
                int scheduleJob = scheduleJob(context, jobInfo);
                // 1 is JobScheduler's success result. The retry count is cleared below whether or
                // not scheduling succeeded.
                LogUtil.debug("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->startRefreshSinglePermissionJobService: jobId = " + hashCode + "; result = " + (scheduleJob == 1));
                clearRetryCount(context, hashCode);
            }
        }
    }

    public static void cancelJob(Context context, int jobId) {
        try {
            ((JobScheduler) context.getSystemService("jobscheduler")).cancel(jobId);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "KitAssistantJobHelper--->cancelJob is error: " + e);
        }
    }

    public static int scheduleJob(Context context, JobInfo jobInfo) {
        try {
            // Any exception from the scheduler is turned into 0, the same value JobScheduler
            // returns for a failed schedule.
            return ((JobScheduler) context.getSystemService("jobscheduler")).schedule(jobInfo);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "KitAssistantJobHelper--->scheduleJob is error: " + e);
            return 0;
        }
    }
}
