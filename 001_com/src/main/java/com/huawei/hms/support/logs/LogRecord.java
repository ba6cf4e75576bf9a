/*
 * Holds one log entry. The constructor records the time, thread id and pid, and takes the caller's
 * file name and line from the stack trace at methodOffset. p appends values to the body buffer and
 * chains. head renders "[level/module/tag pid:threadId file:line]" and body renders a space
 * followed by the buffer. LogAdaptor concatenates the two, which gives the same text as toString.
 */
package com.huawei.hms.support.logs;

import android.os.Process;
import android.util.Log;

public class LogRecord {

    public static final String DEFAULT_TAG = "HMS";

    public String filename_;
    public int linenum_;
    public String module_ = null;
    /**
     * A null tag passed to the constructor leaves this default in place.
     */
    public String tag_ = DEFAULT_TAG;
    public int level_ = 0;
    public long time_ = 0L;
    public long threadId_ = 0L;
    public int pid_;
    /**
     * Index into Thread.getStackTrace() used to find the caller frame.
     */
    public int methodOffset_ = 0;
    public final StringBuilder buffer_ = new StringBuilder();

    public LogRecord(int methodOffset, String module, int priority, String tag) {
        methodOffset_ = methodOffset;
        module_ = module;
        level_ = priority;
        if (null != tag) {
            tag_ = tag;
        }
        build();
    }

    private LogRecord build() {
        time_ = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        threadId_ = thread.getId();
        pid_ = Process.myPid();
        StackTraceElement[] elements = thread.getStackTrace();
        // If the offset is past the end of the stack, filename_ stays null and linenum_ stays 0,
        // so the header shows "null:0".
        if (methodOffset_ <elements.length) {
            StackTraceElement element = elements[methodOffset_];
            filename_ = element.getFileName();
            linenum_ = element.getLineNumber();
        }
        return this;
    }

    public LogRecord p(Throwable e) {
        if (e != null) {
            // Adds a newline, then the full trace text from Log.getStackTraceString; a null
            // throwable adds nothing.
            p(Character.valueOf('\n')).p(Log.getStackTraceString(e));
        }
        return this;
    }

    /**
     * StringBuilder.append(Object) writes "null" for a null value.
     */
    public <T> LogRecord p(T o) {
        buffer_.append(o);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        head(buffer);
        body(buffer);
        return buffer.toString();
    }

    private StringBuilder body(StringBuilder buffer) {
        buffer.append(' ');
        buffer.append(buffer_.toString());
        return buffer;
    }

    private StringBuilder head(StringBuilder buffer) {
        buffer.append('[');
        // The level text comes from LogLevel.priorityToString and level_ holds an Android
        // priority.
        buffer.append(LogLevel.priorityToString(level_));
        buffer.append( '/');
        buffer.append(module_);
        buffer.append('/');
        buffer.append(tag_);
        buffer.append(' ');
        buffer.append(pid_);
        buffer.append(':');
        buffer.append(threadId_);
        buffer.append(' ');
        buffer.append(filename_);
        buffer.append(':');
        buffer.append(linenum_);
        buffer.append(']');
        return buffer;
    }

    public String head() {
        return head(new StringBuilder()).toString();
    }

    public String body() {
        return body(new StringBuilder()).toString();
    }
}
