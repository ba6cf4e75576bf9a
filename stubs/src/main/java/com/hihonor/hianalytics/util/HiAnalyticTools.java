// Stand-in for the analytics SDK's switches (log level, reporting on/off, excluded apps). Analytics record nothing
// in this stand-in, so the switches change nothing.
package com.hihonor.hianalytics.util;

import android.content.Context;

import java.util.List;

public final class HiAnalyticTools {
    private HiAnalyticTools() {
    }

    public static void enableLog(Context context, int level) {
    }

    public static void enableReport(boolean enable) {
    }

    public static void addExcludeReportAppId(Context context, List<String> appIds) {
    }
}
