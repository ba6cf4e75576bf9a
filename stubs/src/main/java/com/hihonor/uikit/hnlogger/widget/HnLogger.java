/*
 * Stand-in for com.hihonor.uikit.hnlogger.widget.HnLogger of the outside UI kit (no registry serves it): the kit's
 * log, written to the Android log.
 */
package com.hihonor.uikit.hnlogger.widget;

import android.util.Log;

public class HnLogger {
    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
