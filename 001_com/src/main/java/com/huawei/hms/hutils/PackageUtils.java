package com.huawei.hms.hutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.huawei.hms.context.AppContext;

import lib.base.common.util.log.Logger;
import lib.security.core.api.common.signature.PackageFingerprint;

/**
 * Utils for querying information and handling with the application package.
 */
public abstract class PackageUtils {
    public static final String TAG = "PackageUtils";
    /**
     * Not final, so it can be reassigned at runtime. Processes.HWID_PROCESS_UI copies its value
     * when that interface is first initialized and does not follow later changes.
     */
    public static String HMS_PACKAGE = "com.hihonor.id";
    @Deprecated
    public static final String HSF_PACKAGE = "com.huawei.android.hsf";
    @Deprecated
    public static final String HSF_PACKAGE_NEW = "com.huawei.hsf";
    @Deprecated
    public static final String HMS_PACKAGE_ALL_SCENE = "com.huawei.hms";

    /**
     * Process.
     */
    public interface Processes {
        /**
         * Process name.
         */
        String HWID_PROCESS_UI = HMS_PACKAGE;
        @Deprecated
        String HWID_PROCESS_PERSISTENT = "com.hihonor.id.persistent";
        @Deprecated
        String HWID_PROCESS_CORE = "com.hihonor.id.core";
    }

    /**
     * Get the fingerprint of a package.
     *
     * @param context Context: Context object used to obtain the private PackageManager.
     * @param packageName String: Target Package.
     * @return String
     */
    public static String getPackageFingerprint(Context context, String packageName) {
        return PackageFingerprint.getFingerprint(context, packageName);
    }

    /**
     * Get the VersionName and VersionCode of a package.
     *
     * @param context Context: Context object used to obtain the private PackageManager.
     * @return String[] First element is VersionName, second element is VersionCode.
     */
    public static String[] getPackageVersion(Context context) {
        // Defaults returned on any failure: empty name and code "0". Index 0 is the name, index 1
        // the code as a decimal string, for example {"2.1.0", "210"}.
        String[] packageVersion = new String[]{"", "0"};
        PackageManager packManager = context.getPackageManager();
        if (packManager == null) {
            Logger.error(TAG, "Failed to get instance of PackageManager.");
            return packageVersion;
        }

        try {
            PackageInfo pinfo = packManager.getPackageInfo(context.getPackageName(), 16384);
            if (pinfo != null) {
                // A package may have no versionName; it is mapped to "" so callers never see null.
                packageVersion[0] = pinfo.versionName != null ? pinfo.versionName : "";
                packageVersion[1] = String.valueOf(pinfo.versionCode);
                return packageVersion;
            }
            Logger.error(TAG, "An error occurred while read Package-Info(versionName and versionCode).");
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            Logger.error(TAG, "An error occurred while read Package-Info(versionName "
                    + "and versionCode).", exception);
        }
        // Reached after a null PackageInfo has been logged; the array still holds its defaults.
        return packageVersion;
    }

    /**
     * Get the versionName of a package.
     *
     * @param context Context: Context object used to obtain the private PackageManager.
     * @return String VersionName of the specified package.
     */
    public static String getPackageVersionName(Context context) {
        PackageManager packManager = context.getPackageManager();
        if (packManager == null) {
            Logger.error(TAG, "Failed to get instance of PackageManager.");
            return "";
        }

        try {
            PackageInfo pinfo = packManager.getPackageInfo(context.getPackageName(), 16384);
            if (pinfo != null) {
                return pinfo.versionName != null ? pinfo.versionName : "";
            }
            Logger.error(TAG, "An error occurred while read Package-Info(versionName).");
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            Logger.error(TAG, "An error occurred while read Package-Info(versionName).", exception);
        }
        return "";
    }

    /**
     * Get the versionCode of a package.
     *
     * @param context Context: Context object used to obtain the private PackageManager.
     * @return int VersionCode of the specified package.
     */
    public static int getPackageVersionCode(Context context) {
        PackageManager packManager = context.getPackageManager();
        if (packManager == null) {
            Logger.error(TAG, "Failed to get instance of PackageManager.");
            return 0;
        }

        try {
            PackageInfo pinfo = packManager.getPackageInfo(context.getPackageName(), 16384);
            if (pinfo != null) {
                return pinfo.versionCode;
            }
            Logger.error(TAG, "An error occurred while read Package-Info(versionCode).");
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            Logger.error(TAG, "An error occurred while read Package-Info(versionCode).", exception);
        }
        return 0;
    }

    /**
     * Get the metadata of the specified package.
     *
     * @param context the context.
     * @param packageName String: Name of the queried package.
     * @param key String: Metadata key.
     * @return String Requested metadata.
     */
    public static String getApplicationMetaData(Context context, String packageName, String key) {
        // Returns null when the package is unknown, it has no metadata bundle, the key is absent,
        // or the value is not a String. A null package manager raises an exception that the
        // generic catch turns into null as well.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                Logger.error(TAG, "Failed to get metadata for " + packageName);
                return null;
            }

            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException nameException) {
            Logger.error(TAG, "Failed to get metadata for " + key + ": " + nameException.getMessage());
            return null;
        } catch (Exception exception) {
            Logger.error(TAG, "getApplicationInfo failed, cannot get meta-data, exception: "
                    + exception.getMessage());
            return null;
        }
    }

    /**
     * Check that the given package name belongs to the calling UID.
     *
     * @param callingPackageName String: Package name of the client (caller package).
     * @return boolean
     */
    public static boolean verifyCallingPackageName(String callingPackageName) {
        // Outside a binder transaction this is the current process's own uid, so the check is
        // meaningful only while handling an incoming IPC call.
        final int uid = Binder.getCallingUid();
        return verifyCallingPackageNameWithUid(callingPackageName, uid);
    }

    /**
     * Check that the given package name belongs to the specified UID.
     *
     * @param callingPackageName String: Package name of the client (caller package).
     * @param uid int: UID corresponding to the client.
     * @return boolean
     */
    public static boolean verifyCallingPackageNameWithUid(String callingPackageName, int uid) {
        // The package manager is taken from the core base context, not from a caller-supplied
        // context. callingPackageName must be non-null once the uid has at least one package.
        Logger.info(TAG, "uid:" + uid + ", packageName:" + callingPackageName);
        Context appContext = AppContext.getCoreBaseContext();
        PackageManager packageManager = appContext.getPackageManager();
        if (packageManager == null) {
            Logger.error(TAG, "Failed to get instance of PackageManager.");
            return false;
        }
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages == null) {
            Logger.error(TAG, "Failed to get the packages by UID.");
            return false;
        }
        // A shared uid can own several packages; a match with any one of them passes.
        for (String tempPackage : packages) {
            if (callingPackageName.equals(tempPackage)) {
                return true;
            }
        }
        Logger.error(TAG, "Failed to verify the calling package.");
        return false;
    }
}
