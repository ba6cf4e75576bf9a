/*
 * Fans one log call out to a queue of LogNode sinks, starting with the shared file node. println
 * checks the priority against mPriority and builds a LogRecord that captures the caller's file and
 * line. It then passes each node both the formatted line and the raw tag and message. init sets
 * the threshold and module and initialises the nodes queued at that moment, so a node should be
 * added with setNext before init.
 */
package com.huawei.hms.support.logs;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.logs.nodeimpl.FeedbackNode;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogAdaptor {
    public static final String TAG = "LogAdaptor";

    /**
     * Static, so every adaptor's queue starts with this same node instance.
     */
    public final static LogNode FILE_LOG_NODE = FeedbackNode.getLogNode();

    /**
     * Nodes are printed in insertion order; the concurrent queue lets setNext add nodes while
     * another thread iterates.
     */
    public final Queue<LogNode> mLogNodes = new LinkedBlockingQueue<>();

    /**
     * Android priority threshold; until init changes it, DEBUG and VERBOSE calls are dropped.
     */
    public int mPriority = Log.INFO;

    public String mModuleName = "";

    /**
     * Index into the current thread's stack trace used by LogRecord to pick the caller frame.
     */
    public final int mCallDepth;

    public LogAdaptor() {
        this(7);
    }

    public LogAdaptor(int callDepth) {
        mLogNodes.add(FILE_LOG_NODE);
        mCallDepth = callDepth;
    }

    private LogRecord buildRecord(int priority, String tag, String msg) {
        // The record is built here, so the stack depth from the caller down to LogRecord.build is
        // fixed by this call chain; adding or removing a frame in between shifts which frame
        // mCallDepth points at.
        LogRecord record = new LogRecord(mCallDepth, mModuleName, priority, tag);
        record.p(msg);
        return record;
    }

    public void init(Context context, int level, String moduleName) {
        mPriority = level;
        mModuleName = moduleName;
        for (LogNode node : mLogNodes) {
            // Only the nodes queued at this moment are initialised; a node added later through
            // setNext is not.
            node.init(context, mModuleName);
        }
    }

    public boolean isLoggable(int level) {
        // For example, with mPriority INFO (4), WARN (5) passes and DEBUG (3) is dropped.
        return level >= mPriority;
    }

    public void println(int priority, String tag, String msg) {

        if (isLoggable(priority)) {
            LogRecord logRecord = buildRecord(priority, tag, msg);
            // body() starts with a space, so the line reads "[header] message".
            String logMessage = logRecord.head() + logRecord.body();
            for (LogNode node : mLogNodes) {
                node.println(logMessage, priority, tag, msg);
            }
        }
    }

    /**
     * This variant skips the threshold check, always logs at INFO and puts a newline between
     * header and body.
     */
    public void println(String tag, String msg) {

        LogRecord logRecord = buildRecord(Log.INFO, tag, msg);
        String logMessage = logRecord.head() + "\n" + logRecord.body();
        for (LogNode node : mLogNodes) {
            node.println(logMessage, Log.INFO, tag, msg);
        }
    }


    public void println(int priority, String tag, String msg, Throwable throwable) {
        if (isLoggable(priority)) {
            LogRecord logRecord = buildRecord(priority, tag, msg);
            // The full stack trace goes only into the formatted line; the raw msg given to the
            // nodes gets just "," plus the throwable's message.
            logRecord.p(throwable);
            String logMessage = logRecord.head() + logRecord.body();
            // With a null throwable the Throwable overload of p appends nothing, so both strings
            // stay as for the plain message.
            if (throwable != null) {
                msg += ("," + throwable.getMessage());
            }
            for (LogNode node : mLogNodes) {
                node.println(logMessage, priority, tag, msg);
            }
        }
    }

    public void setNext(LogNode next) {
        if (next == null) {
            return;
        }
        // Duplicates are detected by equals on the queued nodes.
        if (mLogNodes.contains(next)) {
            return;
        }
        mLogNodes.add(next);
    }
}
