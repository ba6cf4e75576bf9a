// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.asm.fp.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
