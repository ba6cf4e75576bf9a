/*
 * Exposes the permission-check interface as a bound Android service: onBind hands out one Stub
 * implementation that answers each call for the calling app. The synchronous methods delegate to
 * KitAssistantUtils, either directly or by submitting a task through submitTask, and return its
 * result. The async methods first check that the SDK is initialized and that appId resolves to a
 * package, then answer through the supplied callback, either at once or later from a task on the
 * shared executor. onCreate sets up the app context, queues SDK initialization on that executor
 * and starts periodic work. Each of the six interface methods logs the caller's package name,
 * resolved from the Binder calling uid.
 */
package com.hihonor.kitassistant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.JsonUtil;
import unnamed.Sanitizer;
import unnamed.KitAssistantUtils;
import unnamed.ExecutorHolder;
import unnamed.Strings;
import unnamed.CheckPermissionsAsyncTask;
import unnamed.CheckPermissionsTask;
import unnamed.GetAppInfoTask;
import unnamed.KitInitState;

public class KitAssistantService extends Service {
    /**
     * One binder object serves every client, and incoming calls run on Binder threads, so its
     * methods can run at the same time for different callers.
     */
    public final IBinder serviceBinder = new IKitAssistant.Stub() {
        @Override
        public boolean hasPermission(int appId, String scope) {
            // getCallingUid gives the uid of the app making this call, which is logged; the appId
            // argument is passed on separately as the app being checked.
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling hasPermission api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), getCallingUid()))
                    .toString());
            ResultCode result = KitAssistantUtils.checkPermission(getApplicationContext(), appId,
                scope);
            // Only SUCCESS counts as granted; any other code, including null, gives false.
            boolean hasPermission = ResultCode.SUCCESS.equals(result);
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->hasPermission result = " + hasPermission);
            return hasPermission;
        }

        @Override
        public ResultCode checkPermission(int appId, String scope) {
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling checkPermission api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), getCallingUid()))
                    .toString());
            ResultCode result = KitAssistantUtils.checkPermission(getApplicationContext(), appId,
                scope);
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->checkPermission result = " + result);
            // The result may be null; Stub then sends a 0 flag and the client receives null.
            return result;
        }

        @Override
        public void checkPermissionAsync(int appId, String scope,
                IKitAssistantCallback callback) {
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling checkPermissionAsync api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), getCallingUid()))
                    .toString());
            Context context = getApplicationContext();
            try {
                // Before initialization, the callback receives ERROR_SERVICE_UNAVAILABLE. With a
                // null callback the client gets nothing at all, since the call is one-way.
                if (!KitInitState.isInitialized(context)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionAsync--->"
                            + "service sdk uninit and return ERROR_SERVICE_UNAVAILABLE.");
                    if (callback == null) {
                        return;
                    }
                    callback.onPermissionResult(appId, scope, ResultCode.ERROR_SERVICE_UNAVAILABLE);
                    return;
                }
                // appId is used as a uid to find the package record; without one, no permission
                // check is run.
                PackageInfoEntity packageInfo = KitAssistantUtils
                        .getPackageInfoEntityByUid(context, appId);
                if (packageInfo != null) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionAsync--->package = "
                            + packageInfo + "; scope = " + scope);
                    // From here KitAssistantUtils.checkPermissionAsync is responsible for
                    // answering the callback.
                    KitAssistantUtils.checkPermissionAsync(context, packageInfo, appId, scope, callback);
                    return;
                }
                // This check only adds a log line; the ERROR_PACKAGE answer below is sent in both
                // cases.
                if (KitAssistantUtils.isWithinLimit(appId)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->"
                            + "can not check permission for system uid.");
                }
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionAsync--->get package info is null.");
                if (callback == null) {
                    return;
                }
                callback.onPermissionResult(appId, scope, ResultCode.ERROR_PACKAGE);
            } catch (RemoteException e) {
                // A RemoteException raised while calling the client's callback is logged and not
                // thrown on.
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "checkPermissionAsync--->error: " + e);
            }
        }

        @Override
        public List<String> checkPermissions(int appId, List<String> scopes) {
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling checkPermissions api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), getCallingUid()))
                    .toString());
            Context context = getApplicationContext();
            // The task result is cast to a string list and returned as it is; if it is null, Stub
            // sends a null list.
            List<String> permissions = (List<String>) KitAssistantUtils
                    .submitTask(new CheckPermissionsTask(context, appId, scopes), 1L,
                            false);
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->checkPermissions: requestScopes = "
                    + scopes + "; resultScopes = " + permissions);
            return permissions;
        }

        @Override
        public void checkPermissionsAsync(int appId, List<String> scopes,
                ICheckPermissionsCallback callback) {
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling checkPermissionsAsync api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), getCallingUid()))
                    .toString());
            Context context = getApplicationContext();
            try {
                if (!KitInitState.isInitialized(context)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionsAsync--->"
                            + "service sdk uninit and return null.");
                    if (callback == null) {
                        return;
                    }
                    // Here a null scope list tells the callback that no check was done.
                    callback.onCheckPermissionsResult(appId, null);
                    return;
                }
                PackageInfoEntity packageInfoEntityByUid = KitAssistantUtils
                        .getPackageInfoEntityByUid(context, appId);
                if (packageInfoEntityByUid != null) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionsAsync--->package = "
                            + packageInfoEntityByUid + "; scopes = " + scopes);
                    // The stored data is consulted first: a non-null list is delivered at once on
                    // this Binder thread, while null hands the check to CheckPermissionsAsyncTask
                    // on the shared executor, which gets the callback.
                    List<String> checkPermissionsFromDB = KitAssistantUtils
                            .checkPermissionsFromDB(context,
                                    packageInfoEntityByUid, scopes);
                    if (checkPermissionsFromDB != null) {
                        KitAssistantUtils.onCallbackScopes(appId, checkPermissionsFromDB, callback);
                        return;
                    } else {
                        ExecutorService executorService = ExecutorHolder.executor;
                        ExecutorHolder holder = ExecutorHolder.InstanceHolder.instance;
                        CheckPermissionsAsyncTask task = new CheckPermissionsAsyncTask(context,
                                packageInfoEntityByUid, scopes, appId, callback);
                        Objects.requireNonNull(holder);
                        ExecutorHolder.executor.execute(task);
                        return;
                    }
                }
                if (KitAssistantUtils.isWithinLimit(appId)) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->"
                            + "can not check permission for system uid.");
                }
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionsAsync--->get package info is null.");
                if (callback == null) {
                    return;
                }
                // An unknown package is reported the same way as an uninitialized SDK: a null
                // list.
                callback.onCheckPermissionsResult(appId, null);
            } catch (RemoteException e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "checkPermissionAsync--->error: " + e);
            }
        }

        @Override
        public AppInfoEntity getAppInfoWithScope(int appId, String scope) {
            // The caller's uid is read once here and passed to GetAppInfoTask, since getCallingUid
            // gives the caller only on the Binder thread handling this call.
            int callingUid = getCallingUid();
            LogUtil.info("KitAssistantService_7.0.3.300", Strings
                    .newBuilder("KitAssistantService--->calling getAppInfoWithScope api pkgName = ")
                    .append(KitAssistantUtils.getPackageNameByUid(getApplicationContext(), callingUid))
                    .toString());
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->getAppInfoWithScope: appId = "
                    + Sanitizer.mask(String.valueOf(appId)) + "; scope = " + scope);
            Context context = getApplicationContext();
            AppInfoEntity entity = (AppInfoEntity) KitAssistantUtils
                    .submitTask(new GetAppInfoTask(context, callingUid, appId, scope), 1L,
                            false);
            JsonUtil.toJson(entity);
            // the entity itself is kept out of the log
            LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->getAppInfoWithScope result = "
                    + "not print");
            return entity;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->onBind: intent = " + intent);
        // Every bind receives the same binder instance.
        return this.serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->onCreate");
        // Order: the app context is set up first, then KitAssistantManager.init queues SDK
        // initialization on the executor and returns at once, then periodic work is started.
        KitAssistantUtils.initAppContext(this);
        KitAssistantManager.init(this);
        KitAssistantUtils.startPeriodicWork(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        LogUtil.info("KitAssistantService_7.0.3.300",
            "KitAssistantCoreService--->onStartCommand : flag = "
                + flag + "; startId = " + startId);
        // The value from the Service base class is returned unchanged.
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.info("KitAssistantService_7.0.3.300", "KitAssistantService--->onUnbind: intent = " + intent);
        // The base Service returns false here, so onRebind will not be called for later binds.
        return super.onUnbind(intent);
    }
}
