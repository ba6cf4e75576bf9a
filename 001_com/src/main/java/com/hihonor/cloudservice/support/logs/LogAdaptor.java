// Stand-in for the log library's adaptor (outside code that no registry serves; kept here because it drives the
// first commit's LogCatNode and FeedbackNode and reads the first commit's LogConfig). A record that passes the level
// filter is formatted as "[level/module/tag pid:thread file:line] message" and handed to every node: logcat always,
// the log file (FeedbackNode) when the config's local log file switch is on.
package com.hihonor.cloudservice.support.logs;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.hihonor.cloudservice.support.logs.nodeimpl.FeedbackNode;
import com.hihonor.cloudservice.support.logs.nodeimpl.LogCatNode;
import com.hihonor.hnid.common.util.log.LogConfig;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogAdaptor {
    /**
     * Index into Thread.getStackTrace() of the frame whose file and line head() prints. The count
     * starts at getStackTrace itself and runs through the logging calls above it, so adding or
     * removing a wrapper call needs a different depth.
     */
    private static final int DEFAULT_CALL_DEPTH = 7;

    /**
     * The queue's iterator is weakly consistent, so a node added or removed while println loops
     * does not throw ConcurrentModificationException.
     */
    private final Queue<LogNode> logNodes = new LinkedBlockingQueue<>();

    private final int callDepth;

    /**
     * The minimum level that is written. It stays INFO until init or a config changes it.
     */
    private volatile int priority = Log.INFO;

    private volatile String moduleName = "";

    /**
     * Kept so that a file node added later by updateLogConfig is initialised with the same
     * context.
     */
    private Context context;

    public LogAdaptor() {
        this(DEFAULT_CALL_DEPTH);
    }

    public LogAdaptor(int callDepth) {
        this.callDepth = callDepth;
        logNodes.add(LogCatNode.getLogNode());
    }

    /**
     * Level filter and module name; the log file is written too.
     */
    public void init(Context context, int level, String moduleName) {
        this.context = context;
        this.priority = level;
        this.moduleName = moduleName;
        // This form always adds the file node before the loop, so the node is initialised together
        // with logcat.
        addNode(FeedbackNode.getLogNode());
        for (LogNode node : logNodes) {
            node.init(context, moduleName);
        }
    }

    public void init(Context context, LogConfig logConfig, String moduleName) {
        this.context = context;
        this.moduleName = moduleName;
        for (LogNode node : logNodes) {
            node.init(context, moduleName);
        }
        // Nodes are initialised before the config is read, so a file node that the config adds is
        // initialised inside updateLogConfig. A null config adds no file node and keeps the
        // current level.
        updateLogConfig(logConfig);
    }

    public void updateLogConfig(LogConfig logConfig) {
        if (logConfig == null) {
            return;
        }
        priority = logConfig.getLogLevel();
        LogNode fileNode = FeedbackNode.getLogNode();
        if (logConfig.isLocalLogFileSwitchOpened()) {
            // The node is initialised only when it was newly added, so turning the switch on twice
            // does not initialise it twice.
            if (addNode(fileNode)) {
                fileNode.init(context, moduleName);
            }
        } else {
            // With the switch off, records go to the remaining nodes only.
            logNodes.remove(fileNode);
        }
    }

    private boolean addNode(LogNode node) {
        if (logNodes.contains(node)) {
            return false;
        }
        return logNodes.add(node);
    }

    public boolean isLoggable(int level) {
        // Android levels rise with severity. With priority INFO (4), an INFO record passes and a
        // DEBUG (3) record is dropped.
        return level >= priority;
    }

    public void println(int priority, String tag, String msg) {
        println(priority, tag, msg, null);
    }

    public void println(int priority, String tag, String msg, Throwable throwable) {
        if (!isLoggable(priority)) {
            return;
        }
        String exceptionStack = throwable == null ? null : Log.getStackTraceString(throwable);
        // For example: "[I/mod/Tag 1234:2 Foo.java:42] done". When a throwable is given, its stack
        // trace follows after a newline.
        String record = head(priority, tag) + ' ' + msg + (exceptionStack == null ? "" : "\n" + exceptionStack);
        for (LogNode node : logNodes) {
            // Each node gets the full record plus the raw priority, tag and stack, so it can
            // filter or format them itself.
            node.println(record, priority, tag, exceptionStack);
        }
    }

    private String head(int level, String tag) {
        String file = null;
        int line = 0;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // When the stack is shallower than the depth, the head shows "null:0".
        if (callDepth >= 0 && callDepth < elements.length) {
            file = elements[callDepth].getFileName();
            line = elements[callDepth].getLineNumber();
        }
        return "[" + levelName(level) + '/' + moduleName + '/' + tag + ' ' + Process.myPid() + ':'
            + Thread.currentThread().getId() + ' ' + file + ':' + line + ']';
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                // Other levels, such as VERBOSE (2) or ASSERT (7), appear as their number.
                return String.valueOf(level);
        }
    }
}
