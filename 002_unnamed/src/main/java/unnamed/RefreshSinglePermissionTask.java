/*
 * Sends a blocking request for one package's scopes with the job's reason code and parses it into
 * a BaseResponseEntity. It writes that entity to the cache and then reports the job finished. The
 * entity reaches refreshPackageCache even when it is null. The job's success depends only on
 * whether a body was parsed, not on the server's result code.
 */
package unnamed;

import android.app.job.JobParameters;

import com.google.gson.reflect.TypeToken;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;
import com.hihonor.kitassistant.service.work.RefreshSinglePermissionCacheJobService;

/**
 * The work of RefreshSinglePermissionCacheJobService: asks the server for one package's scopes,
 * stores the answer in the permission cache and finishes the job, asking for a retry when no
 * answer came.
 */
public final class RefreshSinglePermissionTask implements Runnable {
    private final RefreshSinglePermissionCacheJobService service;

    private final PackageInfoEntity packageInfoEntity;

    private final JobParameters params;

    private final String reasonCode;

    public RefreshSinglePermissionTask(RefreshSinglePermissionCacheJobService service,
        PackageInfoEntity packageInfoEntity, JobParameters params, String reasonCode) {
        this.service = service;
        this.packageInfoEntity = packageInfoEntity;
        this.params = params;
        this.reasonCode = reasonCode;
    }

    @Override
    public void run() {
        CommonResponse response = KitAssistantUtils.createApiScopeRequest(service.getApplicationContext(),
            packageInfoEntity, reasonCode).execute();
        // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds a nested
        // PackagePermissionEntity rather than a map.
        BaseResponseEntity<PackagePermissionEntity> entity =
            response.getResp(new TypeToken<BaseResponseEntity<PackagePermissionEntity>>() { }.getType());
        KitAssistantUtils.refreshPackageCache(service.getApplicationContext(), entity, packageInfoEntity);
        // A parsed entity passes true here even when its result code reports a failure.
        service.handlerJobFinished(params, entity != null, "RefreshSinglePermissionCacheJobService");
    }
}
