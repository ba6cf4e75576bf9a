/*
 * Resolves a file path to a framework kit APK. The candidates are a copy extracted from the app's
 * assets into files/framework, a symlink to or direct path of a preinstalled system copy, and the
 * newest numbered install directory. getFwkKitApkPath drives the flow. readApkInfoFromJson fills
 * the kit info from the asset and system config JSON, and getInstalledKitInfo looks for a newer
 * installed version. Otherwise getApkPathByHmsApkOrSystemApp takes a file lock before copying or
 * linking, and falls back to a per-process backup copy when the lock cannot be taken. The lock
 * lives in static fields, so lockKitFile, isKitFileLockValid and closeLockResource must run in
 * that order.
 */
package com.huawei.hms.fwkcom.utils;

import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;

import com.huawei.hms.fwkcom.Constants;
import com.huawei.hms.fwkcom.FwkKitInfo;
import com.huawei.hms.fwkcom.FwkKitMapper;
import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.trace.HmsHiAnalyticsClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FwkInitUtils {

    public static final String TAG = "utils_fiu";

    /**
     * Chunk size used by getConfigContent when reading a config stream into memory.
     */
    public static final int MAX_BYTE = 8192;

    /**
     * Asset directory tried first by copyKit; ASSET_INTERNAL_PATH is the fallback when this copy
     * fails.
     */
    public static final String ASSET_KITS_PATH = "kits/";

    /**
     * Number of tryLock attempts in lockKitFile; with a 5 ms sleep after each failed attempt, that
     * bounds the sleeping to about 100 × 5 = 500 ms.
     */
    public static final int MAX_TIMES = 100;

    public static final String ASSET_INTERNAL_PATH = "modules/internal/";

    /**
     * Older config asset, read by compareVersionFromJson only when ASSET_KITS_CONFIG_PATH cannot
     * be opened.
     */
    public static final String ASSET_MODULE_INTERNAL_CONFIG_PATH = "raw/modules_internal_config.json";

    public static final String ASSET_KITS_CONFIG_PATH = "raw/kits_config.json";

    public static final String CONFIG_FILE_NAME = "modules_internal_config.json";

    public static final String KITS_CONFIG_FILE_NAME = "kits_config.json";

    public static final String ASSET_CONFIG_PATH = "raw/";

    /**
     * Computed once at class initialization and ends with a separator, so an APK or config file
     * name can be appended directly.
     */
    public static final String SYSTEM_APP_PATH = CommonUtils.getPrecastModulePath()
        + File.separator;

    /**
     * System-side fallback config, read only when the file at SYSTEM_APP_KITS_CONFIG_PATH does not
     * exist.
     */
    public static final String SYSTEM_APP_MODULE_INTERNAL_CONFIG_PATH = SYSTEM_APP_PATH
        + "modules_internal_config.json";

    public static final String SYSTEM_APP_KITS_CONFIG_PATH = SYSTEM_APP_PATH
        + KITS_CONFIG_FILE_NAME;

    /**
     * Top-level array keys in the config JSON; parseApkInfo checks "kits" before "internal_kits".
     */
    public static final String JSONKEY_KITS = "kits";

    public static final String JSONKEY_INTERKITS = "internal_kits";

    public static final String JSONKEY_PKG_NAME = "pkg_name";

    public static final String JSONKEY_VERSIONCODE = "version_code";

    /**
     * getFileNameForAdapter prefers apk_name and only reads file_name when apk_name is absent.
     */
    public static final String JSONKEY_APKNAME = "apk_name";

    public static final String JSONKEY_FILENAME = "file_name";

    /**
     * Keys of the temporary maps that parseApkInfo fills and isJsonInfoValid checks; both values
     * are stored as strings.
     */
    public static final String KEY_KITNAME_IN_JSON = "kitNameInJson";

    public static final String KEY_KITVERSON_IN_JSON = "kitVersionInJson";

    /**
     * Key under which getInstalledKitInfo stores the newest installed version, taken from the
     * directory name.
     */
    public static final String KEY_LASTEST_KIT_VERSION = "installedLastestVersion";

    /**
     * Lock state shared by the whole class: lockKitFile sets these three fields and
     * closeLockResource releases them. Only one set exists, so lock and release calls must not
     * interleave; the synchronized entry method serializes its own callers.
     */
    public static FileChannel lockChannel;

    public static RandomAccessFile lockRaf;

    public static FileLock fileLock;

    /**
     * With the kit lock held, a system-app kit resolves through getApkPathBySystemApp and any
     * other kit through getApkPathByHmsApk; without the lock, getKitBackUpApkPath supplies a
     * per-process copy. Returns null on null arguments, when the framework dir cannot be made, or
     * when resolution throws.
     */
    public static synchronized String getApkPathByHmsApkOrSystemApp(Context context, FwkKitInfo fwkKitInfo) {
        if (context == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return null;
        }

        String frameworkDir;
        try {
            frameworkDir = context.getFilesDir().getCanonicalPath() + File.separator + "framework";
        } catch (IOException e) {
            Logger.w(TAG, "failed to get framework dir");
            return null;
        }

        // The directory must exist before lockKitFile creates the lock file inside it.
        if (frameworkDir == null || !createFwkDirIfNeed(frameworkDir)) {
            Logger.w(TAG, "failed to create framework dir");
            return null;
        }

        String path = null;
        // lockKitFile reports nothing back; whether it succeeded is read only through
        // isKitFileLockValid, so a failure here just routes to the backup path.
        lockKitFile(context, fwkKitInfo);
        try {
            if (!isKitFileLockValid()) {
                Logger.i(TAG, "failed to get lock");
                // Start to process exception branch if failed to get file lock
                path = getKitBackUpApkPath(context, fwkKitInfo);
            } else {
                if (fwkKitInfo.isSystemApp()) {
                    path = getApkPathBySystemApp(context, fwkKitInfo);
                } else {
                    path = getApkPathByHmsApk(context, fwkKitInfo);
                }
            }
        } catch (Throwable throwable) {
            Logger.e(TAG, "An error occured while get apk path from asset or system app");
        } finally {
            // Runs on every branch, including the no-lock one, so the lock file handle never
            // outlives this call.
            closeLockResource();
        }

        return path;
    }

    /**
     * Opens the lock file named by fwkKitInfo.getLockFileName() in files/framework and polls
     * tryLock, stopping at the first valid lock. tryLock returns null while another process holds
     * the lock and throws OverlappingFileLockException when this process already holds it. Both
     * cases are retried after a sleep.
     */
    public static void lockKitFile(Context context, FwkKitInfo fwkKitInfo) {
        Logger.i(TAG, "now start to try to get file lock");
        String frameworkDir;
        try {
            frameworkDir = context.getFilesDir().getCanonicalPath() + File.separator + "framework";
            if (!createFwkDirIfNeed(frameworkDir)) {
                return;
            }
        } catch (IOException e) {
            Logger.e(TAG, "An error occurred when get path", e);
            return;
        }

        File lockFile = new File(frameworkDir, fwkKitInfo.getLockFileName());
        try {
            // "rw" mode creates the file when it is absent, and an exclusive FileChannel lock
            // needs a channel opened for writing.
            lockRaf = new RandomAccessFile(lockFile, "rw");
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "An error occurred when create lock file");
            return;
        }

        lockChannel = lockRaf.getChannel();
        // A successful attempt breaks out before sleeping; only failed attempts pay the 5 ms
        // delay.
        for (int i = 0; i < MAX_TIMES; i++) {
            try {
                fileLock = lockChannel.tryLock();
                if (fileLock != null && fileLock.isValid()) {
                    Logger.i(TAG, "success to get lock: " + fileLock.hashCode() + ", isShared:" + fileLock.isShared());
                    break;
                }
            } catch (ClosedChannelException e) {
                Logger.i(TAG, "channel is closed", e);
            } catch (OverlappingFileLockException e) {
                Logger.i(TAG, "lock an overlapping region", e);
            } catch (IOException e) {
                Logger.i(TAG, "failed to block on lock", e);
            }

            try {
                Thread.sleep(TimeUnit.MILLISECONDS.toMillis(5L));
            } catch (InterruptedException e) {
                Logger.i(TAG, "An error occurred when sleep", e);
                // An interrupt ends polling early, leaving no valid lock for the caller to find.
                break;
            }
        }
    }

    /**
     * A lock that closeLockResource has already released reports isValid() false, so a stale field
     * value never counts as held.
     */
    public static boolean isKitFileLockValid() {
        return fileLock != null && fileLock.isValid();
    }

    // get kit path from the copied apk, or copy it from asset
    public static String getApkPathByHmsApk(Context context, FwkKitInfo fwkKitInfo) {
        if (context == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return null;
        }

        String frameworkDir;
        try {
            frameworkDir = context.getFilesDir().getCanonicalPath() + File.separator + "framework";
        } catch (IOException e) {
            Logger.e(TAG, "Fail to get " + fwkKitInfo.getFwkKitName() + " apk in files dir");
            return null;
        }

        if (isKitApkCopied(context, fwkKitInfo)) {
            // A result of 0 is treated as unreadable: it never passes the reuse test unless the
            // asset copy is flagged unusable.
            int localKitApkVersion = CommonUtils.getVerisonCodeFromApk(context,
                frameworkDir + File.separator + fwkKitInfo.getKitApkName());
            if (!fwkKitInfo.isApkInAssetOk() || (localKitApkVersion != 0 && localKitApkVersion >=
                fwkKitInfo.getKitApkVerInJson())) {
                Logger.i(TAG, fwkKitInfo.getFwkKitName() + " versionCode: " +
                    fwkKitInfo.getKitApkVerInJson() + ", localKitApkVersion: " +
                    localKitApkVersion + ", use copied apk");
                setKitVersionCodeToHAC(localKitApkVersion, fwkKitInfo.getFwkKitName());
                return frameworkDir + File.separator + fwkKitInfo.getKitApkName();
            }
        }

        if (fwkKitInfo.isApkInAssetOk()) {
            Logger.i(TAG, "now start to copy apk from asset");
            // copyApk deletes the old target before writing, so an outdated copy is replaced;
            // success is judged only by the file existing afterwards.
            copyKit(context, fwkKitInfo.getKitApkNameInJson(), fwkKitInfo.getKitApkName());
            if (!isKitApkCopied(context, fwkKitInfo)) {
                Logger.e(TAG, "failed to copy " + fwkKitInfo.getFwkKitName() + " apk from asset");
                return null;
            }
            // Reports the JSON version rather than one read back from the copied file.
            setKitVersionCodeToHAC(fwkKitInfo.getKitApkVerInJson(), fwkKitInfo.getFwkKitName());
            return frameworkDir + File.separator + fwkKitInfo.getKitApkName();
        } else {
            Logger.e(TAG,
                fwkKitInfo.getFwkKitName() + " Apk in Asset and Installed dir and Files Dir is not correct");
            return null;
        }
    }

    /**
     * Checks existence only; the file's contents and version are judged by callers.
     */
    public static boolean isKitApkCopied(Context context, FwkKitInfo fwkKitInfo) {
        String frameworkDir;
        try {
            frameworkDir = context.getFilesDir().getCanonicalPath() + File.separator + "framework";
        } catch (IOException e) {
            Logger.e(TAG, "Fail to get installed " + fwkKitInfo.getFwkKitName() + " apk", e);
            return false;
        }

        File copiedKitFile = new File(frameworkDir + File.separator + fwkKitInfo.getKitApkName());
        if (copiedKitFile.exists()) {
            return true;
        }

        Logger.i(TAG, "apk: " + fwkKitInfo.getKitApkName() + " don't exist in files dir");
        return false;
    }

    /**
     * Builds a path only when the JSON supplied an APK name. On API 21+ it returns a symlink in
     * files/framework pointing at the system copy; below that it returns the system path itself.
     * The JSON version is reported to analytics even when linking fails and the path is null.
     */
    public static String getApkPathBySystemApp(Context appContext, FwkKitInfo fwkKitInfo) {
        String path = null;
        if (appContext == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return path;
        }

        if (fwkKitInfo.getKitApkNameInJson() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path = getSymlinkFromSystemApp(appContext, fwkKitInfo);
            } else {
                Logger.w(TAG, fwkKitInfo.getKitApkNameInJson() +
                    " is system app, but current api level less than 21, read system app directly");
                path = getSystemAppPath(appContext, fwkKitInfo);
            }
            setKitVersionCodeToHAC(fwkKitInfo.getKitApkVerInJson(), fwkKitInfo.getFwkKitName());
        } else {
            Logger.w(TAG, fwkKitInfo.getKitApkNameInJson() + " is system app, but apk name is null");
        }

        return path;
    }

    public static String getSystemAppPath(Context context, FwkKitInfo fwkKitInfo) {
        if (context == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return null;
        }

        // Plain concatenation; whether the file exists is not checked.
        return SYSTEM_APP_PATH + fwkKitInfo.getKitApkNameInJson();
    }

    /**
     * Keeps files/framework/<name> as a symlink to SYSTEM_APP_PATH<name>. getCanonicalPath
     * resolves an existing link, so a link that already points at the system file is kept. An
     * extracted copy, or a link elsewhere, is deleted and replaced. Any exception, including the
     * ErrnoException from Os.symlink, yields null.
     */
    public static String getSymlinkFromSystemApp(Context context, FwkKitInfo fwkKitInfo) {
        if (context == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return null;
        }

        String apkFileName = fwkKitInfo.getKitApkNameInJson();
        String systemAppFilePath = SYSTEM_APP_PATH + apkFileName;

        String systemAppSymbolFilePath;
        try {
            systemAppSymbolFilePath = context.getFilesDir().getCanonicalPath() +
                File.separator + "framework" + File.separator + apkFileName;

            File systemAppSymbolFile = new File(systemAppSymbolFilePath);
            if (systemAppSymbolFile.exists() && !systemAppSymbolFile.getCanonicalPath().equals(systemAppFilePath)) {
                Logger.w(TAG, "delete old symbolFile, result:" + systemAppSymbolFile.delete());
            }
            if (!systemAppSymbolFile.exists()) {
                Os.symlink(systemAppFilePath, systemAppSymbolFilePath);
                Logger.i(TAG, "link symbolFile to target:" + systemAppFilePath);
            }
        } catch (Exception e) {
            Logger.e(TAG, "failed to link apk file for:" + apkFileName);
            return null;
        }

        Logger.i(TAG, apkFileName + " is system app, and link apk file successfully");
        return systemAppSymbolFilePath;
    }

    /**
     * True only for a non-empty path that java.util.zip can open as a ZIP archive.
     */
    public static boolean isApkFileOk(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else if (!isZip(filePath)) {
            Logger.i(TAG, "current file is not an apk file of zip format");
            return false;
        }

        Logger.i(TAG, "current file is an apk file of zip format");
        return true;
    }

    public static boolean isZip(String filePath) {
        boolean isZipOk = true;

        try {
            // Opening the archive reads its central directory; a file that is not a ZIP throws
            // ZipException, an IOException, and yields false.
            ZipFile zipFile = new ZipFile(filePath);
            closeQuietly(zipFile);
        } catch (IOException e) {
            Logger.e(TAG, "failed to check apk file", e);
            isZipOk = false;
        }

        return isZipOk;
    }

    /**
     * On API 24+ the work goes through the device-protected storage context, whose files stay
     * reachable before the user unlocks the device. Both branches feed compareVersionFromJson.
     */
    public static void readApkInfoFromJson(Context context, FwkKitInfo fwkKitInfo) {
        Context contextCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contextCompat = context.createDeviceProtectedStorageContext();
        } else {
            contextCompat = context;
        }

        compareVersionFromJson(contextCompat, fwkKitInfo);
    }

    /**
     * Collects the kit's APK name and version from an asset config and, on matching ROMs, a system
     * config into two maps. compareVersionAndSetResult then picks between them. The maps are
     * pre-seeded with nulls so that a source lacking the kit reads as invalid.
     */
    public static void compareVersionFromJson(Context context, FwkKitInfo fwkKitInfo) {
        Map<String, Object> assetKitInfo = new HashMap<>();
        Map<String, Object> sysKitInfo = new HashMap<>();
        assetKitInfo.put(KEY_KITNAME_IN_JSON, null);
        assetKitInfo.put(KEY_KITVERSON_IN_JSON, null);
        sysKitInfo.put(KEY_KITNAME_IN_JSON, null);
        sysKitInfo.put(KEY_KITVERSON_IN_JSON, null);
        FileInputStream sysConfigFileStream = null;
        InputStream assertConfigStream = null;
        try {
            // Only failing to open the asset raises IOException here, because parseApkInfo absorbs
            // read and JSON errors. A malformed new config therefore does not trigger the
            // old-config fallback.
            assertConfigStream = context.getAssets().open(ASSET_KITS_CONFIG_PATH);
            parseApkInfo(assertConfigStream, fwkKitInfo.getKitPkgName(), assetKitInfo);
            Logger.d(TAG, "asset config json at " + ASSET_KITS_CONFIG_PATH);
        } catch (IOException e) {
            Logger.w(TAG, "config json not found in Asset new");
            try {
                assertConfigStream = context.getAssets().open(ASSET_MODULE_INTERNAL_CONFIG_PATH);
                parseApkInfo(assertConfigStream, fwkKitInfo.getKitPkgName(), assetKitInfo);
                Logger.d(TAG, "asset config json at " + ASSET_MODULE_INTERNAL_CONFIG_PATH);
            } catch (IOException ex) {
                Logger.w(TAG, "config json not found in Asset old");
            }
        } finally {
            // getConfigContent has already closed the stream; a second close has no effect under
            // the Closeable contract, and null is skipped.
            closeQuietly(assertConfigStream);
        }

        // System configs are consulted only when RomPropertiesReader reports the package name
        // compared here; otherwise sysKitInfo keeps its nulls and the asset entry alone can
        // decide.
        if ("hms".equals(RomPropertiesReader.getPropertyPackageName(context))) {
            File sysconfigfile = new File(SYSTEM_APP_KITS_CONFIG_PATH);

            // The old system file is read only when the new one is absent, not when the new one
            // fails to parse.
            if (sysconfigfile.exists()) {
                try {
                    sysConfigFileStream = new FileInputStream(sysconfigfile);
                    parseApkInfo(sysConfigFileStream, fwkKitInfo.getKitPkgName(), sysKitInfo);
                    Logger.d(TAG,
                        "system config json at " + SYSTEM_APP_KITS_CONFIG_PATH);
                } catch (IOException e) {
                    Logger.w(TAG, "config json not found in new system app");
                } finally {
                    closeQuietly(sysConfigFileStream);
                }

            } else {
                File hmsSysConfigFile = new File(SYSTEM_APP_MODULE_INTERNAL_CONFIG_PATH);

                if (hmsSysConfigFile.exists()) {

                    try {
                        sysConfigFileStream = new FileInputStream(hmsSysConfigFile);
                        parseApkInfo(sysConfigFileStream, fwkKitInfo.getKitPkgName(), sysKitInfo);
                        Logger.d(TAG,
                            "system config json at " + SYSTEM_APP_MODULE_INTERNAL_CONFIG_PATH);
                    } catch (IOException e) {
                        Logger.w(TAG, "config json not found in old system app");
                    } finally {
                        closeQuietly(sysConfigFileStream);
                    }
                }
            }
        }

        // Called even when both maps stayed empty; in that case fwkKitInfo is left untouched.
        compareVersionAndSetResult(assetKitInfo, sysKitInfo, fwkKitInfo);

    }

    /**
     * Reads the whole stream, takes the array under "kits" or else "internal_kits", and copies the
     * first entry whose pkg_name equals kitPkgName into kitInfo. Example: for kitPkgName "a.b",
     * the entry {"pkg_name":"a.b","apk_name":"x.apk","version_code":"300"} stores "x.apk" and
     * "300".
     */
    public static void parseApkInfo(InputStream is, String kitPkgName, Map<String, Object> kitInfo) {
        String configContent = getConfigContent(is);
        JSONArray kitJsonArray = null;
        if (TextUtils.isEmpty(configContent)) {
            Logger.w(TAG, "configContent is null.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configContent);
            if (jsonObject.has(JSONKEY_KITS)) {
                kitJsonArray = jsonObject.getJSONArray(JSONKEY_KITS);
            } else if (jsonObject.has(JSONKEY_INTERKITS)) {
                kitJsonArray = jsonObject.getJSONArray(JSONKEY_INTERKITS);
            } else {
                Logger.i(TAG, "get " + kitPkgName + " apk kits from config JSONKEY_INTERKITS is null");
            }
            // Neither key present, or an empty array, leaves kitInfo unchanged.
            if (kitJsonArray == null || kitJsonArray.length() == 0) {
                return;
            }

            for (int i = 0; i < kitJsonArray.length(); i++) {
                JSONObject kitJsonObj = kitJsonArray.getJSONObject(i);
                // An entry without pkg_name throws JSONException, which ends the whole scan in the
                // outer catch.
                String pkgName = kitJsonObj.getString(JSONKEY_PKG_NAME);
                if (!TextUtils.isEmpty(pkgName) && pkgName.equals(kitPkgName)) {
                    try {
                        // May be "" when neither name key exists; isJsonInfoValid only checks for
                        // null, so "" still counts as present.
                        String fileName = getFileNameForAdapter(kitJsonObj);
                        kitInfo.put(KEY_KITNAME_IN_JSON, fileName);
                        // A missing version_code throws after the name is stored, leaving the
                        // version null, so isJsonInfoValid rejects this source.
                        kitInfo.put(KEY_KITVERSON_IN_JSON, kitJsonObj.getString(JSONKEY_VERSIONCODE));
                        Logger.d(TAG, "parseApkInfo kitPkgName:" + kitPkgName
                            + ",filename:" + fileName + ",versioncode:" + kitJsonObj.getString(JSONKEY_VERSIONCODE));
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "Fail to parse versioncode , pkgName: " + kitPkgName, e);
                    }
                    // The first match wins; later entries with the same pkg_name are ignored.
                    break;
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Fail to read json obj ", e);
        }

    }

    /**
     * Reads the stream fully in MAX_BYTE chunks and decodes it as UTF-8. Returns "" for a null
     * stream or a read failure, and always closes the input stream, so callers have nothing left
     * to clean up.
     */
    public static String getConfigContent(InputStream is) {
        String returncontent = "";
        if (is == null) {
            Logger.w(TAG, "getConfigContent fileName is null.");
            return returncontent;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            byte[] buf = new byte[MAX_BYTE];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.flush();

            // The finally block still runs after this return, closing both streams.
            return new String(baos.toByteArray(), "UTF-8");

        } catch (IOException e) {
            Logger.w(TAG, "local config file is not exist.", e);
        } finally {
            closeQuietly(baos);
            closeQuietly(is);
        }

        return returncontent;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "closeQuietly IOException", e);
        }

    }

    /**
     * Both sources valid: the system copy wins when its version is at least the asset's, so a tie
     * goes to the system (asset 300, system 300 means system app). Only one source valid: that
     * source wins. Neither valid: returns without changing fwkKitInfo. The winner's name and
     * version are then copied into fwkKitInfo.
     */
    public static void compareVersionAndSetResult(Map<String, Object> inAssetKitInfo,
        Map<String, Object> inSystemKitInfo, FwkKitInfo fwkKitInfo) {
        boolean isAssetInfoValid = isJsonInfoValid(inAssetKitInfo);
        boolean isSysAppInfoValid = isJsonInfoValid(inSystemKitInfo);

        if (isAssetInfoValid && isSysAppInfoValid) {
            // Both values already passed isJsonInfoValid, so these strings hold nonzero integers.
            int inAssetVersion = StringUtils.parseInt(inAssetKitInfo.get(KEY_KITVERSON_IN_JSON).toString());
            int inSysAppVersion = StringUtils.parseInt(inSystemKitInfo.get(KEY_KITVERSON_IN_JSON).toString());
            if (inSysAppVersion >= inAssetVersion) {
                fwkKitInfo.setSystemApp(true);
            } else {
                fwkKitInfo.setSystemApp(false);
            }
        } else if (isAssetInfoValid && !isSysAppInfoValid) {
            fwkKitInfo.setSystemApp(false);
        } else if (!isAssetInfoValid && isSysAppInfoValid) {
            fwkKitInfo.setSystemApp(true);
        } else {
            // not valid for asset and system app, return
            Logger.e(TAG, "json in asset and system app are invalid");
            return;
        }

        // Set whenever either source was valid, including the system-only case.
        fwkKitInfo.setApkInAssetOk(true);
        StringBuffer buff = new StringBuffer();
        buff.append("read " + fwkKitInfo.getFwkKitName() + " from json succuessfully,");
        if (fwkKitInfo.isSystemApp()) {
            fwkKitInfo.setKitApkNameInJson(inSystemKitInfo.get(KEY_KITNAME_IN_JSON).toString());
            fwkKitInfo.setKitApkVerInJson(StringUtils.parseInt(inSystemKitInfo
                .get(KEY_KITVERSON_IN_JSON).toString()));
            buff.append("it is system app,");
            buff.append("apk name:" + inSystemKitInfo.get(KEY_KITNAME_IN_JSON).toString() + ",");
            buff.append("apk version:" + inSystemKitInfo.get(KEY_KITVERSON_IN_JSON).toString());
        } else {
            fwkKitInfo.setKitApkNameInJson(inAssetKitInfo.get(KEY_KITNAME_IN_JSON).toString());
            fwkKitInfo.setKitApkVerInJson(StringUtils.parseInt(inAssetKitInfo
                .get(KEY_KITVERSON_IN_JSON).toString()));
            buff.append("it is not system app,");
            buff.append("apk name:" + inAssetKitInfo.get(KEY_KITNAME_IN_JSON).toString() + ",");
            buff.append("apk version:" + inAssetKitInfo.get(KEY_KITVERSON_IN_JSON).toString());
        }
        Logger.i(TAG, buff.toString());

    }

    /**
     * Valid only when both entries are non-null and the version parses to a nonzero int: "300" and
     * "-5" pass, while "0", "abc" and null fail.
     */
    public static boolean isJsonInfoValid(Map<String, Object> kitInfo) {
        Object fileNameInJson = kitInfo.get(KEY_KITNAME_IN_JSON);
        Object versionInJson = kitInfo.get(KEY_KITVERSON_IN_JSON);
        if (fileNameInJson == null || versionInJson == null) {
            return false;
        }

        try {
            int versionInt = Integer.parseInt(kitInfo.get(KEY_KITVERSON_IN_JSON).toString());
            return versionInt != 0 ? true : false;
        } catch (NumberFormatException e) {
            Logger.e(TAG, "illegal input versioncode:" + kitInfo.get(KEY_KITVERSON_IN_JSON).toString());
        }

        return false;
    }

    /**
     * Forwards the version to the analytics client only for the manager and runtime kit names,
     * compared case-insensitively; any other name is dropped silently.
     */
    public static void setKitVersionCodeToHAC(int kitVersion, String kitName) {
        if (TextUtils.isEmpty(kitName)) {
            Logger.w(TAG, "fwkKitName is illegal");
            return;
        }
        String version = String.valueOf(kitVersion);
        if (kitName.equalsIgnoreCase(Constants.FRAMEWORK_KIT_MANAGER)) {
            HmsHiAnalyticsClient.getInstance().setManagerVersionCode(version);
            Logger.i(TAG, "set manager version " + version + " to HiAnalytics successfully");
        } else if (kitName.equalsIgnoreCase(Constants.FRAMEWORK_KIT_RUNTIME)) {
            HmsHiAnalyticsClient.getInstance().setRuntimeVersionCode(version);
            Logger.i(TAG, "set runtime version " + version + " to HiAnalytics successfully");
        }
    }

    /**
     * Returns true when the path already exists or mkdirs creates it along with any missing
     * parents.
     */
    public static boolean createFwkDirIfNeed(String filePath) {
        File fwkDir = new File(filePath);
        if (!fwkDir.exists()) {
            if (!fwkDir.mkdirs()) {
                Logger.e(TAG, "failed to create framework dir");
                return false;
            }
            Logger.i(TAG, "create framework dir successfully");
        } else {
            Logger.i(TAG, "framework dir exists");
        }

        return true;
    }

    // get backup kit path while exception occured
    public static String getKitBackUpApkPath(Context context, FwkKitInfo fwkKitInfo) {
        if (context == null || fwkKitInfo == null) {
            Logger.w(TAG, "context is null or fwkit info is null");
            return null;
        }

        if (fwkKitInfo.isSystemApp()) {
            Logger.w(TAG, "read system app directly");
            setKitVersionCodeToHAC(fwkKitInfo.getKitApkVerInJson(), fwkKitInfo.getFwkKitName());
            return SYSTEM_APP_PATH + fwkKitInfo.getKitApkNameInJson();
        }

        String kitName;
        try {
            kitName = getKitBackUpApkName(context, fwkKitInfo);
            // Copies on every call with no version comparison, replacing any earlier backup of the
            // same name.
            copyKit(context, fwkKitInfo.getKitApkNameInJson(), kitName);
            String backupPath = context.getFilesDir().getCanonicalPath() + File.separator + "framework"
                + File.separator + kitName;
            if (!new File(backupPath).exists()) {
                Logger.e(TAG, "failed to copy " + fwkKitInfo.getFwkKitName() + " backup apk from asset");
                return null;
            }
            setKitVersionCodeToHAC(fwkKitInfo.getKitApkVerInJson(), fwkKitInfo.getFwkKitName());
            return backupPath;
        } catch (IOException e) {
            Logger.e(TAG, "Fail to get " + fwkKitInfo.getFwkKitName() + " backup apk in files dir", e);
        }

        return null;
    }

    /**
     * Example: lock APK name "k.apk" in process "p:remote" gives "p:remote.k.apk"; an empty
     * process name leaves "k.apk".
     */
    public static String getKitBackUpApkName(Context context, FwkKitInfo fwkKitInfo) {
        String backupApkName = fwkKitInfo.getLockApkName();
        String processName = CommonUtils.getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            backupApkName = processName + "." + backupApkName;
        }

        return backupApkName;
    }

    /**
     * Each resource is closed in its own try, so a failure on one still lets the rest close. The
     * fields are not reset afterwards.
     */
    public static void closeLockResource() {
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
                Logger.e(TAG, "failded to release lock", e);
            }
        }

        if (lockChannel != null) {
            try {
                lockChannel.close();
            } catch (IOException e) {
                Logger.e(TAG, "failded to close channel", e);
            }
        }

        if (lockRaf != null) {
            try {
                lockRaf.close();
            } catch (IOException e) {
                Logger.e(TAG, "failded to close raf", e);
            }
        }

        Logger.i(TAG, "closeLockResource successfully");
    }

    /**
     * Tries the current asset directory first, then the older one, writing to the same target
     * name.
     */
    public static void copyKit(Context context, String sourceFile, String targetFile) {
        if (!copyApk(context, ASSET_KITS_PATH, sourceFile, targetFile)) {
            Logger.w(TAG, "copyKit try old path");
            copyApk(context, ASSET_INTERNAL_PATH, sourceFile, targetFile);
        }
    }

    // copy apk from asset to /data/user/0/pkg/files/framework/ /data/user_de/0/pkg/files/framework/
    public static boolean copyApk(Context appContext, String fromPath, String sourceFile, String targetFile) {
        boolean resultSuccess = false;
        InputStream apkInPut = null;
        FileOutputStream apkOutPut = null;
        BufferedInputStream apkBufInput = null;
        FileDescriptor fd = null;
        File targetApkFile = null;
        String targetTmpFile = targetFile + ".tmp";

        try {
            // The asset is opened before anything is deleted, so a missing asset throws here and
            // leaves an existing target untouched.
            apkInPut = appContext.getAssets().open(fromPath + sourceFile);
            apkBufInput = new BufferedInputStream(apkInPut);
            String destFilePath = appContext.getFilesDir().getCanonicalPath()
                + File.separator + "framework";
            if (!createFwkDirIfNeed(destFilePath)) {
                return resultSuccess;
            }
            // Clears any .tmp left by an earlier failed rename, along with the old target.
            deleteFileIfExist(appContext, targetTmpFile);
            deleteFileIfExist(appContext, targetFile);
            File targetTmpFileT = new File(destFilePath, targetTmpFile);
            apkOutPut = new FileOutputStream(targetTmpFileT);
            byte[] buffer = new byte[4096];
            int count = 0;
            while ((count = apkBufInput.read(buffer, 0, buffer.length)) != -1) {
                // write the byte array to your output stream
                apkOutPut.write(buffer, 0, count);
                apkOutPut.flush();
                if (fd == null) {
                    fd = apkOutPut.getFD();
                }
                // Syncs after every 4096-byte chunk, so the data is on disk before the rename.
                fd.sync();
            }

            targetApkFile = new File(destFilePath, targetFile);
            // When renameTo fails the .tmp file is left behind; the next copy's deleteFileIfExist
            // call removes it.
            if (targetTmpFileT.renameTo(targetApkFile)) {
                Logger.i(TAG, "copy " + sourceFile + " apk from asset successfully");
                resultSuccess = true;
            } else {
                Logger.w(TAG, "copy " + sourceFile + " apk from asset failed");
            }
        } catch (IOException e) {
            Logger.e(TAG, "Cannot get apkFile!", e);
        } finally {
            closeQuietly(apkOutPut);
            closeQuietly(apkBufInput);
            closeQuietly(apkInPut);
        }
        return resultSuccess;
    }

    /**
     * True when the kit info holds a non-null APK name and a nonzero JSON version.
     */
    public static boolean isKitApkInAssetValid(FwkKitInfo fwkKitInfo) {
        return fwkKitInfo.getKitApkNameInJson() != null
            && fwkKitInfo.getKitApkVerInJson() != 0;
    }

    /**
     * The name is resolved against files/framework; the IOException can only come from
     * getCanonicalPath.
     */
    public static void deleteFileIfExist(Context context, String fileName) {
        try {
            String destFilePath = context.getFilesDir().getCanonicalPath()
                + File.separator + "framework";
            File apkFileTmp = new File(destFilePath, fileName);
            if (apkFileTmp.exists()) {
                if (apkFileTmp.delete()) {
                    Logger.i(TAG, "success to delete exist file");
                } else {
                    Logger.i(TAG, "failed to delete exist file");
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "An error occured, file may not exists");
        }
    }

    /**
     * Resolves the kit from FwkKitMapper, loads the JSON info, and then prefers an installed
     * version when the asset copy is unusable or the installed version is at least the JSON
     * version. Example: JSON 300 with installed directory "310" returns the installed path, while
     * "290" falls through to getApkPathByHmsApkOrSystemApp.
     */
    public static String getFwkKitApkPath(Context context, String fwkKitName) {
        Context contextCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contextCompat = context.createDeviceProtectedStorageContext();
        } else {
            contextCompat = context;
        }

        FwkKitInfo fwkKitInfo = FwkKitMapper.getFwkKitInfo(fwkKitName);
        if (fwkKitInfo == null) {
            Logger.e(TAG, "failed to get fwkitInfo");
            return null;
        }

        readApkInfoFromJson(contextCompat, fwkKitInfo);

        Map<String, String> installedKitInfo = getInstalledKitInfo(contextCompat, fwkKitInfo);
        if (installedKitInfo != null) {
            // The stored value is the numeric directory name chosen by getLatestInstalledApkDir.
            int installedLatestVersion = StringUtils.parseInt(installedKitInfo.get(KEY_LASTEST_KIT_VERSION).toString());
            if (!fwkKitInfo.isApkInAssetOk() || installedLatestVersion >= fwkKitInfo.getKitApkVerInJson()) {
                Logger.i(TAG, fwkKitInfo.getFwkKitName() + " versionCode in json: " +
                    fwkKitInfo.getKitApkVerInJson() + " ,installedLatestVersion: " +
                    installedLatestVersion + ", use installed apk");
                setKitVersionCodeToHAC(installedLatestVersion, fwkKitInfo.getFwkKitName());
                // The installed path is stored under the kit-specific key from
                // getKeyToInstalledKitPath.
                return installedKitInfo.get(fwkKitInfo.getKeyToInstalledKitPath()).toString();
            } else {
                Logger.i(TAG, fwkKitInfo.getFwkKitName() + " versionCode in json: " +
                    fwkKitInfo.getKitApkVerInJson() + " ,installedLatestVersion: " +
                    installedLatestVersion + ", don't use installed apk");
            }
        }

        return getApkPathByHmsApkOrSystemApp(contextCompat, fwkKitInfo);
    }

    /**
     * Returns a map of the newest installed APK's path and version, or null when the kit is not
     * installed. The pieces are joined by plain concatenation, so getInstalledKitPath must carry
     * its own leading and trailing separators for the result to be a valid path.
     */
    public static Map<String, String> getInstalledKitInfo(Context context, FwkKitInfo fwkKitInfo) {
        String installedPath;

        // get kit installed Apk path
        try {
            installedPath = context.getFilesDir().getCanonicalPath() + fwkKitInfo.getInstalledKitPath();
        } catch (IOException e) {
            Logger.e(TAG, "Fail to get installed " + fwkKitInfo.getFwkKitName() + " apk", e);
            return null;
        }

        File installedDir = new File(installedPath);
        if (!installedDir.exists()) {
            Logger.i(TAG, fwkKitInfo.getFwkKitName() + " is not installed");
            return null;
        }

        String lastestInstalledDir = getLatestInstalledApkDir(installedDir);
        if (TextUtils.isEmpty(lastestInstalledDir)) {
            Logger.e(TAG, "failed to get latest Installed apk dir failed");
            return null;
        }

        Map<String, String> kitInfoMap = new HashMap<String, String>();
        String installedKitFilePath = installedPath
            + lastestInstalledDir + File.separator + fwkKitInfo.getInstalledKitName();

        kitInfoMap.put(fwkKitInfo.getKeyToInstalledKitPath(), installedKitFilePath);
        // Stored as the directory name string, for example "310".
        kitInfoMap.put(KEY_LASTEST_KIT_VERSION, lastestInstalledDir);

        return kitInfoMap;
    }

    /**
     * Picks the highest numeric subdirectory name, skipping names that end in "_tmp" and names
     * that do not parse as integers. Example: {"290", "310", "310_tmp", "cache"} gives "310".
     * Returns null when the path is not a directory, lists nothing, or has no numeric entry.
     */
    public static String getLatestInstalledApkDir(File apkDir) {
        if (!apkDir.isDirectory()) {
            return null;
        }

        String[] subFileList = apkDir.list();
        if (subFileList == null || subFileList.length == 0) {
            Logger.e(TAG, "failed to get InstalledApk");
            return null;
        }

        int[] installedVersionList = new int[subFileList.length];

        boolean installedVersionExist = false;
        for (int i = 0; i < subFileList.length; i++) {
            installedVersionList[i] = 0;
            // A "_tmp" suffix marks an install still in progress, so it is never chosen.
            if (subFileList[i].endsWith("_tmp")) {
                Logger.w(TAG, "apk is not installed, dir is: " + subFileList[i]);
                continue;
            }

            try {
                installedVersionList[i] = Integer.parseInt(subFileList[i]);
                installedVersionExist = true;
            } catch (NumberFormatException e) {
                Logger.w(TAG, "failed to read InstalledApk dir: " + subFileList[i]);
            }

        }

        if (installedVersionExist) {
            // Skipped or unparsable entries stay 0, so they lose to any positive version.
            int lastestVersion = installedVersionList[0];

            for (int i = 0; i < installedVersionList.length; i++) {
                if (installedVersionList[i] > lastestVersion) {
                    lastestVersion = installedVersionList[i];
                }
            }

            return String.valueOf(lastestVersion);
        }

        return null;
    }

    /**
     * Returns apk_name when present, else file_name, else "" (also for a null object or a JSON
     * error).
     */
    public static String getFileNameForAdapter(JSONObject jsonObj) {
        if (jsonObj == null) {
            return "";
        }

        try {
            if (jsonObj.has(JSONKEY_APKNAME)) {
                return jsonObj.getString(JSONKEY_APKNAME);
            } else if (jsonObj.has(JSONKEY_FILENAME)) {
                return jsonObj.getString(JSONKEY_FILENAME);
            }
        } catch (JSONException e) {
            Logger.w(TAG, "getFileNameForAdapter exception for:" + jsonObj);
        }

        return "";
    }

    /**
     * Used after an exception elsewhere: loads the JSON info and returns the backup path directly,
     * skipping both the installed-version check and the file lock.
     */
    public static String copyApkFromAssetWhileException(Context context, String fwkKitName) {
        Context contextCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contextCompat = context.createDeviceProtectedStorageContext();
        } else {
            contextCompat = context;
        }

        FwkKitInfo fwkKitInfo = FwkKitMapper.getFwkKitInfo(fwkKitName);
        if (fwkKitInfo == null) {
            Logger.e(TAG, "failed to get fwkitInfo");
            return null;
        }

        // readApkInfoFromJson switches to device-protected storage itself, so passing the plain
        // context gives the same result.
        readApkInfoFromJson(context, fwkKitInfo);

        String apkPath = getKitBackUpApkPath(contextCompat, fwkKitInfo);
        Logger.i(TAG, "get " + fwkKitName + " while exception, path:" + apkPath);

        return apkPath;
    }
}
