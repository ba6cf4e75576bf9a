/*
 * Wraps the PackageManager of the context given at construction to answer two queries about a
 * package by name: whether it is enabled and what its version code is. Neither query throws when
 * the package is missing; that case maps to NOT_INSTALLED or to a version code of 0.
 */
package com.hihonor.hnid.common.update.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.hnid.common.util.log.LogX;

public class PackageManagerHelper {
    private static final String TAG = "PackageManagerHelper";
    private final PackageManager mPM;

    public PackageManagerHelper(Context context) {
        LogX.i(TAG, "context:" + context, true);
        this.mPM = context.getPackageManager();
    }

    public PackageStates getPackageStates(String packagename) {
        try {
            // Flags 0 request no extra metadata, since only ApplicationInfo.enabled is read, so
            // this method yields only ENABLED, DISABLED or NOT_INSTALLED.
            return mPM.getApplicationInfo(packagename, 0).enabled ? PackageStates.ENABLED : PackageStates.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageStates.NOT_INSTALLED;
        }
    }

    public int getPackageVersionCode(String packageName) {
        // Stays 0 when the package is missing, when no info comes back, or when any other
        // exception is thrown, so 0 also stands for failure.
        int iTmep = 0;
        try {
            PackageInfo packageInfo = mPM.getPackageInfo(packageName, PackageManager.GET_INSTRUMENTATION);
            if (packageInfo != null) {
                iTmep = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "NameNotFoundException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception  ", true);
        }
        return iTmep;
    }

    public enum PackageStates {
        ENABLED,
        DISABLED,
        NOT_INSTALLED,
        UNNECESSARY_INSTALL
    }
}
