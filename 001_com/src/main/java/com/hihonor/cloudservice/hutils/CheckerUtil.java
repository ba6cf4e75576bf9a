/*
 * Static helpers for null checks and for runtime permission checks; the private constructor
 * prevents instances.
 */
package com.hihonor.cloudservice.hutils;

import android.content.Context;
import android.os.Process;

import androidx.core.content.PermissionChecker;

import com.hihonor.hnid.common.util.log.LogX;

public final class CheckerUtil {
    private static final String TAG = "CheckerUtil";

    private CheckerUtil() {
    }

    /**
     * Throwing variant that returns its argument, so it can wrap an expression inline.
     */
    public static <T> T checkNoTNull(T value) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Null reference");
    }

    /**
     * Non-throwing variant that logs and returns false, leaving the caller to decide how to bail
     * out.
     */
    public static <T> boolean checkNonNull(T value) {
        if (value == null) {
            LogX.e(TAG, "Null parameter are not permitted", true);
            return false;
        }
        return true;
    }

    public static boolean checkPermissionGranted(Context context, String permission) {
        // Checks the permission for this process's own pid and uid. 0 is PERMISSION_GRANTED; the
        // denied results are negative, so they give false.
        return PermissionChecker.checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName()) == 0;
    }
}
