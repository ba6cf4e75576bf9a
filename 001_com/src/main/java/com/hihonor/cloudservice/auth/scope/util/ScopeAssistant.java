/*
 * Persists per-app scope records as serialized files, one per app id, each named by the Base64 of
 * the id's UTF-8 bytes. writeToFile splits an AppScope into two records. The CE record (tokens,
 * client credentials, scope lists) goes under the cache dir's "scopecachece" folder. The DE record
 * (permissions, expiry, cert fingerprint, H5 flag) goes under the device-protected cache's
 * "scopecachede" folder on API 24+. loadFromFile reads DE first and merges CE when it is readable.
 * Without a DE file, it falls back to one combined file in the older "scopecachev2" or
 * "scopecache" folders. Non-H5 results without a cert fingerprint are discarded.
 */
package com.hihonor.cloudservice.auth.scope.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.bean.AppScope;
import com.hihonor.cloudservice.auth.scope.bean.AppScopeCE;
import com.hihonor.cloudservice.auth.scope.bean.AppScopeDE;
import com.hihonor.cloudservice.auth.utils.SerializedObject;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.hutils.Base64;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ScopeAssistant {

    private static final String TAG = "ScopeAssistant";

    /**
     * Serves both as the CE folder name and as the selector that makes getCacheDir and deleteFile
     * take the credential-encrypted branch.
     */
    private static final String SCOPE_TYPE_CE = "scopecachece";

    /**
     * Folder name and selector for device-protected storage; below API 24 getCacheDir falls back
     * to the ordinary cache dir for it.
     */
    private static final String SCOPE_TYPE_DE = "scopecachede";

    /**
     * The old combined-file folders are only probed by getOldCacheFileName; getCacheDir places
     * them under the plain cache dir through its else branch.
     */
    private static final String CACHE_DIR = "scopecache"; //v1 版本目录

    private static final String CACHE_DIR_V2 = "scopecachev2"; //v2 版本目录

    /**
     * Applied to every loadFromFile result, so a null from here is what callers receive; H5 scopes
     * skip the fingerprint requirement.
     */
    private static AppScope checkH5CertFingerprint(AppScope scope) {
        if (scope == null) {
            return null;
        }

        if (scope.isH5()) {
            return scope;
        }

        if (TextUtils.isEmpty(scope.getCertFingerprint())) { //非H5且无证书指纹时视为无效缓存
            return null;
        }

        return scope;
    }

    /**
     * A null id gives null. UTF-8 is a charset every Java platform must support, so the hashCode
     * branch only satisfies the checked exception.
     */
    private static String createFileName(String appId) {
        if (appId == null) {
            return null;
        }

        String result;
        try {
            result = Base64.encode(appId.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            result = String.valueOf(appId.hashCode());
        }
        return result;
    }

    /**
     * Removes no file. For CE files it reads the record, calls clearAuthInfo and writes it back,
     * so the file stays in place with its authorization data cleared. Any failure is caught and
     * logged, so purge carries on with the next file.
     */
    private static void deleteFile(File file, String scopeType) {
        LogX.d(TAG, "clear authorization, File:" + file.getPath(), true);

        if (SCOPE_TYPE_CE.equals(scopeType)) {
            try {
                SerializedObject<AppScopeCE> object = new SerializedObject<AppScopeCE>(file.getPath
                    ());
                AppScopeCE appScopeCE = object.read();
                LogX.d(TAG, "clear authorization AppScopeCE:" + appScopeCE, true);
                if (appScopeCE != null) {
                    appScopeCE.clearAuthInfo();
                    object.write(appScopeCE);
                }

            } catch (Exception e) {
                LogX.w(TAG, "clear authorization Exception: CE" + e.getMessage(),
                    true);
            }

        } else if (SCOPE_TYPE_DE.equals(scopeType)) {
            try {
                SerializedObject<AppScopeDE> object = new SerializedObject<AppScopeDE>(file.getPath());
                AppScopeDE appScopeDE = object.read();

                LogX.d(TAG, "clear authorization appScopeDE:" + appScopeDE, true);
                if (appScopeDE != null) {
                    object.write(appScopeDE);
                }

            } catch (Exception e) {
                LogX.w(TAG, "clear authorization Exception: DE" + e.getMessage(),
                    true);
            }
        }
    }

    /**
     * listFiles returns null when the path is not a directory or cannot be read, and then nothing
     * is done.
     */
    private static void deleteFiles(String path, String scopeType) {
        if (path == null) {
            return;
        }

        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        for (File deleteFile : files) {
            ScopeAssistant.deleteFile(deleteFile, scopeType);
        }
    }

    /**
     * Removes only the single old file that getOldCacheFileName picks: the v2 one when it exists,
     * otherwise the v1 one. A failed delete is logged, not thrown.
     */
    private static void deleteV1AndV2File(AppScope appScope) {
        String appId = appScope.getAppID();
        String oldFileName = getOldCacheFileName(appId);
        LogX.i(TAG, "delete v1 and v2 cache file, appid:" + appId + ", fileName:" + oldFileName, true);

        if (TextUtils.isEmpty(oldFileName)) {
            return;
        }

        File file = new File(oldFileName);
        if (file.exists() && !file.delete()) {
            LogX.e(TAG, "writeToFile file delete error." + appId, true);
        }
    }

    /**
     * Returns the canonical folder path for a scope type with a trailing separator, so callers can
     * append a file name directly, e.g. "<cache>/scopecachede/" + name. Any other type string,
     * such as the old folder names, lands under the ordinary cache dir.
     */
    private static String getCacheDir(Context context, String scopeType) {
        File dir = null;
        if (SCOPE_TYPE_CE.equals(scopeType)) {
            dir = context.getCacheDir();

        } else if (SCOPE_TYPE_DE.equals(scopeType)) {
            // Device-protected storage exists from API 24 (N); the two checks together cover every
            // API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dir = context.createDeviceProtectedStorageContext().getCacheDir();
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                dir = context.getCacheDir();
            }

        } else {
            dir = context.getCacheDir();
        }

        if (dir == null) {
            return null;
        }

        File tempfile = new File(dir.getPath() + File.separator + scopeType + File.separator);
        // A failed mkdir is only logged; the path is still returned.
        if (!tempfile.exists()) {
            if (!tempfile.mkdir()) {
                LogX.e(TAG, "getCacheDir, mkdir " + scopeType + " failed!", true);
            }
        }

        try {
            return tempfile.getCanonicalPath() + File.separator;
        } catch (IOException e) {
            LogX.i(TAG, "can not get file path", true);
        }
        return null;
    }

    /**
     * Returns the expected path only when that file already exists, so null means no cache for
     * this app and scope type; isHasScopeFromFile and loadFromFile rely on that.
     */
    public static String getCacheFileName(String appId, String scopeType) {
        String fileName = getCacheFilePath(appId, scopeType);
        if (fileName != null) {
            File readFile = new File(fileName);
            if (readFile.exists()) {
                return fileName;
            }
        }
        LogX.d(TAG, "loadFromFile, no cache file, appID:" + appId, true);
        return null;
    }

    /**
     * Turns the argument into the full path, folder plus encoded name. When the argument is null
     * or empty, or encoding yields nothing, it is returned unchanged.
     */
    private static String getCacheFilePath(String oldFileName, String scopeType) {
        String fileName = oldFileName;
        if (!TextUtils.isEmpty(fileName)) {
            String newfileName = createFileName(fileName);
            LogX.d(TAG, "getCacheFilePath, newFileName:" + newfileName +
                ", oldFileName:" + fileName, true);
            if (!TextUtils.isEmpty(newfileName)) {
                fileName = getCacheDir(AppContext.getCoreBaseContext(), scopeType) + newfileName;
            }
        }

        return fileName;
    }

    /**
     * Unlike getCacheFileName, it does not check existence, so writers get a path even for a first
     * write.
     */
    private static String getFileName(String appId, String scopeType) {
        return getCacheFilePath(appId, scopeType);
    }

    /**
     * Probes the v2 folder first, then v1, and returns the first path that exists; null means
     * neither old layout holds a file for this app.
     */
    private static String getOldCacheFileName(String appId) {
        String fileName = getCacheFilePath(appId, CACHE_DIR_V2);
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists()) {
                return fileName;
            }
        }

        fileName = getCacheFilePath(appId, CACHE_DIR);
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists()) {
                return fileName;
            }
        }

        LogX.d(TAG, "loadFromFile, no cache file, fileName:" + fileName + ", appID:" + appId,
                true);
        return null;
    }

    /**
     * Reads a combined old-format record; read errors are not caught here.
     */
    private static AppScope getScope(String fileName) {
        if (fileName == null) {
            return null;
        }

        SerializedObject<AppScope> object = new SerializedObject<AppScope>(fileName);
        AppScope appScope = object.read();
        LogX.d(TAG, "loadFromFile,  appScope: " + appScope, true);
        return appScope;
    }

    /**
     * Exceptions from the read are logged and swallowed, giving null, so loadFromFile still
     * returns the DE part with the token fields left unset.
     */
    private static AppScopeCE getScopeFromCE(String fileName) {
        AppScopeCE appScope = null;
        if (fileName == null) {
            return null;
        }

        SerializedObject<AppScopeCE> object = new SerializedObject(fileName);
        try {
            appScope = object.read();
        } catch (Exception e) {
            LogX.w(TAG, "readScopeFromCE no permission", true);
        }

        LogX.d(TAG, "loadFromFile, DE appScopeCE: " + appScope, true);
        return appScope;
    }

    /**
     * Unlike the CE reader, it does not catch exceptions here.
     */
    private static AppScopeDE getScopeFromDE(String fileName) {
        if (fileName == null) {
            return null;
        }

        SerializedObject<AppScopeDE> object = new SerializedObject(fileName);
        AppScopeDE appScope = object.read();
        LogX.d(TAG, "loadFromFile, DE appScopeDE: " + appScope, true);
        return appScope;
    }

    /**
     * 判断新版DE path是否存在或老版本path是否存在 接口调用时，兼容
     *
     * @return true,存在; false,不存在
     */
    public static boolean isHasScopeFromFile(String appId) {
        // True when either the new DE file or any old combined file exists; a CE file alone does
        // not count.
        return getCacheFileName(appId, SCOPE_TYPE_DE) != null || getOldCacheFileName(appId) != null;
    }

    /**
     * Builds a fresh AppScope instead of returning the stored objects, copying the DE fields and
     * then the CE fields onto it.
     */
    public static AppScope loadFromFile(String appId) {
        LogX.d(TAG, "loadFromFile, appID:" + appId, true);

        AppScope apsScope = new AppScope();

        //读新模型DE文件
        String fileNameDE = getCacheFileName(appId, SCOPE_TYPE_DE);
        // A null file name yields null here, which skips straight to the old-format fallback.
        AppScopeDE appScopeDE = getScopeFromDE(fileNameDE);
        LogX.d(TAG, "loadFromFile, DE appScopeDE: " + appScopeDE, true);
        if (appScopeDE != null) {
            // The app id comes from the argument, not from the DE record.
            apsScope.setAppID(appId);
            apsScope.setExpiredTime(appScopeDE.getExpiredTime());
            apsScope.setTimestamp(appScopeDE.getTimestamp());
            apsScope.setPermissionMap(appScopeDE.getPermissionMap());
            apsScope.setH5(appScopeDE.isH5());
            apsScope.setCertFingerprint(appScopeDE.getCertFingerprint());
            apsScope.setVenderCode(appScopeDE.getVenderCode());
            apsScope.setCacheExpiryTimestamp(appScopeDE.getCacheExpiryTimestamp());
            apsScope.setVersion(appScopeDE.getVersion());
            apsScope.setIv(appScopeDE.getIv());

            //读新模型CE文件
            String fileNameCE = getCacheFileName(appId, SCOPE_TYPE_CE);
            AppScopeCE appScopeCE = getScopeFromCE(fileNameCE);
            LogX.d(TAG, "loadFromFile, CE appScopeCE: " + appScopeCE, true);
            // A missing or unreadable CE file still lets the DE data be returned, with tokens and
            // client fields as the AppScope constructor left them.
            if (appScopeCE != null) {
                apsScope.setIdToken(appScopeCE.getIdToken());
                apsScope.setIdTokenExpiredTime(appScopeCE.getIdTokenExpiredTime());
                apsScope.setClientID(appScopeCE.getClientID());
                apsScope.setClientSecret(appScopeCE.getClientSecret());
                apsScope.setAccessToken(appScopeCE.getAccessToken());
                apsScope.setOpenID(appScopeCE.getOpenID());
                apsScope.setRefreshToken(appScopeCE.getRefreshToken());
                apsScope.setUnionID(appScopeCE.getUnionID());
                apsScope.setAccountScopesList(appScopeCE.getAccountScopesList());
                apsScope.setAuthorizedScopes(appScopeCE.getAuthorizedScopes());
            }
            // Once a DE file exists, the old combined files are never consulted, even when CE data
            // is missing.
            return checkH5CertFingerprint(apsScope);
        }

        //读老模型，CE文件和DE文件综合起来的
        String oldFileName = getOldCacheFileName(appId);
        LogX.d(TAG, "DE load from file failed, load from old file:" + oldFileName, true);
        // When no old file exists either, getScope receives null and the method returns null.
        return checkH5CertFingerprint(getScope(oldFileName));
    }

    /**
     * Clears authorization state file by file in both new folders through deleteFile; the v1 and
     * v2 folders are not touched.
     */
    public static void purge() {
        ScopeAssistant.deleteFiles(getCacheDir(AppContext.getCoreBaseContext(), SCOPE_TYPE_CE), SCOPE_TYPE_CE);
        ScopeAssistant.deleteFiles(getCacheDir(AppContext.getCoreBaseContext(), SCOPE_TYPE_DE), SCOPE_TYPE_DE);
    }

    /**
     * Copies the credential fields into a CE record; appID, iv and version go into both the CE and
     * DE records.
     */
    private static AppScopeCE scopeSwitchCE(AppScope appScope) {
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
     * Copies the non-credential fields; loadFromFile reverses this mapping field by field.
     */
    private static AppScopeDE scopeSwitchDE(AppScope appScope) {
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
     * A null path skips the write, and write failures are logged and dropped.
     */
    private static void writeToCE(AppScopeCE appScope, String fileNameCE) {
        LogX.i(TAG, "write CE, fileName:" + fileNameCE, true);
        String appId = appScope.getAppID();
        if (fileNameCE != null) {
            try {
                SerializedObject<AppScopeCE> object = new SerializedObject<AppScopeCE>(fileNameCE);
                // The inner catch handles the write itself, logged as a permission problem; the
                // outer one covers creating the SerializedObject.
                try {
                    object.write(appScope);
                } catch (Exception e) {
                    LogX.w(TAG, "writeToFileCE no permission", true);
                }

            } catch (Exception e) {
                LogX.e(TAG, "writeToFile error, appID:" + appId + "error:"
                    + e.getMessage(), true);
            }
        }
    }

    private static void writeToDE(AppScopeDE appScope, String fileNameDE) {
        LogX.i(TAG, "write DE, fileName:" + fileNameDE, true);
        String appID = appScope.getAppID();
        if (fileNameDE != null) {
            try {
                SerializedObject<AppScopeDE> object = new SerializedObject<AppScopeDE>(fileNameDE);
                object.write(appScope);
            } catch (Exception e) {
                LogX.e(TAG, "writeToFile error, appID:" + appID + "error:"
                    + e.getMessage(), true);
            }
        }
    }

    /**
     * Writes CE first, then DE, each on its own: a CE failure is logged and DE is still written.
     * Old v1 and v2 files are left alone, unlike in writeToDE(AppScope).
     */
    public static void writeToFile(AppScope appScope) {
        String appId = appScope.getAppID();
        LogX.i(TAG, "write scope in cache file. appid:" + appId, true);

        // 切换为CE模型并写入CE文件
        String fileNameCE = getFileName(appId, SCOPE_TYPE_CE);
        AppScopeCE appScopeCE = scopeSwitchCE(appScope);
        writeToCE(appScopeCE, fileNameCE);

        // 切换为DE模型并写入DE文件
        String fileNameDE = getFileName(appId, SCOPE_TYPE_DE);
        AppScopeDE appScopeDE = scopeSwitchDE(appScope);
        writeToDE(appScopeDE, fileNameDE);
    }

    /**
     * Refreshes only the DE record. It first removes the old-format file found for the app, then
     * writes the DE part. The CE file is not touched, so token data stays as writeToFile last
     * wrote it.
     */
    public static void writeToDE(AppScope appScope) {
        deleteV1AndV2File(appScope);
        String appId = appScope.getAppID();

        String fileNameDE = getFileName(appId, SCOPE_TYPE_DE);
        AppScopeDE appScopeDE = scopeSwitchDE(appScope);
        LogX.i(TAG, "write scopeDE in cache file: DE", true);

        if (fileNameDE != null) {
            try {
                SerializedObject<AppScopeDE> object = new SerializedObject<AppScopeDE>(fileNameDE);
                object.write(appScopeDE);
                LogX.d(TAG, "write scopeDE in cache file success, appID:" + appId, true);
            } catch (Exception e) {
                LogX.e(TAG, "write scopeDE in cache file failed, appID:" + appId, true);
            }
        }
    }
}
