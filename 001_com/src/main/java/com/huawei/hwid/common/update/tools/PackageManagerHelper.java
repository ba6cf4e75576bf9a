/*
 * Wraps the platform PackageManager, taken once from the given context, to report whether another
 * package is installed and enabled, and what version code it has. Both lookups turn a missing
 * package into a plain answer instead of an exception.
 */
package com.huawei.hwid.common.update.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hwid.common.util.log.LogX;

public class PackageManagerHelper {
    public static final String TAG = "PackageManagerHelper";
    /**
     * Fetched in the constructor, so the helper must be built with a non-null context.
     */
    public final PackageManager mPM;

    public PackageManagerHelper(Context context) {
        LogX.i(TAG, "context:" + context, true);
        this.mPM = context.getPackageManager();
    }

    public enum PackageStates {
        ENABLED,
        DISABLED,
        NOT_INSTALLED
    }

    /**
     * Maps the application's enabled flag to ENABLED or DISABLED. A NameNotFoundException from the
     * lookup becomes NOT_INSTALLED.
     */
    public PackageStates getPackageStates(String packagename) {
        try {
            if (this.mPM.getApplicationInfo(packagename, 0).enabled) {
                return PackageStates.ENABLED;
            }
            return PackageStates.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageStates.NOT_INSTALLED;
        }
    }

    /**
     * Returns 0 when the package is missing, when the lookup throws anything else, or when no info
     * comes back. Callers therefore cannot tell these cases apart from a real version code of 0.
     */
    public int getPackageVersionCode(String packagename) {
        int versionCode = 0;
        try {
            PackageInfo info = this.mPM.getPackageInfo(packagename, 16);
            if (info != null) {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "NameNotFoundException", true);
        } catch (Exception e2) {
            LogX.i(TAG, "Exception  ", true);
        }
        return versionCode;
    }
}
