/*
 * Decides whether the app with a given uid may use a scope, and is written as a Callable so it can
 * be submitted as a task. It first requires the service to be initialized. It then resolves the
 * package for the uid and reads the stored permission. Only when
 * KitAssistantUtils.isNeedCheckPermissionFromNet says so does it query the network synchronously
 * and refresh the package cache with the reply. The result is a ResultCode, or null when the
 * stored lookup gives nothing and no network check follows.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.concurrent.Callable;

public final class PermissionCheckCallable implements Callable {
    public final Context context;
    public final int uid;
    public final String scope;

    public PermissionCheckCallable(Context context2, int uid2, String scope2) {
        this.context = context2;
        this.uid = uid2;
        this.scope = scope2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context2 = this.context;
        int uid2 = this.uid;
        String scope2 = this.scope;
        LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->Callable start");
        ResultCode result = null;
        // Stays zero when the stored lookup returns no pair, and is then passed as such to
        // isNeedCheckPermissionFromNet.
        long permissionValueFromDb = 0L;
        if (!KitInitState.isInitialized(context2)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->service sdk uninit and return ERROR_SERVICE_UNAVAILABLE.");
            result = ResultCode.ERROR_SERVICE_UNAVAILABLE;
        } else {
            PackageInfoEntity packageInfoEntity = KitAssistantUtils.getPackageInfoEntityByUid(context2, uid2);
            if (packageInfoEntity == null) {
                // The uid check changes only the logging; a missing package gives ERROR_PACKAGE
                // either way.
                if (KitAssistantUtils.isWithinLimit(uid2)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->can not check permission for system uid.");
                }
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->get package info by uid is null.");
                result = ResultCode.ERROR_PACKAGE;
            } else {
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->package = " + packageInfoEntity + "; scope = " + scope2);
                Pair permissionInfoFromDB = KitAssistantUtils.checkPermissionFromDB(context2, packageInfoEntity, scope2);
                if (permissionInfoFromDB != null) {
                    result = (ResultCode) permissionInfoFromDB.first;
                    permissionValueFromDb = (Long) permissionInfoFromDB.second;
                }
                if (KitAssistantUtils.isNeedCheckPermissionFromNet(result, permissionValueFromDb)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionSync--->checkPermissionFromDB is null and start checkPermissionFromNet.");
                    // Any scheduled refresh job for this package is cancelled before the
                    // synchronous query replaces it.
                    JobHelper.cancelRefreshJob(context2, packageInfoEntity);
                    NetPermissionQuery netPermissionQuery = new NetPermissionQuery(context2, packageInfoEntity);
                    // A null response is handled below as a network failure.
                    BaseResponseEntity queryPermissionFromNetSync = (BaseResponseEntity) KitAssistantUtils.submitTask(netPermissionQuery, 0L, true);
                    StringBuilder sb = new StringBuilder();
                    sb.append("checkPermissionFromNet--->queryPermissionFromNetSync response = ");
                    JsonUtil.toJson(queryPermissionFromNetSync);
                    sb.append("not print");
                    LogUtil.info("KitAssistantService_7.0.3.300", sb.toString());
                    if (queryPermissionFromNetSync != null) {
                        if (queryPermissionFromNetSync.isSuccess()) {
                            // On success, the permission entity from the server is checked against
                            // the requested scope; otherwise the server's result code is mapped to
                            // a ResultCode.
                            result = KitAssistantUtils.checkScopePermission(packageInfoEntity, (PackagePermissionEntity) queryPermissionFromNetSync.getResult(), scope2);
                        } else {
                            result = KitAssistantUtils.toResultCode(queryPermissionFromNetSync.getResultCode());
                        }
                    } else {
                        // With no response, the result is ERROR_NETWORK and a later refresh of
                        // this package's permission is requested.
                        result = ResultCode.ERROR_NETWORK;
                        KitAssistantUtils.retryRefreshPackagePermission(context2, packageInfoEntity, "4");
                    }
                    // The cache refresh runs for every network query, including null or failed
                    // responses.
                    KitAssistantUtils.refreshPackageCache(context2, queryPermissionFromNetSync, packageInfoEntity);
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionFromNet--->result = " + result);
                }
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionSync--->checkPermissionSync result = " + result);
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->package = " + packageInfoEntity + " and scope = " + scope2 + ", result = " + result);
            }
        }
        LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->Callable end");
        return result;
    }
}
