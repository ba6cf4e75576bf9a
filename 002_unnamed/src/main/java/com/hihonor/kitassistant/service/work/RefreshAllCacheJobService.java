/*
 * Finds packages that need their permission data refreshed and schedules one refresh job per
 * installed package through JobHelper. Candidates come from two sources: every row of the
 * package_cache table, and the rows of package_permission whose expiry time has passed. The two
 * lists are merged so that a package found in both appears once, after the cached-only ones. When
 * the fingerprint store is null or empty, the job also schedules RefreshContinueScopeJobService.
 * The work runs inside onStartJob itself, which then finishes the job without a retry.
 */
package com.hihonor.kitassistant.service.work;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;

import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDao;
import unnamed.DatabaseManager;
import unnamed.JobHelper;
import unnamed.JsonUtil;
import unnamed.KitAssistantUtils;

public class RefreshAllCacheJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshAllCacheJobService--->onStartJob in Thread = " +
                    Thread.currentThread() + "; jobId = " + params.getJobId());
        }
        Context context = getApplicationContext();
        // cache packages waiting to refresh
        BaseDao packageCacheDao = DatabaseManager.getInstance(context).getPackageCacheDao();
        ArrayList<PackageInfoEntity> packagesWaitFromCache = null;
        Cursor cursor = null;
        try {
            // Each row becomes a PackageInfoEntity, with its fingerprints column parsed from a
            // JSON list of strings.
            cursor = packageCacheDao.query("SELECT * FROM package_cache");
            if (!packageCacheDao.isEmpty(cursor)) {
                int packageNameIndex = cursor.getColumnIndexOrThrow("package_name");
                int appIdIndex = cursor.getColumnIndexOrThrow("app_id");
                int fingerprintsIndex = cursor.getColumnIndexOrThrow("fingerprints");
                packagesWaitFromCache = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(packageNameIndex);
                    String appId = cursor.getString(appIdIndex);
                    List<String> fingerprints = JsonUtil.fromJsonList(cursor.getString(fingerprintsIndex), String.class);
                    packagesWaitFromCache.add(new PackageInfoEntity(packageName, appId, fingerprints));
                }
            }
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300",
                    "PackageCacheDao--->query packages from {package_cache} error = " + e);
            // Any failure while reading the table discards the whole list, rather than keeping a
            // partial one.
            packagesWaitFromCache = null;
        } finally {
            KitAssistantUtils.closeQuietly(cursor);
        }
        JsonUtil.toJson(packagesWaitFromCache);
        LogUtil.info("KitAssistantService_7.0.3.300", "refreshCachePackagesPermission--->cache package wait from refresh = "
                + "not print");

        // query expired package from db
        BaseDao packagePermissionDao = DatabaseManager.getInstance(context).getPackagePermissionDao();
        ArrayList<PackageInfoEntity> expiredPackages = null;
        Cursor expiredCursor = null;
        try {
            // The current epoch time in seconds is inlined into the SQL. Example: at time 1000, a
            // row with save_time 400 and expire_time 600 matches, because 1000 >= 400 + 600.
            expiredCursor = packagePermissionDao.query(
                    "SELECT package_name, app_id, fingerprints FROM package_permission WHERE "
                            + System.currentTimeMillis() / 1000L + " >= (save_time+expire_time)");
            if (!packagePermissionDao.isEmpty(expiredCursor)) {
                int packageNameIndex = expiredCursor.getColumnIndexOrThrow("package_name");
                int appIdIndex = expiredCursor.getColumnIndexOrThrow("app_id");
                int fingerprintsIndex = expiredCursor.getColumnIndexOrThrow("fingerprints");
                expiredPackages = new ArrayList<>();
                while (expiredCursor.moveToNext()) {
                    String packageName = expiredCursor.getString(packageNameIndex);
                    String appId = expiredCursor.getString(appIdIndex);
                    List<String> fingerprints =
                            JsonUtil.fromJsonList(expiredCursor.getString(fingerprintsIndex), String.class);
                    expiredPackages.add(new PackageInfoEntity(packageName, appId, fingerprints));
                }
            }
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300",
                    "PackagePermissionDao--->query package info from {package_permission} error = " + e);
            expiredPackages = null;
        } finally {
            KitAssistantUtils.closeQuietly(expiredCursor);
        }
        JsonUtil.toJson(expiredPackages);
        LogUtil.info("KitAssistantService_7.0.3.300", "refreshCachePackagesPermission--->expired package retry to refresh = "
                + "not print");

        // The branches cover each combination of null lists. When both lists are null, the result
        // is an empty list.
        List<PackageInfoEntity> promptPackages = new ArrayList<>();
        if (packagesWaitFromCache == null && expiredPackages == null) {
            promptPackages = new ArrayList<>();
        } else if (packagesWaitFromCache == null) {
            promptPackages.addAll(expiredPackages);
        } else if (expiredPackages == null) {
            promptPackages.addAll(packagesWaitFromCache);
        } else {
            // expired package position after cache packages, use expired package.
            packagesWaitFromCache.removeAll(expiredPackages);

            promptPackages.addAll(packagesWaitFromCache);
            promptPackages.addAll(expiredPackages);
        }
        if (!KitAssistantUtils.isNullOrEmpty(promptPackages)) {
            long delayTime;
            String reasonCode;
            int packageSize = promptPackages.size();
            for (int i = 0; i < packageSize; i++) {
                PackageInfoEntity info = promptPackages.get(i);
                // Packages that are not installed are skipped, but their position still counts
                // toward the delay of later packages.
                if (!KitAssistantUtils.isInstalled(context, info)) {
                    continue;
                }

                reasonCode = "2";

                // add interval at least 1s between requests.
                delayTime = (i + 1) * 1000L;
                JobHelper.startRefreshJob(context, info, delayTime, reasonCode);
            }
        } else {
            LogUtil.info("KitAssistantService_7.0.3.300", "refreshCachePackagesPermission--->cache packages info is empty.");
        }
        // This runs whether or not any package was scheduled.
        refreshContinueScope(getApplicationContext());
        // false means this run is not rescheduled, even when a query failed.
        jobFinished(params, false);
        return true;
    }

    /**
     * The follow-up job is scheduled only when the fingerprint list is null or empty; otherwise
     * nothing happens.
     */
    private void refreshContinueScope(Context context) {
        if (KitAssistantUtils.isNullOrEmpty(DatabaseManager.getInstance(context).getFingerprintDao().getFingerprints())) {
            Context applicationContext = getApplicationContext();
            ComponentName componentName = new ComponentName(applicationContext, RefreshContinueScopeJobService.class);
            JobInfo jobInfo;
            try {
                // The job is kept under a fixed id: it may start after 5 s, must run by 60 s,
                // needs any network connection, and backs off linearly from 10 s on retry. Builder
                // errors are logged, and no job is scheduled.
                jobInfo = new JobInfo.Builder(2147483646, componentName).setMinimumLatency(5000L)
                        .setOverrideDeadline(60000L).setBackoffCriteria(10000L, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300",
                        "startRefreshContinueScopeJobService--->JobInfo.Builder is error: " + e.getMessage());
                jobInfo = null;
            }
            if (jobInfo != null) {
                // The result is compared with JobScheduler.RESULT_SUCCESS only for logging; a
                // failure is not acted on.
                int result = JobHelper.scheduleJob(applicationContext, jobInfo);
                LogUtil.debug("KitAssistantService_7.0.3.300",
                        "KitAssistantJobHelper--->startRefreshContinueScopeJobService: jobId = 2147483646; result = "
                                + (result == JobScheduler.RESULT_SUCCESS));
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshAllCacheJobService--->onStopJob in Thread = " +
                Thread.currentThread() + "; jobId = " + params.getJobId());
        // false tells the system not to reschedule a run that was stopped early.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is set up before onStartJob can use it.
        KitAssistantUtils.initAppContext(this);
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshAllCacheJobService--->onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshAllCacheJobService--->onDestroy：" + this);
    }
}
