package com.hihonor.cloudservice.support.logs.applog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the app log entries to "applog.0.log" in the log folder. When that file passes the size per file, it
 * becomes "applog.1.log" (the older ones move up by one) and at most the given number of files are kept.
 * Only the print worker of AppLogManager calls it.
 *
 */
public final class LogWrite {
    private static final String NAME = "applog";

    private static final String SUFFIX = ".log";

    private static int perFileSize;

    private static File dir;

    private static int fileMaxNum;

    private static Writer writer;

    private static long written;

    private LogWrite() {
    }

    public static synchronized void init(int size, String path, int maxNum, boolean isShutdownImmediate)
        throws IOException {
        if (path == null) {
            throw new IOException("no log path");
        }
        perFileSize = size;
        fileMaxNum = maxNum;
        dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + path);
        }
    }

    /**
     * Appends "time level/tag: msg" (and the throwable) as one line; does nothing before init.
     */
    public static synchronized void wtf(String level, String tag, String msg, Throwable tr) {
        if (dir == null) {
            return;
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()) + " "
            + level + "/" + tag + ": " + msg + (tr == null ? "" : " " + tr) + "\n";
        try {
            if (writer == null) {
                File current = file(0);
                written = current.length();
                writer = new OutputStreamWriter(new FileOutputStream(current, true), StandardCharsets.UTF_8);
            }
            writer.write(line);
            writer.flush();
            written += line.getBytes(StandardCharsets.UTF_8).length;
            if (perFileSize > 0 && written >= perFileSize) {
                shutdown();
                rotate();
            }
        } catch (IOException e) {
            shutdown();
        }
    }

    public static synchronized void shutdown() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // closing a log file that can't be closed loses nothing more
            }
            writer = null;
        }
    }

    private static void rotate() {
        int keep = fileMaxNum > 0 ? fileMaxNum : 1;
        File oldest = file(keep - 1);
        if (oldest.exists() && !oldest.delete()) {
            return;
        }
        for (int i = keep - 2; i >= 0; i--) {
            File from = file(i);
            if (from.exists() && !from.renameTo(file(i + 1))) {
                return;
            }
        }
    }

    private static File file(int index) {
        return new File(dir, NAME + "." + index + SUFFIX);
    }
}
