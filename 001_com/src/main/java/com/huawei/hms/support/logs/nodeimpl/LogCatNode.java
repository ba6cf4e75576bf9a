/*
 * A singleton node that writes log lines straight to logcat on the calling thread; init needs no
 * setup and returns the same instance.
 */
package com.huawei.hms.support.logs.nodeimpl;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.logs.LogNode;

public final class LogCatNode extends LogNode {
    private static final LogNode LOG_NODE = new LogCatNode();

    private LogCatNode() {
    }

    public static LogNode getLogNode() {
        return LOG_NODE;
    }

    @Override
    public void println(String line, int priority, String tag, String msg) {
        if (line != null) {
            if (tag == null) {
                tag = "null";
            }
            // Only DEBUG (3), INFO (4), WARN (5) and ERROR (6) reach Log.println, with their
            // priority unchanged. Other priorities and null lines are dropped, and msg is never
            // used.
            if (priority == 3) {
                Log.println(3, tag, line);
            } else if (priority != 4) {
                if (priority == 5) {
                    Log.println(5, tag, line);
                } else if (priority == 6) {
                    Log.println(6, tag, line);
                }
            } else {
                Log.println(4, tag, line);
            }
        }
    }

    @Override
    public LogNode init(Context context, String name) {
        return this;
    }
}
