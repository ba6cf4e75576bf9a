/*
 * Holds one permission check's package, scope, request id and callback until the server answers.
 * onSuccess derives a result code, updates the package cache with the response, then reports the
 * code. onFailure queues a retry with reason "4" before reporting. Each path ends in exactly one
 * onCallbackResultCode call.
 */
package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.IKitAssistantCallback;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

/**
 * checkPermissionAsync on a cache miss: stores the server's answer and hands the scope's result
 * to the callback. A failed request schedules a retry and answers ERROR_NETWORK.
 */
public class RefreshCallback extends ResponseCallback<BaseResponseEntity<PackagePermissionEntity>> {
    private final PackageInfoEntity packageInfoEntity;

    private final String scope;

    private final int requestId;

    private final IKitAssistantCallback callback;

    private final Context context;

    public RefreshCallback(PackageInfoEntity packageInfoEntity, String scope, int requestId,
        IKitAssistantCallback callback, Context context) {
        this.packageInfoEntity = packageInfoEntity;
        this.scope = scope;
        this.requestId = requestId;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(BaseResponseEntity<PackagePermissionEntity> response) {
        // A null body counts as a network error. A successful body is checked for the requested
        // scope. An unsuccessful one has its server result code mapped through toResultCode.
        ResultCode resultCode = response == null ? ResultCode.ERROR_NETWORK : response.isSuccess()
            ? KitAssistantUtils.checkScopePermission(packageInfoEntity, response.getResult(), scope)
            : KitAssistantUtils.toResultCode(response.getResultCode());
        // This runs even when the response is null or unsuccessful, so refreshPackageCache
        // receives those cases too.
        KitAssistantUtils.refreshPackageCache(context, response, packageInfoEntity);
        KitAssistantUtils.onCallbackResultCode(requestId, scope, resultCode, callback);
    }

    @Override
    public void onFailure(String statusCode, String errorMsg) {
        KitAssistantUtils.retryRefreshPackagePermission(context, packageInfoEntity, "4");
        KitAssistantUtils.onCallbackResultCode(requestId, scope, ResultCode.ERROR_NETWORK, callback);
    }
}
