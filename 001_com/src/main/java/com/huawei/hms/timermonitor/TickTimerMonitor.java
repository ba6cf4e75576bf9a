package com.huawei.hms.timermonitor;

import android.os.Trace;
import android.util.Log;

import com.huawei.hms.fwkcom.eventlog.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TickTimerMonitor {

    /**
     * Timing only runs when this tag is loggable at DEBUG; the check happens once at class load,
     * so later log level changes are ignored.
     */
    public static final String TAG = "performancetime";

    public static Map<String, Long> hashMap = new ConcurrentHashMap<>();

    public static boolean Debug_performance = Log.isLoggable(TAG, Log.DEBUG);

    public TickTimerMonitor() {
        if (Debug_performance) {
            Logger.d(TAG, "init TickTimerMonitor");
        }
    }

    public static long getStartTime(String str) {
        Long l = hashMap.get(str);
        // -1 means no start time is recorded for this tag.
        return l == null ? -1 : l.longValue();
    }

    public static void setStartTime(String str, long cable) {
        hashMap.put(str, cable);
    }

    public static void timerMonitorEnd(String str) {
        if (Debug_performance) {

            // Must pair with the Trace.beginSection in timerMonitorStart on the same thread.
            Trace.endSection();
            long j = getStartTime(str);
            if (j != -1) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("timer monitor end: ");
                stringBuilder.append(str);
                stringBuilder.append(" cost: ");
                stringBuilder.append(System.currentTimeMillis() - j);
                stringBuilder.append("ms");
                Logger.d(TAG, stringBuilder.toString());

                // The entry is removed after logging, so a second end for the same tag logs "tag
                // not found".
                if (str != null) {
                    hashMap.remove(str);
                }
            } else {
                Logger.d(TAG, "tag not found");

            }
        }
    }

    public static void timerMonitorRecording(String str) {
        if (Debug_performance) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(" is: ");
            stringBuilder.append(System.currentTimeMillis());
            Logger.d(TAG, stringBuilder.toString());

        }
    }

    public static void timerMonitorStart(String str) {
        if (Debug_performance) {
            Trace.beginSection(str);
            // Starting the same tag again overwrites the earlier start time.
            setStartTime(str, System.currentTimeMillis());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("timer monitor start: ");
            stringBuilder.append(str);
            Logger.d(TAG, stringBuilder.toString());

        }
    }
}
