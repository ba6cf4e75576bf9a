/*
 * Runnable that sends one HTTP query for the apps registered under a fixed handoff scope. The
 * response goes to a JobCallback built from the same job service and job parameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;

import com.hihonor.kitassistant.service.work.RefreshContinueScopeJobService;

public final class JobRefreshTask implements Runnable {
    public final RefreshContinueScopeJobService service;
    public final JobParameters params;

    public JobRefreshTask(RefreshContinueScopeJobService refreshContinueScopeJobService, JobParameters jobParameters) {
        this.service = refreshContinueScopeJobService;
        this.params = jobParameters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RefreshContinueScopeJobService service = this.service;
        JobParameters params = this.params;
        Context applicationContext = service.getApplicationContext();
        // The callback gets the service and the same JobParameters, which ties the response back
        // to this job run.
        JobCallback callback = new JobCallback(service, params);
        HttpRequestBuilder request = new HttpRequestBuilder(applicationContext, "/openApi/auth/v1/queryAppByScope");
        request.request.addParam("scope", "urn:hihonor:mcs:handoff:datatransfer");
        request.request.setReasonCode("5");
        // The request is enqueued only after the scope parameter and the reason code are set on
        // it.
        request.enqueue(callback);
    }
}
