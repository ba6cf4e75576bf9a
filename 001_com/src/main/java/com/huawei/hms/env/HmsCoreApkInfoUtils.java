/*
 * Resolves the core APK's package name and caches it in sPkgName. The first call prefers the base
 * context of CoreApplication when that class can be loaded, and otherwise asks the given context;
 * later calls return the cached value. If neither source is available, it returns the default
 * package name without caching it.
 */
package com.huawei.hms.env;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.fwkcom.eventlog.Logger;

public class HmsCoreApkInfoUtils {
    public static final String CORE_APPLICATION_CALSS = "com.huawei.hms.app.CoreApplication";
    public static final String DEFAULT_PKGNAME = "com.huawei.hwid";
    public static final String TAG = "coreapk_utils";
    /**
     * Empty means not yet resolved; getPackageName fills it and nothing here clears it.
     */
    public static String sPkgName = "";

    public static String getPackageName(Context context) {
        if (!TextUtils.isEmpty(sPkgName)) {
            Logger.d(TAG, "packageName: " + sPkgName);
            return sPkgName;
        }
        ClassLoader classLoader = HmsCoreApkInfoUtils.class.getClassLoader();
        if (classLoader != null) {
            try {
                if (classLoader.loadClass(CORE_APPLICATION_CALSS) != null) {
                    Logger.d(TAG, "use CoreApplication context");
                    sPkgName = CoreApplication.getCoreBaseContext().getPackageName();
                    return sPkgName;
                }
            } catch (ClassNotFoundException e) {
                Logger.w(TAG, "com.huawei.hms.app.CoreApplication not find");
            }
        } else {
            Logger.w(TAG, "get ClassLoader failed");
        }
        if (context == null) {
            Logger.e(TAG, "context is null");
            // The default is returned but not stored, so a later call with a non-null context can
            // still resolve and cache the real name.
            return DEFAULT_PKGNAME;
        }
        sPkgName = context.getPackageName();
        Logger.i(TAG, "packageName: " + sPkgName);
        return sPkgName;
    }
}
