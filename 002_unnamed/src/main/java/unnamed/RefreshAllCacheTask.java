/*
 * Runs off a Runnable to reschedule a daily periodic JobScheduler job for
 * RefreshAllCacheJobService. It reads the last scheduling time from shared preferences and checks
 * it against one day and the kit's init state. It then replaces the job under a fixed id and
 * records the new time.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.util.SparseIntArray;

import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.work.RefreshAllCacheJobService;

public final class RefreshAllCacheTask implements Runnable {
    public final Context context;

    /**
     * Reschedules the periodic cache refresh job when the last refresh is more than a day old.
     */
    @Override
    public final void run() {
        Context context = this.context;
        SparseIntArray jobIds = JobHelper.jobRetryCounts;
        // The default of 0 makes the first run always count as overdue, because the current time
        // minus 0 far exceeds 86,400,000 ms.
        long lastJobServiceTime = PreferencesProvider.getInstance(context, "kit.assistant.service.sp").preferences.getLong("refresh_all_cache_job_service_time", 0);
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->isRefreshAllCache: last refresh cache time = " + lastJobServiceTime);
        boolean isRefreshAllCache = System.currentTimeMillis() - lastJobServiceTime > 86400000;
        if (isRefreshAllCache && KitInitState.isInitialized(context)) {
            // Any existing job with id Integer.MAX_VALUE is cancelled before the new one is
            // scheduled under that same id.
            JobHelper.cancelJob(context, 2147483647);
            ComponentName serviceName = new ComponentName(context, (Class<?>) RefreshAllCacheJobService.class);
            JobInfo jobInfo = null;
            try {
                JobInfo.Builder builder = new JobInfo.Builder(2147483647, serviceName);
                // If building the JobInfo throws, jobInfo stays null. The stored time is then not
                // updated, so the next run will try again.
                jobInfo = builder.setPeriodic(86400000).setBackoffCriteria(10000, 0).setRequiredNetworkType(1).build();
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "startRefreshAllPermissionJobService--->JobInfo.Builder is error: " + e.getMessage());
            }
            if (jobInfo != null) {
                int result = JobHelper.scheduleJob(context, jobInfo);
                LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->startRefreshAllPermissionJobService: jobId = 2147483647; result = " + (result == 1));
                PreferencesProvider persistentProvider = PreferencesProvider.getInstance(context, "kit.assistant.service.sp");
                long nextJobRunTime = System.currentTimeMillis();
                // The time is saved after scheduling whatever result scheduling returns, so no
                // further attempt happens for another day. commit writes synchronously on this
                // thread.
                persistentProvider.preferences.edit().putLong("refresh_all_cache_job_service_time", nextJobRunTime).commit();
                return;
            }
            return;
        }
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantJobHelper--->startRefreshAllPermissionJobService: kit service has not been initialized or the last refresh time is less than one day.");
    }

    public RefreshAllCacheTask(Context context) {
        this.context = context;
    }
}
