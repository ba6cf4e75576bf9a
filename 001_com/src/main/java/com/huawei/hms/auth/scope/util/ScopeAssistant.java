/*
 * Stores each app's authorization scope as serialized files in the app cache, one file per app
 * named from its encoded app ID. scopeSwitchCE and scopeSwitchDE split a full AppScope into two
 * objects. The credential object holds tokens, client secret, IDs and scope lists and goes under
 * the default cache dir. The device object holds the permission map, timestamps, fingerprint and
 * H5 flag and goes under device-protected storage on API 24 and later. loadFromFile joins the two
 * again, needing the device file and merging the credential file when it can be read, with older
 * single-file caches in the scopecachev2 or scopecache dirs as fallback. Paths come from
 * getCacheFilePath on top of getCacheDir, which creates each per-type subdirectory on first use.
 */
package com.huawei.hms.auth.scope.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.auth.scope.bean.AppScope;
import com.huawei.hms.auth.scope.bean.AppScopeCE;
import com.huawei.hms.auth.scope.bean.AppScopeDE;
import com.huawei.hms.auth.utils.SerializedObject;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.hutils.Base64;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hwid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ScopeAssistant {

    public static final String TAG = "ScopeAssistant";

    /**
     * Subdirectory names of the older single-file caches; getCacheDir maps them, like any unknown
     * type, to the default cache dir.
     */
    public static final String CACHE_DIR = "scopecache";

    public static final String CACHE_DIR_V2 = "scopecachev2";

    /**
     * Subdirectory names for the credential (CE) and device (DE) halves, also passed as scopeType
     * to pick the storage area.
     */
    public static final String SCOPE_TYPE_CE = "scopecachece";

    public static final String SCOPE_TYPE_DE = "scopecachede";

    /**
     * Filters a loaded scope: H5 scopes pass as they are, others pass only with a non-empty
     * certificate fingerprint, so a scope without one reads as no scope (null).
     */
    public static AppScope checkH5CertFingerprint(AppScope appScope) {
        if (appScope == null) {
            return null;
        }
        if (appScope.isH5()) {
            return appScope;
        }
        if (TextUtils.isEmpty(appScope.getCertFingerprint())) {
            return null;
        } else {
            return appScope;
        }
    }

    /**
     * Derives the cache file name by Base64-encoding the UTF-8 bytes of the app ID; the decimal
     * hashCode is used only if that encoding throws. A null app ID gives null.
     */
    public static String createFileName(String appId) {
        if (appId == null) {
            return null;
        }
        String fileName;
        try {
            fileName = Base64.encode(appId.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            fileName = String.valueOf(appId.hashCode());
        }
        return fileName;
    }

    /**
     * Does not remove the file. For the CE type it reads the stored object, clears its
     * authorization data with clearAuthInfo and writes it back in place; for the DE type the
     * object is read and written back as is. Any failure is logged and swallowed so deleteFiles
     * goes on with the next file, and other scope types do nothing.
     */
    public static void deleteFile(File file, String scopeType) {
        HMSLogh.d(TAG, "clear authorization, File:" + file.getPath());
        if (SCOPE_TYPE_CE.equals(scopeType)) {

            try {
                SerializedObject<AppScopeCE> sObjectCE = new SerializedObject<>(file.getPath());
                AppScopeCE appScopeCE = sObjectCE.read();
                HMSLogh.d(TAG, "clear authorization AppScopeCE:" + appScopeCE);
                if (appScopeCE != null) {
                    appScopeCE.clearAuthInfo();
                    sObjectCE.write(appScopeCE);
                }
            } catch (Exception e) {
                HMSLogh.w(TAG, "clear authorization Exception: CE" + e.getMessage());
            }

        } else if (SCOPE_TYPE_DE.equals(scopeType)) {

            try {
                SerializedObject<AppScopeDE> sObjectDE = new SerializedObject<>(file.getPath());
                AppScopeDE appScopeDE = sObjectDE.read();
                HMSLogh.d(TAG, "clear authorization appScopeDE:" + appScopeDE);
                if (appScopeDE != null) {
                    sObjectDE.write(appScopeDE);
                }
            } catch (Exception e) {
                HMSLogh.w(TAG, "clear authorization Exception: DE" + e.getMessage());
            }
        }
    }

    /**
     * Applies deleteFile to every entry of the directory; a null path, or a directory that
     * listFiles cannot list (null), is a no-op.
     */
    public static void deleteFiles(String path, String scopeType) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        File[] list = dir.listFiles();
        if (null == list) {
            return;
        }
        for (File f : list) {
            deleteFile(f, scopeType);
        }
    }

    /**
     * Removes the legacy cache file for the app. getOldCacheFileName returns only the first
     * existing path, checking scopecachev2 before scopecache, so one call removes at most one
     * legacy file; a failed delete is only logged. appScope must not be null.
     */
    public static void deleteV1AndV2File(AppScope appScope) {
        String appId = appScope.getAppID();
        String fileName = getOldCacheFileName(appId);
        HMSLogh.i(TAG, "delete v1 and v2 cache file, appid:" + appId + ", fileName:" + fileName);
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                // delete
                boolean delete = file.delete();
                if (!delete) {
                    HMSLogh.e(TAG, "writeToFile file delete error." + appId);
                }
            }
        }
    }

    /**
     * Returns the scopeType subdirectory of the chosen storage area as a canonical path ending in
     * a separator, e.g. "<cache>/scopecachede/". CE and unknown types use the default cache dir;
     * DE uses the device-protected storage context from API 24 on.
     */
    public static String getCacheDir(Context context, String scopeType) {
        File cacheDir;
        if (SCOPE_TYPE_CE.equals(scopeType)) {
            cacheDir = context.getCacheDir();
        } else if (SCOPE_TYPE_DE.equals(scopeType)) {
            if (Build.VERSION.SDK_INT >= 24) {
                cacheDir = context.createDeviceProtectedStorageContext().getCacheDir();
            } else {
                cacheDir = null;
            }
            // Below API 24 cacheDir is still null here, so the default cache dir replaces it; the
            // DE data then shares the CE storage area but keeps its own subdirectory.
            if (Build.VERSION.SDK_INT < 24) {
                cacheDir = context.getCacheDir();
            }
        } else {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            return null;
        } else {
            File file = new File(cacheDir.getPath() + File.separator + scopeType + File.separator);
            // The subdirectory is created on first use; a failed mkdir is only logged and the path
            // is still returned.
            if (!file.exists()) {
                if (!file.mkdir()) {
                    HMSLogh.e(TAG, "getCacheDir, mkdir " + scopeType + " failed!");
                }
            }

            // An IOException from getCanonicalPath makes the method return null.
            try {
                return file.getCanonicalPath() + File.separator;
            } catch (IOException e) {
                LogX.i(TAG, "can not get file path", true);
                return null;
            }
        }
    }

    /**
     * Read-side lookup: returns the path only if the file already exists, otherwise null, which
     * the getScopeFromCE and getScopeFromDE readers turn into a null result.
     */
    public static String getCacheFileName(String appId, String scopeType) {
        String fileName = getCacheFilePath(appId, scopeType);
        if (fileName == null || !new File(fileName).exists()) {
            HMSLogh.d(TAG, "loadFromFile, no cache file, appID:" + appId);
            return null;
        } else {
            return fileName;
        }
    }

    // get file name
    public static String getCacheFilePath(String appId, String scopeType) {

        // Builds getCacheDir(scopeType) + createFileName(appId) without checking that the file
        // exists; e.g. app ID "123" with the DE type gives "<de cache>/scopecachede/" followed by
        // the encoded name. A null or empty app ID is returned unchanged, so callers get null or
        // an empty path that File never reports as existing.
        String fileName = appId;
        if (!TextUtils.isEmpty(appId)) {
            String newFileName = createFileName(appId);
            HMSLogh.d(TAG, "getCacheFilePath, newFileName:" + newFileName + ", oldFileName:" + fileName);
            if (TextUtils.isEmpty(newFileName)) {
                return fileName;
            }
            fileName = getCacheDir(AppContext.getCoreBaseContext(), scopeType) + newFileName;
        }
        return fileName;

    }

    /**
     * Write-side alias of getCacheFilePath: the file need not exist yet.
     */
    public static String getFileName(String appId, String scopeType) {
        return getCacheFilePath(appId, scopeType);
    }

    /**
     * Finds a legacy single-file cache, preferring scopecachev2 over scopecache; returns null when
     * neither file exists.
     */
    public static String getOldCacheFileName(String appId) {
        String path = getCacheFilePath(appId, CACHE_DIR_V2);
        if (path != null && new File(path).exists()) {
            return path;
        }

        path = getCacheFilePath(appId, CACHE_DIR);
        if (path != null && new File(path).exists()) {
            return path;
        }

        HMSLogh.d(TAG, "loadFromFile, no cache file, fileName:" + path + ", appID:" + appId);
        return null;
    }

    /**
     * Reads a whole AppScope from a legacy file; unlike getScopeFromCE, this method catches no
     * exception from the read.
     */
    public static AppScope getScope(String fileName) {
        if (fileName == null) {
            return null;
        }
        SerializedObject<AppScope> sObject = new SerializedObject<>(fileName);
        AppScope appScope = sObject.read();
        HMSLogh.d(TAG, "loadFromFile,  appScope: " + appScope);
        return appScope;
    }

    /**
     * The CE read is wrapped so that any exception, logged as a permission problem, becomes a null
     * result, which loadFromFile treats as no credential data.
     */
    public static AppScopeCE getScopeFromCE(String fileName) {
        if (fileName == null) {
            return null;
        }
        SerializedObject<AppScopeCE> sObjectCE = new SerializedObject<>(fileName);
        AppScopeCE appScopeCE = null;
        try {
            appScopeCE = sObjectCE.read();
        } catch (Exception e) {
            HMSLogh.w(TAG, "readScopeFromCE no permission");
        }
        HMSLogh.d(TAG, "loadFromFile, DE appScopeCE: " + appScopeCE);
        return appScopeCE;
    }

    /**
     * Reads the device half; a null file name returns null without touching storage.
     */
    public static AppScopeDE getScopeFromDE(String fileName) {
        if (fileName == null) {
            return null;
        }
        SerializedObject<AppScopeDE> sObjectDE = new SerializedObject<>(fileName);
        AppScopeDE appScopeDE = sObjectDE.read();
        HMSLogh.d(TAG, "loadFromFile, DE appScopeDE: " + appScopeDE);
        return appScopeDE;
    }

    /**
     * Reports whether any stored scope exists for the app: the DE file first, then either legacy
     * file. A CE file alone does not count, matching loadFromFile, which needs the DE half before
     * it looks at CE.
     */
    public static boolean isHasScopeFromFile(String appid) {
        String fileName = getCacheFileName(appid, SCOPE_TYPE_DE);
        if (fileName != null) {
            return true;
        }

        fileName = getOldCacheFileName(appid);
        if (fileName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds one AppScope for the app ID. With a DE file, its fields are copied, CE fields are
     * merged in when the CE file can be read, and checkH5CertFingerprint filters the result; a
     * missing CE file leaves tokens and client data unset. Without a DE file the legacy v2 or v1
     * file is read whole and filtered the same way, so null means no usable scope.
     */
    public static AppScope loadFromFile(String appID) {
        HMSLogh.d(TAG, "loadFromFile, appID:" + appID);
        AppScope appScope = new AppScope();

        // load DE
        AppScopeDE appScopeDE = getScopeFromDE(getCacheFileName(appID, SCOPE_TYPE_DE));
        HMSLogh.d(TAG, "loadFromFile, DE appScopeDE: " + appScopeDE);
        if (appScopeDE != null) {
            // The app ID comes from the argument, not from the stored DE object.
            appScope.setAppID(appID);
            appScope.setExpiredTime(appScopeDE.getExpiredTime());
            appScope.setTimestamp(appScopeDE.getTimestamp());
            appScope.setPermissionMap(appScopeDE.getPermissionMap());
            appScope.setH5(appScopeDE.isH5());
            appScope.setCertFingerprint(appScopeDE.getCertFingerprint());
            appScope.setVenderCode(appScopeDE.getVenderCode());
            appScope.setCacheExpiryTimestamp(appScopeDE.getCacheExpiryTimestamp());
            appScope.setVersion(appScopeDE.getVersion());
            appScope.setIv(appScopeDE.getIv());

            AppScopeCE appScopeCE = getScopeFromCE(getCacheFileName(appID, SCOPE_TYPE_CE));
            HMSLogh.d(TAG, "loadFromFile, CE appScopeCE: " + appScopeCE);
            if (appScopeCE != null) {
                appScope.setIdToken(appScopeCE.getIdToken());
                appScope.setIdTokenExpiredTime(appScopeCE.getIdTokenExpiredTime());
                appScope.setClientID(appScopeCE.getClientID());
                appScope.setClientSecret(appScopeCE.getClientSecret());
                appScope.setAccessToken(appScopeCE.getAccessToken());
                appScope.setOpenID(appScopeCE.getOpenID());
                appScope.setRefreshToken(appScopeCE.getRefreshToken());
                appScope.setUnionID(appScopeCE.getUnionID());
                appScope.setAccountScopesList(appScopeCE.getAccountScopesList());
                appScope.setAuthorizedScopes(appScopeCE.getAuthorizedScopes());
            }
            return checkH5CertFingerprint(appScope);
        }

        // no DE, load old cache file
        String oldFile = getOldCacheFileName(appID);
        HMSLogh.d(TAG, "DE load from file failed, load from old file:" + oldFile);
        return checkH5CertFingerprint(getScope(oldFile));
    }

    /**
     * Runs deleteFile over every file in the CE and DE cache dirs for all apps: CE files are
     * rewritten with their authorization data cleared, no file is removed, and legacy dirs are not
     * visited.
     */
    public static void purge() {
        deleteFiles(getCacheDir(AppContext.getCoreBaseContext(), SCOPE_TYPE_CE), SCOPE_TYPE_CE);
        deleteFiles(getCacheDir(AppContext.getCoreBaseContext(), SCOPE_TYPE_DE), SCOPE_TYPE_DE);
    }

    /**
     * Copies the credential fields into a CE object; with scopeSwitchDE it splits the AppScope
     * fields, writing app ID, version and IV to both halves, though loadFromFile reads version and
     * IV back from the DE half only.
     */
    public static AppScopeCE scopeSwitchCE(AppScope appScope) {
        AppScopeCE appScopeCE = new AppScopeCE();
        appScopeCE.setAppID(appScope.getAppID());
        appScopeCE.setIdToken(appScope.getIdToken());
        appScopeCE.setIdTokenExpiredTime(appScope.getIdTokenExpiredTime());
        appScopeCE.setAccessToken(appScope.getAccessToken());
        appScopeCE.setClientID(appScope.getClientID());
        appScopeCE.setOpenID(appScope.getOpenID());
        appScopeCE.setClientSecret(appScope.getClientSecret());
        appScopeCE.setRefreshToken(appScope.getRefreshToken());
        appScopeCE.setUnionID(appScope.getUnionID());
        appScopeCE.setIv(appScope.getIv());
        appScopeCE.setVersion(appScope.getVersion());
        appScopeCE.setAccountScopesList(appScope.getAccountScopesList());
        appScopeCE.setAuthorizedScopes(appScope.getAuthorizedScopes());
        return appScopeCE;
    }

    /**
     * Copies the non-credential fields (vendor code, certificate fingerprint, permission map, H5
     * flag, timestamps, app ID, version, IV) into a DE object.
     */
    public static AppScopeDE scopeSwitchDE(AppScope appScope) {
        AppScopeDE appScopeDE = new AppScopeDE();
        appScopeDE.setVenderCode(appScope.getVenderCode());
        appScopeDE.setCertFingerprint(appScope.getCertFingerprint());
        appScopeDE.setAppID(appScope.getAppID());
        appScopeDE.setPermissionMap(appScope.getPermissionMap());
        appScopeDE.setH5(appScope.isH5());
        appScopeDE.setTimestamp(appScope.getTimestamp());
        appScopeDE.setExpiredTime(appScope.getExpiredTime());
        appScopeDE.setCacheExpiryTimestamp(appScope.getCacheExpiryTimestamp());
        appScopeDE.setVersion(appScope.getVersion());
        appScopeDE.setIv(appScope.getIv());
        return appScopeDE;
    }

    /**
     * appScopeCE must not be null, because its app ID is read before the file name check; a null
     * file name skips the write. A failing write is logged as a permission problem and a failure
     * creating the SerializedObject as an error, so neither reaches the caller.
     */
    public static void writeToCE(AppScopeCE appScopeCE, String fileName) {
        HMSLogh.i(TAG, "write CE, fileName:" + fileName);
        String appid = appScopeCE.getAppID();
        if (fileName != null) {

            try {
                SerializedObject<AppScopeCE> sObjectCE = new SerializedObject<>(fileName);
                try {
                    sObjectCE.write(appScopeCE);
                } catch (Exception e) {
                    HMSLogh.w(TAG, "writeToFileCE no permission");
                }
            } catch (Exception e) {
                HMSLogh.e(TAG, "writeToFile error, appID:" + appid, e);
            }
        }
    }

    /**
     * Same contract as writeToCE for the device half, with a single catch covering both
     * construction and write failures.
     */
    public static void writeToDE(AppScopeDE appScopeDE, String fileName) {
        HMSLogh.i(TAG, "write DE, fileName:" + fileName);
        String appid = appScopeDE.getAppID();
        if (fileName != null) {

            try {
                SerializedObject<AppScopeDE> sObjectDE = new SerializedObject<>(fileName);
                sObjectDE.write(appScopeDE);
            } catch (Exception e) {
                HMSLogh.e(TAG, "writeToFile error, appID:" + appid, e);
            }
        }
    }

    /**
     * Writes both halves, CE first, then DE. Each write fails on its own, so one half can be
     * stored without the other. Legacy files are left in place, and loadFromFile prefers the new
     * files only once the DE write has succeeded.
     */
    public static void writeToFile(AppScope appScope) { // save data in normal mode

        String appid = appScope.getAppID();
        HMSLogh.i(TAG, "write scope in cache file. appid:" + appid);
        // write CE data to encrypted DIR
        String fileName = getFileName(appid, SCOPE_TYPE_CE);
        AppScopeCE appScopeCE = scopeSwitchCE(appScope);
        writeToCE(appScopeCE, fileName);

        // write DE data to non-encrypted DIR
        fileName = getFileName(appid, SCOPE_TYPE_DE);
        AppScopeDE appScopeDE = scopeSwitchDE(appScope);
        writeToDE(appScopeDE, fileName);
    }

    /**
     * Removes the legacy file first, then writes only the DE half; any existing CE file stays
     * unchanged, so a later loadFromFile merges the new DE data with older CE data.
     */
    public static void writeToDE(AppScope appScope) { // save data in DE mode
        deleteV1AndV2File(appScope); // remove v1 and v2 file
        String appid = appScope.getAppID();
        String fileName = getFileName(appid, SCOPE_TYPE_DE);
        AppScopeDE appScopeDE = scopeSwitchDE(appScope); // only writes DE data
        HMSLogh.i(TAG, "write scopeDE in cache file: DE");
        if (fileName != null) {

            try {
                SerializedObject<AppScopeDE> sObjectDE = new SerializedObject<>(fileName);
                sObjectDE.write(appScopeDE);
                HMSLogh.d(TAG, "write scopeDE in cache file success, appID:" + appid);
            } catch (Exception e) {
                HMSLogh.e(TAG, "write scopeDE in cache file failed, appID:" + appid);
            }
        }
    }
}
