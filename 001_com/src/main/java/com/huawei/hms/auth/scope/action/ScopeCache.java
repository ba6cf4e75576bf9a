/*
 * Keeps each app's authorized scope in a two-level cache: an in-memory map keyed by app ID in
 * front of file storage handled by ScopeAssistant. Reads try memory first, then the file, and a
 * file hit is copied into memory. Scopes that are missing or past their expiry interval are
 * fetched again through OpenGWTask, and onLoadingCompleted merges a network result into the cache.
 * Authorization updates and clears edit the cached scopes and write them to files. A separate map
 * of per-app deadlines, including one entry that schedules a daily sweep, tracks which apps
 * writeRestrain marked in the last three minutes.
 */
package com.huawei.hms.auth.scope.action;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.auth.scope.bean.AppScope;
import com.huawei.hms.auth.scope.bean.Scope;
import com.huawei.hms.auth.scope.util.ScopeAssistant;
import com.huawei.hms.auth.utils.SerializedObject;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.support.api.entity.auths.AppAuthInfo;
import com.huawei.hms.support.api.entity.auths.ClearAuthRequ;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hwid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class ScopeCache {

    /**
     * Window of 180000 ms (three minutes) that writeRestrain adds to the current time to form an
     * app's deadline.
     */
    private static final long RESTRAIN_EXPIRED_TIME = 180000L;

    /**
     * 24 hours in ms, the interval between sweeps of passed entries in restrainMaps.
     */
    private static final long RESTRAIN_CLEAN_TIME = 86400000L;

    /**
     * Reserved key in restrainMaps whose value is the time of the next sweep, not an app deadline.
     */
    private static final String RESTRAIN_CLEAN_KEY = "cleanRestrainTime";

    private static final String TAG = "ScopeCache";

    private static final String CACHE_DIR = "scopecache";

    private static final String CACHE_DIR_V2 = "scopecachev2";

    /**
     * App ID to the absolute time in ms when its restraint ends, plus the sweep-time entry under
     * RESTRAIN_CLEAN_KEY.
     */
    private Map<String, Long> restrainMaps = new HashMap<>();

    /**
     * Memory level of the cache, keyed by app ID; every method that touches it is synchronized on
     * this instance.
     */
    private Map<String, AppScope> scopeMap = new HashMap<>();

    /**
     * Package-private; ScopeManager creates the instance in its constructor.
     */
    ScopeCache() {
        // nothing to do.
    }

    public void addScope(AppScope appscope) {
        addScope(appscope, true);
    }

    /**
     * With writeMem false only the ScopeAssistant DE copy is written and the memory map keeps what
     * it had; a null scope is ignored.
     */
    public void addScope(AppScope appscope, boolean writeMem) {
        if (appscope != null) {
            HMSLogh.i(TAG, "ready to add scope in memory and cache file. appid: " + appscope.getAppID());
            if (writeMem) {
                writeToMemory(appscope.getAppID(), appscope);
            }
            ScopeAssistant.writeToDE(appscope);
        }
    }

    /**
     * Expired unless 0 <= now - timestamp < cacheExpiryTimestamp, so the latter acts as an
     * interval, not an absolute time. E.g. timestamp 1000, now 5000, expiry 3600: elapsed 4000 is
     * not below 3600, so expired. A timestamp in the future gives a negative elapsed and also
     * counts as expired.
     */
    public static boolean isExpired(AppScope appScope) {
        long currentStamp = System.currentTimeMillis() - appScope.getTimestamp();
        long expiredStamp = appScope.getCacheExpiryTimestamp();

        if (currentStamp < expiredStamp && currentStamp >= 0) {
            return false;
        } else {
            HMSLogh.i(TAG, "isExpired, appID: " + appScope.getAppID() + ", cacheExpiryTimestamp: " + expiredStamp + ", interval: " + currentStamp);
            return true;
        }
    }

    /**
     * Returns the cached scope and fetches synchronously only when no copy exists at either level;
     * returns null for an empty appID or when the fetch leaves nothing cached.
     */
    public AppScope onConnected(String appID, boolean checkPerm, String reqType, String pkgName, String sessionId) {
        HMSLogh.i(TAG, "onConnected, appID:" + appID);
        if (TextUtils.isEmpty(appID)) {
            HMSLogh.e(TAG, "onConnected fail, appId is empty");
            return null;
        }
        AppScope appScope = getAppScope(appID);
        // Load app scope from server when the scope is null.
        boolean scopeNull = false;
        if (appScope == null) {
            scopeNull = true;
            // Blocking fetch whose return code is ignored; success is judged by reading the cache
            // again below.
            OpenGWTask.invokeOpenGW(appID, checkPerm, true, reqType, pkgName, sessionId);
        } else if (isExpired(appScope)) {
            // Refresh an expired scope in the background and keep returning the cached one.
            OpenGWTask.invokeOpenGWAsyn(appID, checkPerm, false, true, reqType, pkgName, sessionId);
        }
        // The fetched scope is taken from the cache, not from invokeOpenGW, so a null scope is
        // looked up a second time.
        return scopeNull ? getAppScope(appID) : appScope;
    }

    /**
     * A memory hit returns directly. Otherwise the file copy is loaded and, if found, stored in
     * memory so later calls skip the file. Returns null when neither level has the app.
     */
    public AppScope getAppScope(String appID) {
        AppScope appScope = loadFromMemory(appID);
        if (appScope == null) {
            HMSLogh.i(TAG, "scope loaded from memory is null");
            // Load app scope file cache.
            appScope = loadFromFile(appID);

            if (appScope != null) {
                HMSLogh.i(TAG, "scope loaded from file succ, appID:" + appID);
                // Update cache
                writeToMemory(appID, appScope);
            }
        }
        return appScope;
    }

    /**
     * Save the scope information in the memory.
     *
     * @param appID Application ID
     * @param scope authorized scope.
     */
    private synchronized void writeToMemory(String appID, AppScope scope) {
        HMSLogh.i(TAG, "write scope in memory:" + appID);
        if (scope != null) {
            // update memory cache
            scopeMap.put(appID, scope);
        }
    }

    private synchronized AppScope loadFromMemory(String appID) {
        HMSLogh.d(TAG, "scope loaded from cache, appID:" + appID);
        return scopeMap.get(appID);
    }

    public void writeRestrain(String appID){
        // Marks the app for the next 180000 ms; a repeated call restarts the window from now.
        restrainMaps.put(appID,System.currentTimeMillis() + RESTRAIN_EXPIRED_TIME);
    }

    /**
     * Sweeps at most once per 24 hours. The first call only schedules the sweep. A later call past
     * the scheduled time drops every entry whose deadline has passed, the schedule entry included,
     * then puts that entry back 24 hours ahead.
     */
    private void cleanRestrain() {
        long nowTime = System.currentTimeMillis();
        if (restrainMaps.containsKey(RESTRAIN_CLEAN_KEY)) {
            if (nowTime > restrainMaps.get(RESTRAIN_CLEAN_KEY)) {
                HMSLogh.i(TAG, "Clearing the restrain Blocklist.");
                Iterator it = restrainMaps.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Long> entry = (Map.Entry)it.next();
                    if (nowTime > restrainMaps.get(entry.getKey())) {
                        it.remove();
                    }
                }
                restrainMaps.put(RESTRAIN_CLEAN_KEY, nowTime + RESTRAIN_CLEAN_TIME);
            }
        } else {
            HMSLogh.i(TAG, "set clean restrain time.");
            restrainMaps.put(RESTRAIN_CLEAN_KEY, nowTime + RESTRAIN_CLEAN_TIME);
        }
    }

    /**
     * Returns false only while the app's writeRestrain window is still open. An unknown app gives
     * true, and so does one whose window has passed, after its entry is removed. E.g.
     * writeRestrain at t: asked at t+60000 gives false, at t+200000 gives true.
     */
    public Boolean isRestrain(String appID) {
        // Clear the Blocklist when the threshold is reached.
        cleanRestrain();
        if (restrainMaps.containsKey(appID)) {
            if (System.currentTimeMillis() > restrainMaps.get(appID)) {
                restrainMaps.remove(appID);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public boolean isHasScopeFromFile(String appID) {
        return ScopeAssistant.isHasScopeFromFile(appID);
    }

    private AppScope loadFromFile(String appID) {
        return ScopeAssistant.loadFromFile(appID);
    }

    /**
     * Cancels the authorization
     *
     * @param req Request body of the authorization
     * @return Result of canceling the authorization, which is set by the caller
     */
    public synchronized int clearAuthorization(ClearAuthRequ req) {
        // Returns 6002 when a single-app clear finds no scope, otherwise 0.
        HMSLogh.i(TAG, "clearAuthorization, appID:" + req.getAppID() + ", type = " + req.getType() + ", account = " + req.getAccountIndex());
        // Types 0 and 2 clear the authorization of the requesting app only
        if (req.getType() == 0 || req.getType() == 2) {
            AppScope appScope = getAppScope(req.getAppID());
            if (appScope == null) {
                return 6002;
            }
            appScope.clearAuthInfo(req);
            // Write DE
            ScopeAssistant.writeToFile(appScope);
        } else {  // Other types clear the authorization of all cached apps
            // Without an account index the file stores are cleared as well: both cache directories
            // here plus ScopeAssistant's own store. With an index, only the memory copies are
            // touched, by the loop below.
            if (TextUtils.isEmpty(req.getAccountIndex())) {
                purge(CACHE_DIR);
                purge(CACHE_DIR_V2);
                ScopeAssistant.purge();
            }
            // Clears every scope held in memory with the same request; these copies are not
            // written to files here.
            for (AppScope appScope : scopeMap.values()) {
                appScope.clearAuthInfo(req);
            }
        }

        return 0;
    }

    /**
     * A failed directory lookup or a null path skips the purge, and listFiles returning null for a
     * missing or unreadable directory leaves nothing to do.
     */
    private void purge(String path) {
        String workPath = null;
        try {
            workPath = getCacheDir(AppContext.getCoreBaseContext(), path);
        } catch (IOException e) {
            LogX.i(TAG, "get Cache dir exception:" + e.getMessage(), true);
        }
        if (workPath != null) {
            File dir = new File(workPath);
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
    }

    /**
     * The file is kept: its serialized AppScope is read, its auth info cleared and the result
     * written to the same path. Failures are logged per file, so purge still processes the
     * remaining files.
     */
    private static void deleteFile(File file) {
        try {
            SerializedObject<AppScope> serialFile = new SerializedObject<>(file.getPath());
            AppScope appScope = serialFile.read();
            if (appScope != null) {
                appScope.clearAuthInfo();
                serialFile.write(appScope);
            }
        } catch (Exception e) {
            HMSLogh.w(TAG, "clearAuthorization Exception: " + e.getMessage());
        }
    }

    /**
     * Merges a network result into the cache. The expiry interval is the gap between the two GMT
     * date strings; e.g. a second string two hours after the first gives 7200000 ms. A zero or
     * negative gap, or a parse failure, keeps the default of 86400000 ms (24 hours). An existing
     * memory entry is updated in place with a fresh timestamp; otherwise a new AppScope is built.
     * Both paths then set the interval, reset the cache expiry, set the H5 flag from checkPerm and
     * pass through addScope.
     */
    synchronized void onLoadingCompleted(String appID, String cerFingerprint, Map<String, Scope> permissionList,
        String venderCode, boolean checkPerm, boolean writeMem, String nowParseToString, String afterParseToString) {
        HMSLogh.i(TAG, "Load scope from network completed, appID:" + appID);

        // Only memory is consulted, so a scope that exists only in a file leads to a new AppScope
        // here.
        AppScope appScope = scopeMap.get(appID);

        // Locale.ROOT keeps the day and month names English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.ROOT);
        long defaultExpiredTime = 86400000L;
        try {
            Date svrDate = sdf.parse(afterParseToString);
            Date localeDate = sdf.parse(nowParseToString);
            long serviceTime = svrDate.getTime() - localeDate.getTime();
            defaultExpiredTime = serviceTime > 0 ? serviceTime : defaultExpiredTime;
        } catch (ParseException e) {
            HMSLogh.d(TAG, "time parse exception whill us 24H");
        }
        if (appScope != null) {
            appScope.setCertFingerprint(cerFingerprint);
            appScope.setPermissionMap(permissionList);
            appScope.setVenderCode(venderCode);
            appScope.setTimestamp(System.currentTimeMillis());
        } else {
            appScope = new AppScope();
            appScope.setAppID(appID);
            appScope.setPermissionMap(permissionList);
            appScope.setCertFingerprint(cerFingerprint);
            appScope.setVenderCode(venderCode);
        }
        appScope.setDefaultExpiredTime(defaultExpiredTime);
        appScope.resetCacheExpiryTimestamp();
        appScope.setH5(checkPerm);
        addScope(appScope, writeMem);
    }

    /**
     * Obtain the cache path.
     *
     * @param context context providing the cache directory
     * @param dirName cache directory name
     * @return cache file path
     * @throws IOException
     */
    private static String getCacheDir(Context context, String dirName) throws IOException {
        // Returns null when the context has no cache dir. A failed mkdir is only logged, so the
        // returned path may not exist. The result is canonical and ends with a separator.
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        File file = new File(cacheDir.getPath() + File.separator + dirName + File.separator);
        if (!file.exists() && !file.mkdir()) {
            HMSLogh.e(TAG, "getCacheDir, mkdir " + dirName + " failed!");
        }

        return file.getCanonicalPath() + File.separator;
    }

    /**
     * Update the permission when the permission changes.
     *
     * @param authInfo Description of the authorized application.
     * @return Update result, which is set by the caller.
     */
    public synchronized int updateAppScope(AppAuthInfo authInfo) {
        // Returns 6002 when neither memory nor file holds a scope for the app. Otherwise it
        // applies the change, writes the scope with writeToFile and returns 0.
        HMSLogh.i(TAG, "update Scope, appid:" + authInfo.getAppID());

        AppScope appScope = getAppScope(authInfo.getAppID());
        if (appScope == null) {
            return 6002;
        }
        appScope.updateAuthInfo(authInfo);

        // Write DE
        ScopeAssistant.writeToFile(appScope);

        return 0;
    }

}
