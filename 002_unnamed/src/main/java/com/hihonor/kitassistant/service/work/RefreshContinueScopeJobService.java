/*
 * Starts a background job run by handing the service and its JobParameters to a JobRefreshTask on
 * the shared executor. Retry counting is available through the inherited handlerJobFinished.
 */
package com.hihonor.kitassistant.service.work;

import android.app.job.JobParameters;

import com.hihonor.kitassistant.service.log.LogUtil;

import unnamed.ExecutorHolder;
import unnamed.JobRefreshTask;
import unnamed.KitAssistantUtils;

public class RefreshContinueScopeJobService extends KitAssistantJobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // The work leaves the main thread here. Returning true keeps the job active until
        // jobFinished is called for these params.
        ExecutorHolder.executor
                .execute(new JobRefreshTask(this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshContinueScopeJobService--->onStopJob in Thread = "
                + Thread.currentThread() + "; jobId = " + params.getJobId());
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KitAssistantUtils.initAppContext(this);
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshContinueScopeJobService--->onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("KitAssistantService_7.0.3.300", "RefreshContinueScopeJobService--->onDestroy：" + this);
    }
}
