/*
 * Callback for a job that refreshes scope data. A successful response with a result is stored in
 * the local database, and either outcome ends the job through the service. The job parameters are
 * kept so that the same job can be reported as finished.
 */
package unnamed;

import android.app.job.JobParameters;

import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.api.ContinueScopeResponseEntity;
import com.hihonor.kitassistant.service.db.entity.FingerprintEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.work.RefreshContinueScopeJobService;

import java.util.List;
import java.util.Objects;

public class JobCallback extends ResponseCallback<BaseResponseEntity<ContinueScopeResponseEntity>> {
    public final RefreshContinueScopeJobService service;

    public final JobParameters parameters;

    public JobCallback(RefreshContinueScopeJobService service, JobParameters params) {
        this.service = service;
        this.parameters = params;
    }

    @Override
    public void onSuccess(BaseResponseEntity<ContinueScopeResponseEntity> commonResponse) {
        // Both the response and its result must be present; otherwise nothing is stored, but the
        // job still finishes.
        if (Objects.nonNull(commonResponse) && Objects.nonNull(commonResponse.getResult())) {
            ContinueScopeResponseEntity result = (ContinueScopeResponseEntity) commonResponse.getResult();

            //防指纹白名单
            FingerprintEntity fingerprintWhite = result.getFingerprintWhite();
            DatabaseManager.getInstance(service.getApplicationContext()).getFingerprintDao().insert(fingerprintWhite);

            //静默拉活白名单
            List<PackagePermissionEntity> appList = result.getAppList();
            DatabaseManager.getInstance(service.getApplicationContext()).getPackagePermissionDao().insertAll(appList);
        }
        // the serialized response is not written to the log
        JsonUtil.toJson(commonResponse);
        LogUtil.info("KitAssistantService_7.0.3.300",
                "RefreshContinueScopeJobService--->refresh continue scope is success, response = " + "not print");
        // Success is judged only by a non-null response, so a response with a null result still
        // finishes as successful.
        service.handlerJobFinished(parameters, Objects.nonNull(commonResponse),    "RefreshContinueScopeJobService");
    }

    @Override
    public void onFailure(String statusCode, String errorMsg) {
        LogUtil.info("KitAssistantService_7.0.3.300",
                "RefreshContinueScopeJobService--->refresh continue scope is error, stateCode = " + statusCode + ", errorInfo = " + errorMsg);
        // Failure always ends the job with false, after logging the status code and the error
        // text.
        service.handlerJobFinished(parameters, false, "RefreshContinueScopeJobService");
    }
}
