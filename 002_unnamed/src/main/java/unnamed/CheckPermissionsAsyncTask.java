/*
 * Handles the asynchronous permission check when the cache has no answer. run cancels the
 * package's scheduled refresh job, queries the server on the calling thread through
 * NetPermissionQuery, and passes the checked scopes, or null, to the callback together with the
 * request id. resultOf is static and package-visible so that CheckPermissionsTask stores and
 * checks a server answer the same way, keeping the synchronous and asynchronous paths alike.
 */
package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.ICheckPermissionsCallback;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;

import java.util.List;

/**
 * checkPermissionsAsync on a cache miss: asks the server, refreshes the cache and hands the
 * enabled scopes to the callback.
 */
public final class CheckPermissionsAsyncTask implements Runnable {
    private final Context context;

    private final PackageInfoEntity packageInfoEntity;

    private final List<String> scopes;

    private final int requestId;

    private final ICheckPermissionsCallback callback;

    public CheckPermissionsAsyncTask(Context context, PackageInfoEntity packageInfoEntity, List<String> scopes,
        int requestId, ICheckPermissionsCallback callback) {
        this.context = context;
        this.packageInfoEntity = packageInfoEntity;
        this.scopes = scopes;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The query below refreshes the cache itself, so the pending refresh job for this package
        // is cancelled first.
        JobHelper.cancelRefreshJob(context, packageInfoEntity);
        BaseResponseEntity<PackagePermissionEntity> response = new NetPermissionQuery(context, packageInfoEntity).call();
        // The callback is always invoked, even when resultOf gives null.
        KitAssistantUtils.onCallbackScopes(requestId, resultOf(context, packageInfoEntity, response, scopes), callback);
    }

    /**
     * Stores the server's answer and checks the scopes against it. A missing answer schedules a
     * retry and gives null.
     */
    static List<String> resultOf(Context context, PackageInfoEntity packageInfoEntity,
        BaseResponseEntity<PackagePermissionEntity> response, List<String> scopes) {
        // No answer at all: a retry of the refresh is scheduled with reason "4" and the caller
        // gets null.
        if (response == null) {
            KitAssistantUtils.retryRefreshPackagePermission(context, packageInfoEntity, "4");
            return null;
        }
        // The cache is refreshed with any answer, even a failed one, before success is checked; a
        // failed answer then gives null.
        KitAssistantUtils.refreshPackageCache(context, response, packageInfoEntity);
        return response.isSuccess()
            ? KitAssistantUtils.checkScopePermissions(packageInfoEntity, response.getResult(), scopes) : null;
    }
}
