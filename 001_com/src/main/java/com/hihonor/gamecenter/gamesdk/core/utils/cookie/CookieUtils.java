/*
 * Wraps Android's CookieManager so that no failure escapes to callers: each method catches any
 * Throwable, logs its message under the CookieUtils tag through CoreLog, and then returns quietly
 * or with a fallback value. Each try block stores either its normal value or the caught Throwable
 * in one Object, and the instanceof checks after it separate the two cases.
 */
package com.hihonor.gamecenter.gamesdk.core.utils.cookie;

import android.webkit.CookieManager;

import kotlin.Unit;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;



import org.jetbrains.annotations.NotNull;

public final class CookieUtils {
    @NotNull
    public static final CookieUtils INSTANCE = new CookieUtils();
    @NotNull
    private static final String TAG = "CookieUtils";

    private CookieUtils() {
    }

    /**
     * Returns the process-wide CookieManager, or null after logging when getInstance throws, which
     * lets setCookie bail out without handling the error itself.
     */
    private final CookieManager getCookieManager() {
        Object result;
        try {
            result = CookieManager.getInstance();
        } catch (Throwable e) {
            result = e;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            CoreLog.INSTANCE.e(TAG, "getCookieManager: error=" + error.getMessage());
        }
        if ((result instanceof Throwable)) {
            result = null;
        }
        return (CookieManager) result;
    }

    /**
     * True exactly when CookieManager.getInstance returns without throwing. A null return still
     * counts as usable; setCookies checks for null separately.
     */
    public final boolean checkCookieUsable() {
        Object result;
        try {
            result = CookieManager.getInstance();
        } catch (Throwable e) {
            result = e;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            CoreLog.INSTANCE.e(TAG, "check cookie manager instance error=" + error.getMessage());
        }
        return !(result instanceof Throwable);
    }

    /**
     * Enables cookie acceptance, stores the cookie for the URL and flushes the store to persistent
     * storage. A null manager ends the call without a write, and that failure was already logged
     * by getCookieManager.
     */
    public final void setCookie(@NotNull String url, @NotNull String value) {
        Object result;
        try {
            CookieManager cookieManager = getCookieManager();
            if (cookieManager == null) {
                return;
            }
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, value);
            cookieManager.flush();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = e;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            CoreLog.INSTANCE.e(TAG, "setCookie: error=" + error.getMessage());
        }
    }

    /**
     * Same steps as setCookie, but it calls getInstance directly and skips the write when that
     * returns null. The result holds the manager only so that the Throwable check below has a
     * non-Throwable value to test.
     */
    public final void setCookies(@NotNull String url, @NotNull String value) {
        Object result;
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(url, value);
                cookieManager.flush();
            }
            result = cookieManager;
        } catch (Throwable e) {
            result = e;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            CoreLog.INSTANCE.e(TAG, "error=" + error.getMessage());
        }
    }
}
