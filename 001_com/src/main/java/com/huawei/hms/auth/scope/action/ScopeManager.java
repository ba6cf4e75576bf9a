/*
 * Serves as the process-wide entry point for scope queries and holds the one ScopeCache it
 * delegates to. getScope makes sure a scope is present: it blocks on a server fetch when nothing
 * is cached and refreshes in the background when the copy is expired. Certificate checks compare
 * the calling package's signing fingerprint with the list stored in the scope, and adjust the
 * scope's expiry setting on failure or success. Permission checks read the cached scope and, at
 * most once per six hours per app, start a background refresh if that scope has expired.
 */
package com.huawei.hms.auth.scope.action;

import android.text.TextUtils;

import com.huawei.hms.analytics.Tracker;
import com.huawei.hms.auth.scope.bean.AppScope;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hms.support.api.entity.auths.AppAuthInfo;
import com.huawei.hms.support.api.entity.auths.AuthRequ;
import com.huawei.hms.support.api.entity.auths.ClearAuthRequ;
import com.huawei.hms.support.logs.HMSLogh;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScopeManager {
    private static final String TAG = "ScopeManager";
    /**
     * 360 * 60 * 1000 = 21600000 ms, six hours: the minimum gap between expiry checks for one app
     * in checkPermission.
     */
    private static long CONSTANT_TIME = 360 * 60 * 1000L;
    private final ScopeCache mScopeCache;
    private static ScopeManager instance;
    /**
     * App ID to the time of its last expiry check in checkPermission; as a ConcurrentHashMap,
     * single get and put calls need no extra lock.
     */
    private Map<String, Long> map =  new ConcurrentHashMap<>();
    static {
        // Created eagerly when the class initializes, so getInstance needs no locking.
        instance = new ScopeManager();
    }

    private ScopeManager() {
        mScopeCache = new ScopeCache();
    }

    public static ScopeManager getInstance() {
        return instance;
    }

    public ScopeCache getScopeCache() {
        return mScopeCache;
    }

    public int getScope(String appID, boolean checkPerm, String reqType, String pkgName, String sessionId) {
        // Returns 907135000 for an empty appID and the blocking fetch's code when nothing is
        // cached. Otherwise returns 0, including when an expired copy is only being refreshed in
        // the background.
        if (TextUtils.isEmpty(appID)) {
            HMSLogh.i(TAG, "Get scope fail, appId is empty");
            return 907135000;
        }
        AppScope appScope = mScopeCache.getAppScope(appID);
       if (appScope == null) {
            HMSLogh.i(TAG, "Get scope from cache is null");
            return OpenGWTask.invokeOpenGW(appID, checkPerm, true, reqType, pkgName, sessionId);
        } else if (ScopeCache.isExpired(appScope)) {
            // Obtain the scope from the network when the cache is expired.
            HMSLogh.i(TAG, "Get scope from cache is expired");
            OpenGWTask.invokeOpenGWAsyn(appID, checkPerm, false, reqType, pkgName, sessionId);
        }
        return 0;
    }

    /**
     * Check the client certificate fingerprint.
     *
     * @param appId App ID.
     * @param pkgName Package name.
     * @return result of checking certificate fingerprint.
     */
    public  int checkCertFingerprint(String appId, String pkgName, String reqType, String sessionId) {
        // Returns 907135001 when the package fingerprint can't be read or no scope is available
        // after getScope. Otherwise returns getScope's own nonzero code, or else the result of
        // comparing fingerprints.
        HMSLogh.i(TAG, "checkCertFingerprint, appID:" + appId + ", packageName:" + pkgName);

        String certFingerprint = PackageUtils.getPackageFingerprint(AppContext.getCoreBaseContext(), pkgName);
        if (TextUtils.isEmpty(certFingerprint)) {
            HMSLogh.d(TAG, "Failed to get signature of app " + pkgName);
            Tracker.getInstance().report(907135001, appId, reqType, 10005, TAG,
                    "Failed to get signature of app " + pkgName);
            return 907135001;
        }

        int errCode = getScope(appId, false, reqType, sessionId, pkgName);
        if (errCode != 0) {
            HMSLogh.e(TAG, "Failed to get scopes, errorCode: " + errCode);
            return errCode;
        }
        // Read again because getScope reports only a status; after a blocking fetch, this read is
        // where the new scope is picked up.
        AppScope appScope = mScopeCache.getAppScope(appId);
        if (appScope == null)  {
            HMSLogh.i(TAG, "scope from cache is null");
            return 907135001;
        }

        // check certificate
        return checkCertFingerprint(appScope, certFingerprint);
    }

    private int checkCertFingerprint(AppScope appScope, String certFingerprint) {
        // An empty stored value fails at once with 6003.
        if (TextUtils.isEmpty(appScope.getCertFingerprint())) {
            HMSLogh.e(TAG, "check certFingerprint failed, certFingerprint be checked is: "
                    + certFingerprint + " ,certFingerprint of " + appScope.getAppID() + " is: " + appScope.getCertFingerprint());
            changeCacheExpiryTimestamp(appScope);
            return 6003;
        }
        // The stored value is a semicolon-separated list, and any exact match passes. E.g. stored
        // "AA;BB" and cert "BB": split gives [AA, BB], the second item matches, and the method
        // returns 0.
        String[] md5Finger = appScope.getCertFingerprint().split(";");
        for (String item : md5Finger) {
            if (certFingerprint.equals(item)) {
                resetCacheExpiryTimestamp(appScope);
                return 0;
            }
        }
        HMSLogh.e(TAG, "check certFingerprint failed, certFingerprint be checked is: "
                + certFingerprint + " ,certFingerprint of " + appScope.getAppID() + " is: " + appScope.getCertFingerprint());
        // modify cache timestamp
        changeCacheExpiryTimestamp(appScope);
        return 6003;
    }

    /**
     * When the certificate verification fails, change the cache time.
     *
     * @param appScope Scope repository.
     */
    private void changeCacheExpiryTimestamp(AppScope appScope) {
        // The guard applies the change once: while the scope already reports isVerifyFailedCache,
        // repeated failures neither change it again nor rewrite the cache.
        if (!appScope.isVerifyFailedCache()) {
            HMSLogh.i(TAG, "changeCacheExpiryTimestamp");
            appScope.changeCacheExpiryTimestamp();
            // Written to memory and to the DE copy, so the changed expiry setting survives a
            // reload from file.
            mScopeCache.addScope(appScope);
        }
    }

    /**
     * Reset the buffer time after the check is successful.
     *
     * @param appScope Scope repository.
     */
    private void resetCacheExpiryTimestamp(AppScope appScope) {
        // Counterpart of changeCacheExpiryTimestamp: the scope is rewritten only when it is not
        // already on its default cache setting.
        if (!appScope.isDefaultCache()) {
            HMSLogh.i(TAG, "resetCacheExpiryTimestamp");
            appScope.resetCacheExpiryTimestamp();
            mScopeCache.addScope(appScope);
        }
    }

    /**
     * Update the authorized information.
     *
     * @param authInfo Huawei account authorized information.
     * @return  authorization result.
     */
    public int updateAuthorization(AppAuthInfo authInfo) {
        HMSLogh.i(TAG, "updateAuthorization, info: " + authInfo);
        return mScopeCache.updateAppScope(authInfo);
    }

    /**
     * Cancel the authorization of the Scope.
     *
     * @param req Cancel the authorized request information.
     * @return  authorization result.
     */
    public int clearAuthorization(ClearAuthRequ req) {
        HMSLogh.i(TAG, "clearAuthorization, info:" + req.toString());
        return mScopeCache.clearAuthorization(req);
    }

    public int checkPermission(String appID, String permission, String subScope, String pkgName, String sessionId) {
        // Defaults checkExpiredTime to 1.
        return checkPermission(appID, permission, 1, subScope, pkgName, sessionId);
    }

    public int checkPermission(String appID, String permission, int checkExpiredTime, String subScope, String pkgName, String sessionId) {
        // Defaults productID to null.
        return checkPermission(appID, permission, checkExpiredTime, subScope, pkgName, sessionId, null);
    }
    /**
     * Check application permissions
     *
     * @param appID Application ID
     * @param permission Permission
     * @param checkExpiredTime Indicates whether to check the validity period.
     * @return Corresponding value or error code
     */
    public int checkPermission(String appID, String permission, int checkExpiredTime, String subScope, String pkgName, String sessionId, String productID) {
        // Returns 6002 when no scope is cached, otherwise the result of AppScope.checkPermission.
        HMSLogh.d(TAG, "checkPermission, appID:" + appID + ", permission:" + permission + ", checkExpiredTimeFlag:"
                + checkExpiredTime);

        AppScope appScope = mScopeCache.getAppScope(appID);
        if (appScope == null) {
            HMSLogh.e(TAG, "checkPermission failed, get scope of " + appID + " is null");
            return 6002;
        }

        Long lastRequestTime = map.get(appID);
        // Limits the expiry check to once per six hours per app, and Math.abs lets a clock set
        // backwards reopen the check too. E.g. last check at T, now T+3600000: the gap is below
        // 21600000, so the check is skipped.
        if (lastRequestTime == null || Math.abs(System.currentTimeMillis() - lastRequestTime) > CONSTANT_TIME) {
            // The time is recorded before the refresh starts, so a failing refresh is not retried
            // within the window.
            map.put(appID, System.currentTimeMillis());
            if (ScopeCache.isExpired(appScope)) {
                OpenGWTask.invokeOpenGWAsyn(appScope.getAppID(), false, false, subScope, pkgName, sessionId);
                // The refresh is asynchronous, so this read may still return the expired copy,
                // which is then used for the check.
                appScope = mScopeCache.getAppScope(appScope.getAppID());
                if (appScope == null) {
                    HMSLogh.e(TAG, "isExpired, checkPermission failed, get scope of " + appID + " is null");
                    return 6002;
                }
            }
        }

        return appScope.checkPermission(permission, checkExpiredTime, productID);
    }

    /**
     * Obtain the permission description of the requesting application.
     *
     * @param request HuaweiApiClient a request for accessing the Huawei account service.
     * @return  specified application permission description.
     */
    public AppScope getAppAuthInfo(AuthRequ request) {
        HMSLogh.i(TAG, "getAppAuthInfo, appID:" + request.getAppID());

        return mScopeCache.getAppScope(request.getAppID());
    }

    public AppScope getAppScope(String appID)  {
        HMSLogh.i(TAG, "getAppScope, appID:" + appID);

        return mScopeCache.getAppScope(appID);
    }
}
