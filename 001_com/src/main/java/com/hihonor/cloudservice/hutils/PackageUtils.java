/*
 * Reads package data from the system PackageManager: signing-certificate SHA-256 hashes, install
 * checks, launcher activities, version name and code, manifest meta-data, and whether a package
 * name belongs to a calling uid. Each method queries the package manager afresh, and no state is
 * shared between them. Most failures are logged and turned into empty strings, zero, false or null
 * instead of being thrown. The nested Processes constants are the process names that ProcessUtil
 * compares the running process against.
 */
package com.hihonor.cloudservice.hutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.sign.HiPkgSignManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * 包信息工具类
 */
public abstract class PackageUtils {
    /**
     * 服务包名
     */
    public static final String CLOUDSERVICE_PACKAGE = "com.hihonor.id";

    private static final String TAG = "PackageUtils";

    /**
     * 进程名
     */
    public interface Processes {
        /**
         * 主进程
         */
        String HNID_PROCESS_UI = "com.hihonor.id";

        /**
         * 支付进程
         */
        String HNID_PROCESS_PAY = "com.hihonor.id:pay";

        /**
         * 安装进程
         */
        String HNID_PROCESS_INSTALL = "com.hihonor.id:install";

        /**
         * 远程进程
         */
        String HNID_PROCESS_REMOTE = "com.hihonor.id:remote";

        /**
         * 游戏进程
         */
        String HNID_PROCESS_GAME = "com.hihonor.id:game";

        /**
         * 钱包进程
         */
        String HNID_PROCESS_WALLET = "com.hihonor.id:wallet";

        /**
         * core进程
         */
        String HNID_PROCESS_CORE = "com.hihonor.id:core";

        /**
         * 插件进程
         */
        String HNID_PROCESS_PERSISTENT = "com.hihonor.id:persistent";
    }

    /**
     * Get the certificate fingerprint according to the package name.
     *
     * @param pkgName package name
     * @return String
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getCertFingerprint(String pkgName) {
        // An empty or null name returns an empty string, the same value a lookup failure returns.
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }

        // Uses the globally held application context instead of a parameter, and returns an empty
        // string if that context is not set.
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            byte[] certFingerprint;
            // API 28 added signingInfo; older releases expose only the deprecated signatures
            // array. In both branches only the first signer is hashed.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName,
                        PackageManager.GET_SIGNING_CERTIFICATES);
                // Any exception here, including a package with no signers, is caught below and
                // returns an empty string.
                certFingerprint = MessageDigest.getInstance("SHA256")
                        .digest(packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray());
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName,
                        PackageManager.GET_SIGNATURES);
                certFingerprint = MessageDigest.getInstance("SHA256")
                        .digest(packageInfo.signatures[0].toByteArray());
            }
            // Each byte is masked to 0..255 and written as two uppercase hex digits. For example,
            // 0x0A gives "A", which is padded to "0A", so a 32-byte digest yields 64 characters.
            for (byte byteTemp : certFingerprint) {
                String fingerprint = Integer.toHexString(byteTemp & 0xFF).toUpperCase(Locale.US);
                if (fingerprint.length() == 1) {
                    sb.append("0");
                }
                sb.append(fingerprint);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gets SHA256 signature
     *
     * @param context   context
     * @param pkgName   package name
     * @return byte[]
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getSHA256Signature(Context context, String pkgName) {
        // Does the same hashing as getCertFingerprint, but returns the raw digest bytes and takes
        // the context as a parameter.
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA256");

            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES);
                msgDigest.update(packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray());
            } else {
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                msgDigest.update(packageInfo.signatures[0].toByteArray());
            }
            return msgDigest.digest();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogX.e(TAG, "getSHA256Signature Exception : " + e.getClass().getSimpleName(), true);
        }
        // Here null signals failure, where getCertFingerprint returns an empty string.
        return null;
    }

    /**
     * 判断对应包名的应用是否已安装
     *
     * @param contextP 上下文
     * @param pkgNameP 应用包名
     * @return 是否安装
     */
    public static boolean isAppInstall(Context contextP, String pkgNameP) {
        if (TextUtils.isEmpty(pkgNameP)) {
            LogX.i(TAG, "isAppInstall pkgName is null", true);
            return false;
        }
        if (contextP == null) {
            LogX.i(TAG, "isAppInstall context is null", true);
            return false;
        }
        PackageManager packageManager = contextP.getPackageManager();
        if (packageManager == null) {
            LogX.i(TAG, "isAppInstall packageManager null", true);
            return false;
        }
        try {
            // Flag 0 requests no extra data; the only thing that matters is whether the lookup
            // throws.
            packageManager.getPackageInfo(pkgNameP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "isAppInstall NameNotFoundException", true);
            return false;
        }
    }

