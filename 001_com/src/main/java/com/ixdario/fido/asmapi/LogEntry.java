/*
 * One log record. The constructor stores the tag, level, sub-tag and a stack depth, then capture()
 * stamps the time, thread id, process id, and the file and line of the frame at that depth. append
 * collects message text, and toString joins a bracketed header with that text. Calling capture()
 * again re-stamps the entry from the thread that calls it.
 */
package com.ixdario.fido.asmapi;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogEntry {

    public String tag = null;
    /**
     * The default is empty rather than null, so a missing sub-tag prints as nothing; the
     * constructor keeps this default when it is given null.
     */
    public String subTag = "";

    public int level = 0;

    public long timeMillis = 0;

    public long threadId = 0;
    public int pid;

    /**
     * Index into the current thread's stack trace of the frame whose file and line are recorded;
     * it must match the number of calls between the logging site and capture(), or a different
     * frame is reported.
     */
    public int stackDepth = 0;
    public String fileName;
    public int lineNumber;

    public final StringBuilder content = new StringBuilder();

    /**
     * Build a new log entry
     */
    public LogEntry(int deep, String tag, int level, String subTag) {
        this.stackDepth = deep;
        this.tag = tag;
        this.level = level;
        if (subTag != null) {
            this.subTag = subTag;
        }

        capture();
    }

    public final LogEntry capture() {
        timeMillis = System.currentTimeMillis();

        final Thread t = Thread.currentThread();
        threadId = t.getId();

        pid = android.os.Process.myPid();

        StackTraceElement[] trace = t.getStackTrace();

        // A trace no longer than the depth leaves fileName and lineNumber unchanged, which is null
        // and 0 on a new entry, so the header then shows "null:0".
        if (trace.length > this.stackDepth) {
            StackTraceElement element = trace[this.stackDepth];
            this.fileName = element.getFileName();
            this.lineNumber = element.getLineNumber();
        }

        return this;
    }

    public final StringBuilder appendHeader(StringBuilder builder) {
        Format s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

        builder.append('[').append(s.format(Long.valueOf(this.timeMillis))).append(' ').append(LogLevels.toLevelName(level)).append('/')
                .append(tag).append('/').append(subTag).append(' ').append(pid).append(':').append(threadId)
                .append(' ').append(fileName).append(':').append(lineNumber).append(']');

        return builder;
    }

    public String getHeader() {
        StringBuilder builder = new StringBuilder();
        appendHeader(builder);
        return builder.toString();
    }

    public final StringBuilder appendContent(StringBuilder builder) {
        // The leading space separates the content from the header in toString.
        builder.append(' ').append(content.toString());
        return builder;
    }

    public String getContent() {

        StringBuilder builder = new StringBuilder();
        appendContent(builder);

        return builder.toString();
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        appendHeader(builder);
        appendContent(builder);

        return builder.toString();
    }

    public <T> LogEntry append(T msg) {
        content.append(msg);
        return this;
    }

}
