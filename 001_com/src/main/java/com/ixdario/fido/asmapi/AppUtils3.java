/*
 * Reads installed-package details through the PackageManager: package info, version name and code,
 * the install path, and a SHA-256 of the file at that path. Each lookup catches failures and
 * returns null, empty or zero instead of throwing, so callers must check results. The output of
 * getVersionCodeString can be fed back to parseVersionCode to get a numeric code.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

public class AppUtils3 {
    public AppUtils3() {
    }

    /**
     * Returns 0 when the text is null or not a valid long, e.g. "12a". A logged warning is the
     * only trace of the failure.
     */
    public static long parseVersionCode(String versionCodeString) {
        long versionCode = 0L;

        try {
            versionCode = Long.parseLong(versionCodeString);
        } catch (Throwable e) {
            AmLog.warn("AppUtils", "parseLong error " + versionCodeString);
        }

        return versionCode;
    }

    public static PackageInfo getPackageInfo2(Context context, String bundleName) {
        PackageInfo pkgInfo = null;

        try {
            // Flags 0 requests no extra fields. A missing package is swallowed and yields null.
            pkgInfo = context.getPackageManager().getPackageInfo(bundleName, 0);
        } catch (Throwable e) {
        }

        return pkgInfo;
    }

    public static String getVersionName(PackageInfo pkgInfo) {
        // Only a null package maps to ""; a package whose versionName is null still returns null.
        return pkgInfo == null ? "" : pkgInfo.versionName;
    }

    public static String getVersionCodeString(PackageInfo pkg) {
        if (null == pkg) {
            return null;
        } else {
            // From API 28 getLongVersionCode is used, which also carries the major version in its
            // upper 32 bits. Older releases only have the int versionCode.
            return Build.VERSION.SDK_INT < 28 ? String.valueOf(pkg.versionCode) : String.valueOf(pkg.getLongVersionCode());
        }
    }

    public static String getInstalledAppSourcePath(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            String sourceDir = null;

            try {
                sourceDir = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            } catch (Throwable e) {
                AmLog.error("AppUtils", "getInstalledAppSourceFilepath error " + e);
            }

            return sourceDir;
        }
    }

    public static String getInstalledAppSourceSha256(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            String result = null;

            try {
                String path = null;
                path = getInstalledAppSourcePath(context,packageName);

                if (TextUtils.isEmpty(path)) {
                    AmLog.info("AppUtils", "getInstalledAppSourceFileSha256: path is null");
                } else {
                    result = FileDigestUtils.sha256(path);
                }
            } catch (Throwable e) {
                AmLog.error("AppUtils", "getInstalledAppSourceFileSha256 error " + e);
            }

            return result;
        }
    }
}
