package com.ixdario.fido.asmapi;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * One named logger that several static fronts share (PfvsLogger, NetworkKitLog). Messages go to the
 * Android log under the caller's tag, prefixed with the logger's name. setLogEnabled switches all output;
 * debug, verbose and plain log lines are written only while setDebugEnabled is on.
 */
public class TaggedLogger {
    private final String name;

    private volatile boolean logEnabled = true;

    private volatile boolean debugEnabled = false;

    public TaggedLogger(String name) {
        this.name = name;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public void log(@NonNull String tag, String message) {
        if (debugEnabled) {
            print(Log.DEBUG, tag, message);
        }
    }

    public void debug(@NonNull String tag, String message) {
        if (debugEnabled) {
            print(Log.DEBUG, tag, message);
        }
    }

    public void verbose(@NonNull String tag, String message) {
        if (debugEnabled) {
            print(Log.VERBOSE, tag, message);
        }
    }

    public void info(@NonNull String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public void warn(@NonNull String tag, String message) {
        print(Log.WARN, tag, message);
    }

    public void warn(@NonNull String tag, String message, Throwable tx) {
        print(Log.WARN, tag, tx == null ? message : message + '\n' + Log.getStackTraceString(tx));
    }

    public void error(@NonNull String tag, String message, Throwable tx) {
        print(Log.ERROR, tag, tx == null ? message : message + '\n' + Log.getStackTraceString(tx));
    }

    private void print(int priority, String tag, String message) {
        if (logEnabled) {
            Log.println(priority, tag, "[" + name + "] " + message);
        }
    }
}
