/*
 * Sends log records to android.util.Log by level: 1 to verbose, 2 to debug, 4 to info, 8 to
 * warning, and both 16 and 32 to error. The shared INSTANCE means no new loggers are needed.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public final class AndroidLogger extends AbstractLogger {
    public static final AndroidLogger INSTANCE = new AndroidLogger();

    @Override
    public void publish(int level, Thread thread, long timestamp, String loggerName, String message, Throwable throwable) {
        // Any other level, including 0 or combined bits such as 3, matches no branch and is
        // dropped silently. The thread and timestamp are not used.
        if (level != 1) {
            if (level != 2) {
                if (level != 4) {
                    if (level != 8) {
                        if (level != 16) {
                            if (level == 32) {
                                Log.e(loggerName, message, throwable);
                            }
                        } else {
                            Log.e(loggerName, message, throwable);
                        }
                    } else {
                        Log.w(loggerName, message, throwable);
                    }
                } else {
                    Log.i(loggerName, message, throwable);
                }
            } else {
                Log.d(loggerName, message, throwable);
            }
        } else {
            Log.v(loggerName, message, throwable);
        }

    }
}
