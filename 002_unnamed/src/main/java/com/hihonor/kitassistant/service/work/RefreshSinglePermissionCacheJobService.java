/*
 * Runs one permission refresh for a single package. The package arrives as JSON under
 * "refresh_work_package" in the job extras, and a reason code arrives under "reasonCode". If the
 * package JSON is missing, blank or unparsable, the job finishes at once without a retry.
 * Otherwise a RefreshSinglePermissionTask gets the service, the parsed entity, the params and the
 * reason code, and runs on the shared executor.
 */
package com.hihonor.kitassistant.service.work;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import com.google.gson.Gson;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.log.LogUtil;

import unnamed.ExecutorHolder;

import unnamed.JsonUtil;
import unnamed.KitAssistantUtils;
import unnamed.RefreshSinglePermissionTask;
import unnamed.Sanitizer;

/**
 * start refresh work
 */
public class RefreshSinglePermissionCacheJobService extends KitAssistantJobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params == null) {
            return false;
        }
        int jobId = params.getJobId();
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshSinglePermissionCacheJobService--->onStartJob in Thread = "
                + Thread.currentThread() + "; jobId = " + jobId);
        PersistableBundle bundle = params.getExtras();
        // A missing extras bundle is treated like an empty package string, so it also follows the
        // missing-package path.
        String packageJson = bundle == null ? "" : bundle.getString("refresh_work_package");
        PackageInfoEntity packageInfo = null;
        if (!Sanitizer.isBlank(packageJson)) {
            Gson parser = JsonUtil.getParser();
            try {
                // Parsing uses the Gson instance from JsonUtil. A parse exception leaves
                // packageInfo null.
                packageInfo = parser.fromJson(packageJson, PackageInfoEntity.class);
            } catch (Exception e) {
                // malformed package json is handled as missing package info below
            }
        }
        // The job is finished explicitly with no retry, and false also tells the system that no
        // work is still running.
        if (packageInfo == null) {
            LogUtil.debug("KitAssistantService_7.0.3.300",
                    "RefreshSinglePermissionCacheJobService--->jobService get packageInfo is null.");
            jobFinished(params, false);
            return false;
        }
        LogUtil.info("KitAssistantService_7.0.3.300",
                "RefreshSinglePermissionCacheJobService--->refresh single package permission: " + packageInfo);

        // The reason code falls back to "2" both when the bundle is absent and when it has no
        // "reasonCode" key.
        String reasonCode = bundle != null ? bundle.getString("reasonCode", "2") : "2";
        // Returning true after this hand-off keeps the job active until jobFinished is called for
        // these params.
        ExecutorHolder.executor
                .execute(new RefreshSinglePermissionTask(this, packageInfo, params, reasonCode));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshSinglePermissionCacheJobService--->onStopJob in Thread = "
                + Thread.currentThread() + "; jobId = " + params.getJobId());
        // false tells the system not to reschedule a run that was stopped early.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KitAssistantUtils.initAppContext(this);
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshSinglePermissionCacheJobService--->onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshSinglePermissionCacheJobService--->onDestroy：" + this);
    }
}
