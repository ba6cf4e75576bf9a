// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
package com.geetest.sdk;

import android.util.Log;

public final class GT3Logger {
    private GT3Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
