package com.huawei.hms.hutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import c.h.b.b_2;

import lib.base.common.util.log.Logger;

public final class CheckerUtil {
    public static final String TAG = "CheckerUtil";

    /**
     * Check an object reference to guarantee that the reference is not {@code null}.
     *
     * @param reference an object reference.
     * @param <T> the type of just-null-checked.
     * @return the non-null object reference just-null-checked.
     */
    public static <T> T checkNoTNull(T reference) {
        // Throws, unlike checkNonNull, so use this where a null must abort the caller rather than
        // be handled.
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("Null reference");
    }

    /**
     * Check that the given object reference (usually a method calling) is not {@code null}.
     *
     * @param reference an object reference.
     * @param <T> the type of just-null-checked.
     * @return true indicating that the given object is not {@code null}.
     */
    public static <T> boolean checkNonNull(T reference) {
        // Logs and returns false instead of throwing, leaving the caller to decide how to react to
        // a null.
        if (reference == null) {
            Logger.error(TAG, "Null parameter are not permitted");
            return false;
        }
        return true;
    }

    /**
     * Check whether the specified permission is granted or not.
     *
     * @param context the context.
     * @param permState the permission needs to be verified.
     * @return true indicating that the permission is granted.
     */
    public static boolean checkPermissionGranted(Context context, String permState) {
        // The check is made against this process's own pid and uid, so the answer concerns this
        // app, not a binder caller. The context must be non-null because its package name is read
        // here.
        int appProcessPid = Process.myPid();
        final int checkRes = b_2.a(context, permState, appProcessPid,
                Process.myUid(), context.getPackageName());
        return checkRes == PackageManager.PERMISSION_GRANTED;
    }
}
