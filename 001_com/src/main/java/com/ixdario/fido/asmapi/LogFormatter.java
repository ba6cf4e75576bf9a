/*
 * Formats one log entry as a string: a level letter, local time with milliseconds, thread name,
 * tag and message, plus a stack trace when an error is given. INSTANCE provides a shared instance.
 */
package com.ixdario.fido.asmapi;

import android.text.format.Time;
import android.util.Log;

public final class LogFormatter {
    public static final LogFormatter INSTANCE = new LogFormatter();

    // Levels are bit flags here, not android.util.Log priorities
    public final String levelName(int level) {
        // Only the exact values 1 to 32 listed map to letters; any other value, such as 3, gives
        // "-".
        switch (level) {
            case 1:
                return "V";
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            case 32:
                return "A";
            default:
                return "-";
        }
    }

    public String formatLog(int logLevel, Thread thread, long time, String tag, String message, Throwable error) {
        // Milliseconds within the second, left-padded to three digits below. Example: time 1000005
        // gives 5, written as ".005"; 45 gives ".045".
        int milliseconds = (int) (time % 1000L);
        Time timeObj = new Time();
        // Time renders in the device's default time zone.
        timeObj.set(time);

        StringBuilder builder = new StringBuilder();
        builder.append(levelName(logLevel));
        builder.append('/');
        builder.append(timeObj.format("%Y-%m-%d %H:%M:%S"));
        builder.append('.');
        if (milliseconds < 10) {
            builder.append("00");
        } else if (milliseconds < 100) {
            builder.append('0');
        }
        builder.append(milliseconds);
        builder.append(' ');
        builder.append('[');
        // A null thread prints as "N/A" instead of failing.
        if (thread == null) {
            builder.append("N/A");
        } else {
            builder.append(thread.getName());
        }
        builder.append(']');
        builder.append('[');
        builder.append(tag);
        builder.append(']');
        builder.append(' ');
        builder.append(message);
        builder.append('\n');

        if (error != null) {
            builder.append("* Exception : \n");
            builder.append(Log.getStackTraceString(error));
            builder.append('\n');
        }

        return builder.toString();
    }
}
