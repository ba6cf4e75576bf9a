// Stand-in for the outside secure SDK's device check (com.hihonor.secure.android.common.detect.DetectUtil):
// root, emulator and proxy checks from what the device itself shows.
package com.hihonor.secure.android.common.detect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public final class DetectUtil {
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"
    };

    private DetectUtil() {
    }

    /**
     * A test-keys build or an su binary on one of the usual paths counts as rooted.
     */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The build fields that emulator images set.
     */
    public static boolean isEmulator() {
        return (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")))
                || (Build.HARDWARE != null && (Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")))
                || (Build.PRODUCT != null && Build.PRODUCT.contains("sdk"));
    }

    /**
     * A global HTTP proxy set on the device.
     */
    public static boolean isProxy(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = cm == null ? null : cm.getDefaultProxy();
        if (proxy != null && !TextUtils.isEmpty(proxy.getHost())) {
            return true;
        }
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
