package com.hihonor.cloudservice.auth.scope.action;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.bean.AppScope;
import com.hihonor.cloudservice.auth.scope.bean.Scope;
import com.hihonor.cloudservice.auth.scope.util.ScopeAssistant;
import com.hihonor.cloudservice.auth.utils.SerializedObject;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Two-level cache of per-app scopes: an in-memory map checked first, backed by cache files through
 * ScopeAssistant. A scope read from file is copied into memory on first access.
 */
public final class ScopeCache {
    /**
     * Fallback lifetime of 86,400,000 ms (24 h). onLoadingCompleted uses it when the server dates
     * fail to parse or do not give a positive interval.
     */
    private static final long RESTRAIN_CLEAN_TIME = 24 * 3600 * 1000L; // 1 day

    private static final long RESTRAIN_EXPIRED_TIME = 3 * 60 * 1000L; // 3 mins

    private static final String RESTRAIN_CLEAN_KEY = "cleanRestrainTime";

    private static final String CACHE_DIR = "scopecache";

    private static final String CACHE_DIR_V2 = "scopecachev2";

    private static final String TAG = "ScopeCache";

    /**
     * Keyed by appID. Every read or write of this HashMap in this class happens inside a
     * synchronized method, which keeps access serialized on this instance.
     */
    private Map<String, AppScope> scopeMap = new HashMap<>();

    // clear the authorization info stored in a cache file
    private static void deleteFile(File file) {
        // Despite the name, the file is not removed: the stored AppScope has its auth info cleared
        // and is written back to the same path.
        SerializedObject<AppScope> scope;
        try {
            scope = new SerializedObject<>(file.getPath());
            AppScope appScope = scope.read();
            if (appScope != null) {
                appScope.clearAuthInfo();
                scope.write(appScope);
            }
        } catch (Exception ex) {
            // Each failure is only logged, so one unreadable file does not stop purge from
            // processing the remaining files.
            LogX.w(TAG, "clearAuthorization Exception: " + ex.getMessage(), true);
        }
    }

    /**
     * get cache directory
     *
     * @param context context object
     * @param dir cache folder
     * @return String Path of Cache folder
     * @throws IOException ioexc
     */
    private static String getCacheDir(Context context, String dir) throws IOException {
        // cache dir
        File cacheDir = context.getCacheDir();
        // Callers must handle null; purge then skips the directory entirely.
        if (null == cacheDir) {
            return null;
        }

        // create the folder if it does not exist yet
        File dirCache = new File(cacheDir.getPath() + File.separator + dir + File.separator);
        if (!dirCache.exists()) {
            // A failed mkdir is only logged and the path is still returned; listing it later
            // yields null, which purge tolerates.
            if (!dirCache.mkdir()) {
                LogX.e(TAG, "getCacheDir, mkdir " + dir + " failed!", true);
            }
        }

        // The trailing separator lets callers append file names directly.
        return dirCache.getCanonicalPath() + File.separator;
    }

    /**
     * determine whether relevant cache information is expired
     *
     * @param scope Application Cache Information
     * @return true Expired, false No expired
     */
    public static boolean isExpired(AppScope scope) {
        // Calculate the time difference between the current time and the time of obtaining
        // the authorization information（ms）
        long interval = System.currentTimeMillis() - scope.getTimestamp();
        long cacheExpiryTimestamp = scope.getCacheExpiryTimestamp();
        // The entry is fresh only for 0 <= interval < expiry. For example, timestamp 1,000, now
        // 4,000 and expiry 5,000 give an interval of 3,000, so it is not expired. A negative
        // interval, where the stored time is ahead of the clock, counts as expired.
        if ((interval < cacheExpiryTimestamp) && (interval >= 0)) {
            return false;
        }
        LogX.i(TAG, "isExpired, appID: " + scope.getAppID()
            + ", cacheExpiryTimestamp: " + cacheExpiryTimestamp + ", interval: " + interval, true);
        return true;
    }

    private AppScope loadFromFile(String appID) {
        return ScopeAssistant.loadFromFile(appID);
    }

    private synchronized AppScope loadFromMemory(String appID) {
        LogX.d(TAG, "scope loaded from cache, appID:" + appID, true);
        return scopeMap.get(appID);
    }

