/*
 * Reports whether the current thread's looper is the main looper; isMainThread() routes that test
 * through RuleChecker using the shared mainLooperCheck lambda.
 */
package com.ixdario.fido.asmapi;

import android.os.Looper;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MainThreadChecker {
    public static final Checker mainLooperCheck = () -> isMainLooper();

    public static boolean isMainThread() {
        return RuleChecker.runChecker(mainLooperCheck);
    }

    public static boolean isMainLooper() throws Throwable {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
