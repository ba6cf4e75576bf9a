/*
 * Answers permission, app-association and signing-certificate checks for apps by reading each
 * app's scope data through one ScopeCache, which looks in memory first and then in a cache file.
 * When no scope is cached, OpenGWTask loads it synchronously and the result is read back from the
 * cache. When the cached scope has expired, OpenGWTask refreshes it in the background and the
 * stale copy is used for the current answer. Every check returns an int code, with 0 for success.
 * Certificate checks also move the app's cache expiry and persist the scope, and checkPermission
 * keeps per-app timestamps that limit how often expiry is examined.
 */
package com.hihonor.cloudservice.auth.scope.action;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.bean.AppScope;
import com.hihonor.cloudservice.auth.scope.bean.Scope;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.cloudservice.support.api.entity.auths.AuthRequ;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScopeManager {
    private static final String TAG = "ScopeManager";

    /**
     * Eager singleton created when the class loads, so getInstance never returns null.
     */
    private static ScopeManager instance = new ScopeManager();

    /**
     * All calls share this one cache; its in-memory map is guarded by its own synchronized
     * methods, not by this class.
     */
    private final ScopeCache mScopeCache = new ScopeCache();

    /**
     * 1000 * 60 * 60 * 6 = 21,600,000 ms, which is six hours: the shortest gap between two expiry
     * checks for the same app in checkPermission.
     */
    private static long CONSTANT_TIME = 1000 * 60 * 60 * 6;

    public static final String PREFIX_MCP_RELATION_PERMISSION = "com.hihonor.account.mcp.relation.";

    /**
     * App ID to the time in millis of the last expiry check; a concurrent map because
     * checkPermission is not synchronized.
     */
    private Map<String, Long> map = new ConcurrentHashMap<>();

    private ScopeManager() {
    }

    /**
     * Returns early when the scope already reports isVerifyFailedCache(). Otherwise it adjusts the
     * expiry, and addScope writes the scope to memory and file and broadcasts APP_SCOPE_CHANGE.
     */
    private void changeCacheExpiryTimestamp(AppScope mAppScope) {
        if (mAppScope.isVerifyFailedCache()) {
            return;
        }
        LogX.i(TAG, "changeCacheExpiryTimestamp", true);
        mAppScope.changeCacheExpiryTimestamp();
        mScopeCache.addScope(mAppScope);
    }

    public static ScopeManager getInstance() {
        return instance;
    }

    /**
     * Counterpart of changeCacheExpiryTimestamp: it does nothing when the scope reports
     * isDefaultCache(), and otherwise restores the expiry and persists it the same way.
     */
    private void resetCacheExpiryTimestamp(AppScope mAppScope) {
        if (mAppScope.isDefaultCache()) {
            return;
        }
        LogX.i(TAG, "resetCacheExpiryTimestamp", true);
        mAppScope.resetCacheExpiryTimestamp();
        mScopeCache.addScope(mAppScope);
    }

    /**
     * Order matters: the installed package's fingerprint is read first, then the scope is loaded,
     * then the cache is read again and compared. A missing signature ends early without any
     * network load.
     */
    public int checkCertFingerprint(String appID, String packageName, String language, String size) {
        LogX.i(TAG, "checkCertFingerprint, appID:" + appID + ", packageName:" + packageName,
                true);
        String signature = PackageUtils.getPackageFingerprint(AppContext.getCoreBaseContext(),
                packageName);
        if (TextUtils.isEmpty(signature)) {
            LogX.d(TAG, "Failed to get signature of app " + packageName, true);
            // The failure is reported to the tracker with the same code that the method returns.
            BaseBuilder extBuilder =
                    new ErrorMaintenanceBuilder()
                            .withParams(
                                    907135001,
                                    appID,
                                    language,
                                    10005,
                                    TAG,
                                    "Failed to get signature of app " + packageName)
                            .build();
            TrackerHandler.getInstance().track(extBuilder);
            return 907135001;
        }
        // isHasRelation is false here; when nothing is cached, this call blocks on the synchronous
        // network load before the cache is read again below.
        int errCode = getScope(appID, false, language, size, packageName);

        if (errCode != 0) {
            LogX.e(TAG, "Failed to get scopes, errorCode: " + errCode, true);
            return errCode;
        }

        AppScope appScope = mScopeCache.getAppScope(appID);
        // The scope can still be null if the load returned 0 but nothing reached memory or file.
        if (appScope == null) {
            LogX.i(TAG, "scope from cache is null", true);
            return 907135001;
        }

        return checkCertFingerprint(appScope, signature);
    }

    /**
     * Loads the scope with isHasRelation true, then requires the scope string as a key of the
     * permission map. An absent scope or key gives 6002, and a null or empty map gives 6004.
     * Example: map keys {a, b} and scope "c" give 6002.
     */
    public int checkMcpPermission(String appId, String scope, String lang, String versionCode, String pkgName) {
        int errorCode = 0;
        int errCode = getScope(appId, true, lang, versionCode, pkgName);

        if (errCode != 0) {
            LogX.e(TAG, "Failed to get scopes, errorCode: " + errCode, true);
            return errCode;
        }

        AppScope appScope = mScopeCache.getAppScope(appId);
        if (appScope == null) {
            LogX.e(TAG, "checkMcpPermission failed, get scope of " + appId
                + " is null", true);
            return 6002;
        }

        Map<String, Scope> appPermissionMap = appScope.getPermissionMap();

        if (appPermissionMap != null && appPermissionMap.size() > 0) {
            if (!appPermissionMap.containsKey(scope)) {
                errorCode = 6002;
            }
        } else {
            errorCode = 6004;
        }
        return errorCode;
    }

    public int checkPermission(String appID, String scope, String language, String size, String pkgName) {
        // Fixes restrained to 1 and passes no certificate fingerprint.
        return checkPermission(appID, scope, 1, language, size, pkgName);
    }

    public int clearAuthorization(ClearAuthRequ info) {
        LogX.i(TAG, "clearAuthorization, info:" + info.toString(), true);
        return mScopeCache.clearAuthorization(info);
    }

    public AppScope getAppAuthInfo(AuthRequ info) {
        LogX.i(TAG, "getAppAuthInfo, appID:" + info.getAppID(), true);
        return mScopeCache.getAppScope(info.getAppID());
    }

    public AppScope getAppScope(String appID) {
        LogX.i(TAG, "getAppScope, appID:" + appID, true);
        return mScopeCache.getAppScope(appID);
    }

    /**
     * Obtain the permission set of an app from the local cache.
     * If the local cache is empty, it is loaded from the network synchronously;
     * if the cache is expired, it is refreshed from the network asynchronously.
     * @param hostAppId app ID
     * @return 0 on success, otherwise an error code
     */
    public int getScope(String hostAppId, boolean isHasRelation, String language, String versionCode, String pkgName) {
        // An empty ID fails with 907135000 before the cache is touched.
        if (TextUtils.isEmpty(hostAppId)) {
            LogX.i(TAG, "Get scope fail, appId is empty", true);
            return 907135000;
        }
        AppScope appScope = mScopeCache.getAppScope(hostAppId);

        if (appScope == null) {
            // 先同步后异步,网络已经同步获取权限列表数据
            LogX.i(TAG, "Get scope from cache is null", true);
            // isHasRelation goes in the argument slot that ScopeCache.onConnected fills with isH5,
            // and the load's return value becomes this method's result, so a failed load surfaces
            // to the caller.
            return OpenGWTask.invokeOpenGW(hostAppId, isHasRelation, true, language, versionCode, pkgName);
        } else if (ScopeCache.isExpired(appScope)) {
            // 不同步
            LogX.i(TAG, "Get scope from cache is expired", true);
            // The result of the background refresh is not awaited, so the method falls through to
            // 0 and callers keep using the expired scope.
            OpenGWTask.invokeOpenGWAsyn(hostAppId, isHasRelation, false, language, versionCode, pkgName);
        }

        return 0;
    }

    /**
     * Checks that the sub app's permissions list the host. The sub app's scope is loaded, and its
     * map must contain the relation prefix followed by hostId. Example: hostId "123" needs the key
     * "com.hihonor.account.mcp.relation.123", and its absence gives 6008.
     */
    public int hasAppIdAssociate(String hostId, String subAppId, String lang, String versionCode, String pkgName) {
        int errcode = 0;
        // 获取子权限
        int errCode = getScope(subAppId, true, lang, versionCode, pkgName);
        if (errCode != 0) {
            LogX.e(TAG, "hasAppIdAssociate Failed to get scopes, errorCode: " + errCode, true);
            return errCode;
        }

        AppScope subAppScope = mScopeCache.getAppScope(subAppId);

        // 从webapi拉取权限数据失败或者未查到权限数据
        if (subAppScope == null) {
            LogX.e(TAG, "hasAppIdAssociate failed, get subScope of " + subAppId + " is null",
                true);
            return 6002;
        }

        Map<String, Scope> subPermissionMap = subAppScope.getPermissionMap();

        // 子权限在本地的缓存不为空或者不唯空
        if (subPermissionMap != null && subPermissionMap.size() > 0) {
            // The literal text equals PREFIX_MCP_RELATION_PERMISSION, so a change to one must be
            // matched in the other.
            if (!subPermissionMap.containsKey("com.hihonor.account.mcp.relation." + hostId)) {
                LogX.e(TAG, "hasAppIdAssociate Failed host not exist", true);
                errcode = 6008;
            }
        } else {
            LogX.e(TAG, "hasAppIdAssociate Failed to subPermissionMap is null or size<=0", true);
            // A null or empty map gives 6004, which is distinct from 6008, where a map exists but
            // lacks the host key.
            errcode = 6004;
        }

        return errcode;
    }

    public boolean isHasScopeFromFile(String appID) {
        LogX.i(TAG, "isHasScopeFromFile, appID:" + appID, true);
        return mScopeCache.isHasScopeFromFile(appID);
    }

    public AppScope onConnected(String appID, boolean isH5, String language, String versionCode, String pkgName) {
        LogX.i(TAG, "onConnected, appID:" + appID, true);
        return mScopeCache.onConnected(appID, isH5, language, versionCode, pkgName);
    }

    /**
     * Interface for managing the callback for successful loading
     */
    public synchronized void onLoadingCompleted(String appID, String certFingerprints, Map<String, Scope> permissionMap,
        String venderCode, boolean isH5, boolean writeToMemory, String serverDate, String expireDate) {
        LogX.i(TAG, "onLoadingCompleted, appID:" + appID, true);
        mScopeCache.onLoadingCompleted(appID, certFingerprints, permissionMap, venderCode, isH5, writeToMemory,
            serverDate, expireDate);
    }

    public void removeAllScopeFromMemory() {
        LogX.i(TAG, "removeAllScopeFromMemory", true);
        mScopeCache.removeAllScopeFromMemory();
    }

    public void removeScopeFromMemory(String appID) {
        LogX.i(TAG, "removeScopeFromMemory, appID:" + appID, true);
        mScopeCache.removeScopeFromMemory(appID);
    }

    public int updateAuthorization(AppAuthInfo info) {
        LogX.i(TAG, "updateAuthorization, info: " + info, true);
        return mScopeCache.updateAppScope(info);
    }

    public int checkPermission(String appID, String permission, int restrained, String language, String size,
        String pkgName) {
        // Passes a null fingerprint, leaving AppScope.checkPermission to decide how it treats a
        // missing certificate.
        return checkPermission(appID, permission, restrained, language, size, pkgName, null);
    }

    /**
     * Only reads the cache and never performs a blocking load, so an uncached app fails at once
     * with 6002. A stale scope triggers a background refresh at most once per six hours per app.
     */
    public int checkPermission(String appID, String permission, int restrained, String language, String size,
        String pkgName, String certFingerprint) {
        LogX.d(TAG, "checkPermission, appID:" + appID + ", permission:" + permission
            + ", checkExpiredTimeFlag:" + restrained, true);
        AppScope mAppScope = mScopeCache.getAppScope(appID);

        // the app has no any permission info
        if (mAppScope == null) {
            LogX.e(TAG, "checkPermission failed, get scope of " + appID + " is null", true);
            return 6002;
        }

        // Example: with the last check at time t, a call at t+5h skips the expiry test and a call
        // at t+7h runs it. Math.abs also counts a clock set backwards by more than six hours as
        // elapsed.
        Long startTime = map.get(appID);

        // check the cache at most once per CONSTANT_TIME for each app
        if (startTime == null || Math.abs(System.currentTimeMillis() - startTime) > CONSTANT_TIME) {
            // refresh from network to ensure the timeliness of the cache
            map.put(appID, System.currentTimeMillis());
            if (ScopeCache.isExpired(mAppScope)) {
                // The timestamp is already stored before this refresh, so even a failed refresh
                // leaves the app unchecked for the next six hours.
                OpenGWTask.invokeOpenGWAsyn(mAppScope.getAppID(), false, false, language, size, pkgName);

                // obtain the permission info again
                mAppScope = mScopeCache.getAppScope(mAppScope.getAppID());

                // the app has no any permission info
                if (mAppScope == null) {
                    LogX.e(TAG, "isExpired, checkPermission failed, get scope of " + appID
                        + " is null", true);
                    return 6002;
                }
            }
        }

        // The final decision is AppScope's, using the restrained flag and the optional
        // fingerprint.
        return mAppScope.checkPermission(permission, restrained, certFingerprint);
    }

    /**
     * The stored value is a semicolon-separated list, matched by exact, case-sensitive equality.
     * Example: stored "A;B" and given "B" gives 0 and a reset, while "C" gives 6003 and a change.
     * An empty stored value always gives 6003, and a non-null certFingerprint is needed once any
     * stored entry exists.
     */
    private int checkCertFingerprint(AppScope appScope, String certFingerprint) {
        int errorCode = 6003;
        if (!TextUtils.isEmpty(appScope.getCertFingerprint())) {
            String[] totalCerts = appScope.getCertFingerprint().split(";");
            for (String singleCert : totalCerts) {
                if (certFingerprint.equals(singleCert)) {
                    errorCode = 0;
                    // Only the first match resets and persists the expiry; break stops the scan
                    // there.
                    resetCacheExpiryTimestamp(appScope);
                    break;
                }
            }
        }
        if (errorCode != 0) {
            // shorten the cache expiry after a failed verification
            LogX.e(TAG, "check certFingerprint failed, certFingerprint be checked is: "
                + certFingerprint + " ,certFingerprint of " + appScope.getAppID() + " is: "
                + appScope.getCertFingerprint(), true);
            changeCacheExpiryTimestamp(appScope);
        }
        return errorCode;
    }
}