    /**
     * If the directory cannot be resolved because of an IOException or a null cache dir, nothing
     * is cleared and no error reaches the caller.
     */
    private void purge(String cache) {
        String dir = null;

        try {
            dir = getCacheDir(AppContext.getCoreBaseContext(), cache);
        } catch (IOException ioe) {
            LogX.i(TAG, "get Cache dir exception:" + ioe.getMessage(), true);
        }

        if (dir != null) {
            File[] files = new File(dir).listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    private synchronized void writeToMemory(String appID, AppScope scope) {
        LogX.i(TAG, "write scope in memory:" + appID, true);
        // A null scope is ignored, so the map never holds null values.
        if (null != scope) {
            scopeMap.put(appID, scope);
        }
    }

    public void addScope(AppScope scope) {
        addScope(scope, true);
    }

    /**
     * Types 0 and 2 clear one app and return 6002 if it has no scope. Any other type clears all
     * apps and always returns 0.
     */
    public synchronized int clearAuthorization(ClearAuthRequ info) {
        LogX.i(TAG, "clearAuthorization, appID:" + info.getAppID() + ", type = " + info.getType()
            + ", account = " + info.getAccountIndex(), true);
        int errorCode = 0;
        // Delete the authorization information of the specified application.
        if ((info.getType() == 0) || (info.getType() == 2)) {
            AppScope appScope = getAppScope(info.getAppID());
            if (appScope == null) {
                errorCode = 6002;
            } else {
                // update auth info
                appScope.clearAuthInfo(info);
                // write cache to file
                ScopeAssistant.writeToFile(appScope);
                //Data Synchronous Sending Broadcast
                DataSyncHelper.notify(ApplicationContext.getInstance().getContext(),
                    DataSyncReason.APP_SCOPE_CHANGE, info.getAppID());
            }
        } else {
            // Delete the authorization information of all applications.
            if (TextUtils.isEmpty(info.getAccountIndex())) {
                // purge cache dir
                purge(CACHE_DIR);
                // The files are cleared only when no account index is given. The in-memory objects
                // below are cleared with the request in either case.
                purge(CACHE_DIR_V2);

                // delete cache file
                ScopeAssistant.purge();
            }

            // clear the auth info of the objects in memory
            for (AppScope scope : scopeMap.values()) {
                scope.clearAuthInfo(info);
            }
            // Data Synchronous Sending Broadcast
            DataSyncHelper.notify(ApplicationContext.getInstance().getContext(), DataSyncReason.ALL_APP_SCOPE_CHANGE);
        }

        return errorCode;
    }

    /**
     * Not synchronized as a whole. The memory lookup and the file write-back each take the lock
     * separately.
     */
    public AppScope getAppScope(String appID) {
        AppScope scope = loadFromMemory(appID);
        if (scope == null) {
            LogX.i(TAG, "scope loaded from memory is null", true);
            scope = loadFromFile(appID); // load scope object from cache file
            if (scope != null) {
                LogX.i(TAG, "scope loaded from file succ, appID:" + appID, true);
                writeToMemory(appID, scope);
            }
        }
        return scope;
    }

    public boolean isHasScopeFromFile(String appID) {
        return ScopeAssistant.isHasScopeFromFile(appID);
    }

    /**
     * An empty appID returns null without any network call.
     */
    public AppScope onConnected(String appID, boolean isH5, String lang, String version, String packageName) {
        LogX.i(TAG, "onConnected, appID:" + appID, true);
        boolean getFromWeb = false;
        if (TextUtils.isEmpty(appID)) {
            LogX.e(TAG, "onConnected fail, appId is empty", true);
            return null;
        }

        AppScope scope = getAppScope(appID);
        if (scope == null) {
            // only get initial info from web
            OpenGWTask.invokeOpenGW(appID, isH5, true, lang, version, packageName);
            getFromWeb = true;
        } else if (isExpired(scope)) {
            // asynchronous refreshing data from web
            OpenGWTask.invokeOpenGWAsyn(appID, isH5, false, true, lang, version, packageName);
        }
        // After a synchronous fetch the cache is read again, so the result is whatever the fetch
        // stored and may still be null. An expired scope is returned stale while the async refresh
        // runs.
        return getFromWeb ? getAppScope(appID) : scope;
    }

    /**
     * process after loading data from network succeeded
     *
     * @param appID app ID
     * @param certFingerprints certFingerprints
     * @param permissionMap authinfo
     * @param venderCode vender code
     * @param isH5 isH5
     * @param addToMemory whether write to memory
     * @param serverDate header date
     * @param expireDate expireDate
     */
    public synchronized void onLoadingCompleted(String appID, String certFingerprints,
        Map<String, Scope> permissionMap, String venderCode,
        boolean isH5, boolean addToMemory, String serverDate, String expireDate) {
        LogX.i(TAG, "Load scope from network completed, appID:" + appID, true);
        // Only the memory map is consulted. A scope that exists only on file is replaced by a new
        // object, not updated in place.
        AppScope appScope = scopeMap.get(appID);

        // parseScope defaultExpiredTime by serverData and expireData
        long defaultExpiredTime = RESTRAIN_CLEAN_TIME;
        // Local instance because SimpleDateFormat is not thread-safe. Locale.ROOT keeps the
        // English day and month names parseable on any device locale.
        SimpleDateFormat formatter =
            new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.ROOT);
        try {
            // Both dates are parsed the same way, so only their difference matters. For example,
            // expireDate 2 h after serverDate gives 7,200,000 ms.
            long interval = formatter.parse(expireDate).getTime() - formatter.parse(serverDate).getTime();
            // A zero or negative interval keeps the 24 h default.
            if (interval > 0) {
                defaultExpiredTime = interval;
            }
        } catch (ParseException e) {
            LogX.d(TAG, "time parse exception whill us 24H", true);
        }
        if (appScope != null) {
            appScope.setCertFingerprint(certFingerprints);
            appScope.setPermissionMap(permissionMap);
            appScope.setVenderCode(venderCode);
            // update cacheExpireTimeStamp.
            appScope.setTimestamp(System.currentTimeMillis());
        } else {
            appScope = new AppScope();
            appScope.setAppID(appID);
            appScope.setPermissionMap(permissionMap);
            appScope.setCertFingerprint(certFingerprints);
            appScope.setVenderCode(venderCode);
        }
        // save defaultExpiredTime for each app
        appScope.setDefaultExpiredTime(defaultExpiredTime);
        // reset timestamp from interface data each time
        appScope.resetCacheExpiryTimestamp();
        appScope.setH5(isH5);

        // cache appScope object

        addScope(appScope, addToMemory);
    }

    public synchronized void removeAllScopeFromMemory() {
        LogX.d(TAG, "remove all scope remove from cache", true);
        scopeMap.clear();
    }

    public synchronized void removeScopeFromMemory(String appID) {
        LogX.d(TAG, "remove scope from cache, appID:" + appID, true);
        scopeMap.remove(appID);
    }

    public synchronized int updateAppScope(AppAuthInfo info) {
        LogX.i(TAG, "update Scope, appid:" + info.getAppID(), true);
        AppScope appScope = getAppScope(info.getAppID());
        if (appScope == null) {
            // 6002 means the app has no cached scope. Nothing is written or broadcast in that
            // case.
            return 6002;
        }

        // update auth info
        appScope.updateAuthInfo(info);

        // write cache
        ScopeAssistant.writeToFile(appScope);

        // Data Synchronous Sending Broadcast
        DataSyncHelper.notify(ApplicationContext.getInstance().getContext(),
            DataSyncReason.APP_SCOPE_CHANGE, info.getAppID());
        return 0;
    }

    /**
     * A null scope is ignored. Otherwise the file write and the broadcast always happen, and
     * memory is updated only if requested.
     */
    public void addScope(AppScope scope, boolean addToMemory) {
        if (scope != null) {
            LogX.i(TAG, "ready to add scope in memory and cache file. appid: " + scope.getAppID(), true);

            // memory
            if (addToMemory) {
                writeToMemory(scope.getAppID(), scope);
            }

            // cache file
            ScopeAssistant.writeToDE(scope);
            // Data Synchronous Sending Broadcast
            DataSyncHelper.notify(ApplicationContext.getInstance().getContext(), DataSyncReason.APP_SCOPE_CHANGE,
                scope.getAppID());
        }
    }
}
