/*
 * Fans log messages out to a list of LogCallback sinks, which starts with a single LogcatSink;
 * dispatch calls each sink in turn while holding a shared lock.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.List;

public class LogRouter {
    public static final LogRouter INSTANCE = new LogRouter();
    public final List<LogCallback> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public boolean enabled = false;

    public LogRouter() {
        listeners.add(new LogcatSink());
    }

    public static LogRouter getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * levels:
     *  2 (V) Verbose
     *  3 (D) Debug
     *  4 (I) Info
     *  5 (W) Warning
     *  6 (E) Error
     *  7 (A) Assert
     */
    public boolean isLevelLoggable(int level) {
        // Levels follow the android.util.Log numbering; only INFO (4) and above pass, so level 3
        // returns false.
        return level >= android.util.Log.INFO;
    }

    public void dispatch(String tag, int level, String msg,
            String stack, Throwable tr) {

        synchronized (lock) {
            for (LogCallback listener : listeners) {
                // Callbacks receive stack first, then level, tag, msg and tr.
                listener.log(stack, level, tag, msg, tr);
            }
        }
    }
}
