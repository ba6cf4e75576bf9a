// Stand-in for the secure SDK's device checks (com.hihonor.secure.android.common, outside code
// that no registry serves). isRooted looks for an su binary and test-keys, isEmulator for the
// emulator's build values, isProxy for a configured HTTP proxy.
package com.hihonor.secure.android.common.detect;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

import java.io.File;

public class DetectUtil {

    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"
    };

    public static boolean isRooted() throws UnsupportedFunctionException {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() throws UnsupportedFunctionException {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
            || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    public static boolean isProxy(Context context) throws UnsupportedFunctionException {
        if (context == null) {
            throw new UnsupportedFunctionException("context is null");
        }
        String host = System.getProperty("http.proxyHost");
        return !TextUtils.isEmpty(host);
    }
}
