/*
 * Times named sections of work and logs how long each took, while also marking each section in the
 * Android system trace. Nothing happens unless debug logging for the "performancetime" tag was
 * enabled when the class loaded. timerMonitorStart stores the current time in a shared concurrent
 * map keyed by tag. timerMonitorEnd reads that time back, logs the difference and removes the
 * entry. For each tag, a start must come before its end, and that end should run on the same
 * thread.
 */
package com.huawei.hms.timermonitor;

import android.os.Trace;
import android.util.Log;

import com.huawei.hms.fwkcom.eventlog.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TickTimerMonitor {

    public static final String TAG = "performancetime";

    public static Map<String, Long> hashMap = new ConcurrentHashMap<>();

    /**
     * Read once when the class loads, so changing the log level later has no effect until the
     * process restarts.
     */
    public static boolean Debug_performance = Log.isLoggable(TAG, Log.DEBUG);

    public TickTimerMonitor() {
        if (Debug_performance) {
            Logger.d(TAG, "init TickTimerMonitor");
        }
    }

    public static long getStartTime(String tag) {
        Long startTime = hashMap.get(tag);
        // -1 marks a tag that has no recorded start.
        return startTime == null ? -1 : startTime.longValue();
    }

    public static void setStartTime(String tag, long startTime) {
        hashMap.put(tag, startTime);
    }

    public static void timerMonitorEnd(String tag) {
        if (Debug_performance) {

            // Closes the most recently opened trace section on this thread, even when the tag
            // turns out to be unknown.
            Trace.endSection();
            long startTime = getStartTime(tag);
            if (startTime != -1) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("timer monitor end: ");
                stringBuilder.append(tag);
                stringBuilder.append(" cost: ");
                // For example, a start at 1000 and an end at 1250 logs "cost: 250ms".
                stringBuilder.append(System.currentTimeMillis() - startTime);
                stringBuilder.append("ms");
                Logger.d(TAG, stringBuilder.toString());

                if (tag != null) {
                    // Dropping the entry means a second end for the same tag logs "tag not found".
                    hashMap.remove(tag);
                }
            } else {
                Logger.d(TAG, "tag not found");

            }
        }
    }

    public static void timerMonitorRecording(String tag) {
        if (Debug_performance) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(tag);
            stringBuilder.append(" is: ");
            stringBuilder.append(System.currentTimeMillis());
            Logger.d(TAG, stringBuilder.toString());

        }
    }

    public static void timerMonitorStart(String tag) {
        if (Debug_performance) {
            Trace.beginSection(tag);
            setStartTime(tag, System.currentTimeMillis());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("timer monitor start: ");
            stringBuilder.append(tag);
            Logger.d(TAG, stringBuilder.toString());

        }
    }
}
