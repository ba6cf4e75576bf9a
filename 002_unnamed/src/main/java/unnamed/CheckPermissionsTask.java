/*
 * Answers checkPermissions on the calling thread in four steps, each of which can end early. The
 * kit's init state is checked, the uid is mapped to its package, and the cached permissions are
 * tried. Only on a cache miss is the server asked, and its answer is handled by
 * CheckPermissionsAsyncTask.resultOf.
 */
package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * checkPermissions: the enabled subset of the scopes for a uid, from the cache, else from the
 * server. Null when the kit is not initialised, the uid has no package or no answer is had.
 */
public final class CheckPermissionsTask implements Callable<List<String>> {
    private final Context context;

    private final int uid;

    private final List<String> scopes;

    public CheckPermissionsTask(Context context, int uid, List<String> scopes) {
        this.context = context;
        this.uid = uid;
        this.scopes = scopes;
    }

    @Override
    public List<String> call() {
        // Nothing is looked up before the kit has been initialised.
        if (!KitInitState.isInitialized(context)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissions--->service sdk uninit and return null.");
            return null;
        }
        // A uid with no known package cannot be checked.
        PackageInfoEntity packageInfoEntity = KitAssistantUtils.getPackageInfoEntityByUid(context, uid);
        if (packageInfoEntity == null) {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissions--->get package info by uid is null.");
            return null;
        }
        // Null from the cache means a miss; any non-null list, even an empty one, is the answer
        // and the server is not asked.
        List<String> fromDb = KitAssistantUtils.checkPermissionsFromDB(context, packageInfoEntity, scopes);
        if (fromDb != null) {
            return fromDb;
        }
        // As on the asynchronous path, the scheduled refresh is cancelled before the direct query
        // refreshes the cache.
        JobHelper.cancelRefreshJob(context, packageInfoEntity);
        BaseResponseEntity<PackagePermissionEntity> response = new NetPermissionQuery(context, packageInfoEntity).call();
        return CheckPermissionsAsyncTask.resultOf(context, packageInfoEntity, response, scopes);
    }
}