    /**
     * 获取桌面启动应用列表
     *
     * @param contextP 上下文
     */
    public static List<ResolveInfo> getLauncherAppList(Context contextP) {
        if (contextP == null) {
            LogX.i(TAG, "getInstalledPackages context is null", true);
            // A null context gives null, not an empty list.
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns every activity declaring ACTION_MAIN with CATEGORY_LAUNCHER across the apps
        // visible to this one.
        return contextP.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Get the SHA256 fingerprint of the specified package name
     *
     * @param context context
     * @param pkgName package name
     * @return String
     */
    @Nullable
    public static String getPackageFingerprint(@NonNull Context context, @NonNull String pkgName) {
        // Delegates to the signing library, whose result may be null, as the @Nullable annotation
        // allows.
        return HiPkgSignManager.getInstalledAppHash(context, pkgName);
    }

    /**
     * Get the apk version number of the current app, such as 11.0.0
     *
     * @param contextP context
     * @return String
     */
    public static String getPackageVersionName(Context contextP) {
        if (contextP == null) {
            LogX.e(TAG, "context == null", true);
            return "";
        }
        PackageManager pkgManager = contextP.getPackageManager();
        if (pkgManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return "";
        }
        try {
            String pkgName = contextP.getPackageName();
            // GET_CONFIGURATIONS is requested, but only the version fields are read from the
            // result.
            PackageInfo packageInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                // A missing versionName becomes an empty string, so callers never receive null.
                return packageInfo.versionName != null ? packageInfo.versionName : "";
            }
            LogX.e(TAG, "An error occurred while read Package-Info(versionName).", true);
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            LogX.e(TAG, "An error occurred while read Package-Info(versionName)."
                    + exception.getMessage(), true);
        }
        return "";
    }

    /**
     * Get the apk version of the current app and the number of version codes, such as 11.0.0 - 11000
     *
     * @param context context
     * @return String[]
     */
    @NonNull
    public static String[] getPackageVersion(@NonNull Context context) {
        // The defaults, an empty name and code "0", are returned unchanged when the lookup fails.
        // A successful result looks like {"11.0.0", "11000"}.
        String[] versions = {"", "0"};
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return versions;
        }
        try {
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                versions[0] = packageInfo.versionName != null ? packageInfo.versionName : "";
                // Reads the deprecated int versionCode, which is only the low 32 bits of the long
                // version code.
                versions[1] = String.valueOf(packageInfo.versionCode);
                return versions;
            } else {
                LogX.e(TAG, "An error occurred while read Package-Info(versionName and versionCode).", true);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            LogX.e(TAG,
                    "An error occurred while read Package-Info(versionName and versionCode)."
                            + exception.getMessage(),
                    true);
        }
        return versions;
    }

    /**
     * Get the apk version code of the current package name, the format is such as 140100
     *
     * @param context   context
     * @return int
     */
    public static int getPackageVersionCode(@NonNull Context context) {
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return 0;
        }
        try {
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                // Returns 0 for every failure path, the same value as the default below.
                return packageInfo.versionCode;
            }
            LogX.e(TAG, "An error occurred while read Package-Info(versionCode).", true);
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            LogX.e(TAG, "An error occurred while read Package-Info(versionCode)."
                    + exception.getMessage(), true);
        }
        return 0;
    }

    /**
     * Get the apk version code of the special package name, the format is such as 140100
     *
     * @param context context
     * @param packageName package name
     * @return int
     */
    public static int getPackageVersionCode(@NonNull Context context, String packageName) {
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return 0;
        }
        try {
            // Unlike the overload above, the package is supplied by the caller; an unknown name
            // ends in the catch and yields 0.
            PackageInfo packageInfo = pkgManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
            LogX.e(TAG, "An error occurred while read Package-Info(versionCode).", true);
        } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
            LogX.e(TAG, "An error occurred while read Package-Info(versionCode)."
                    + exception.getMessage(), true);
        }
        return 0;
    }

    /**
     * Gets the meta data specified in the parameters in the application
     *
     * @param context context
     * @param packageName package name
     * @param metaDataName meta data key
     * @return meta data value
     */
    public static String getApplicationMetaData(Context context, String packageName, String metaDataName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all.
            BaseBundle metaData = appInfo.metaData;
            if (metaData == null) {
                LogX.e(TAG, "Failed to get metadata for " + packageName, true);
                return null;
            }
            // getString returns null both for a missing key and for a value that is not a string,
            // such as integer meta-data.
            return metaData.getString(metaDataName);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "Failed to get metadata for " + metaDataName + ": " + e.getMessage(), true);
            return null;
        } catch (Exception e) {
            // Any other failure, including a null context, also ends as null.
            LogX.e(TAG, "getApplicationInfo failed, cannot get meta-data, exception: " + e.getMessage(), true);
            return null;
        }
    }

    /**
     * verify the packages
     *
     * @param pkg package name
     * @param uid uid
     * @return verify result
     */
    public static boolean verifyCallingPackageNameWithUid(@NonNull String pkg, int uid) {
        LogX.i(TAG, "uid:" + uid + ", packageName:"
                + pkg, true);
        // Uses the core base context from AppContext instead of a parameter.
        PackageManager pkgManager = AppContext.getCoreBaseContext().getPackageManager();
        if (pkgManager == null) {
            LogX.e(TAG, "Failed to get instance of PackageManager.", true);
            return false;
        }
        // A uid can map to several packages through a shared user id, so a match with any one of
        // them is enough.
        String[] packages = pkgManager.getPackagesForUid(uid);
        if (packages == null) {
            LogX.e(TAG, "Failed to get the packages by UID.", true);
            return false;
        }

        for (String info : packages) {
            if (!pkg.equals(info)) {
                continue;
            }
            return true;
        }
        LogX.e(TAG, "Failed to verify the calling package.", true);
        return false;
    }

    /**
     * verify the package name
     *
     * @param pkg package name
     * @return verify result
     */
    public static boolean verifyCallingPackageName(@NonNull String pkg) {
        // Binder.getCallingUid gives the uid of the process sending the current incoming binder
        // call; outside such a call it gives this process's own uid.
        return verifyCallingPackageNameWithUid(pkg, Binder.getCallingUid());
    }
}
