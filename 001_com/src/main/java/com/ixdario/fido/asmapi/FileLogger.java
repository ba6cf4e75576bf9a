/*
 * Appends tagged lines to a single log file set up through static state. setConfig sets the
 * directory, file name and tag. log and logThrowable each wrap one string in a list and pass it to
 * writeLog. writeLog builds a line as the tag followed by ", " and each entry. Every method is
 * static synchronized, so writes from different threads don't interleave.
 */
package com.ixdario.fido.asmapi;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileLogger {
    /**
     * These start empty; while the file name or tag is blank, writeLog writes nothing at all.
     */
    public static String logDir = "";
    public static String logFileName = "";
    public static String logTag = "";

    public static synchronized void setConfig(String dir, String fileName, String tag) {
        logDir = dir;
        logFileName = fileName;
        logTag = tag;
    }

    public static synchronized void log(String message) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(message);
        writeLog(lines);
    }

    public static synchronized void logThrowable(Throwable throwable) {
        ArrayList<String> lines = new ArrayList<>();
        // A null throwable still writes a line, holding the tag followed by an empty entry.
        String trace = "";
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
        }
        lines.add(trace);
        writeLog(lines);
    }

    public static synchronized void writeLog(List<String> list) {
        if (!StringUtils3.isBlank(logFileName) && !StringUtils3.isBlank(logTag)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(logTag);
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(", " + iterator.next());
            }
            stringBuffer.append("\n");
            try {
                // Missing directories and files are created first; mkdirs and createNewFile
                // results are not checked, and any exception in this block is dropped by the
                // catch.
                File file = new File(logDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File logFile = new File(logDir, logFileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // Append while the file stays within 50 KB, otherwise start it over
                FileWriter fileWriter = logFile.length() + ((long) stringBuffer.length()) <= 51200 ? new FileWriter(logFile, true) : new FileWriter(logFile);
                try {
                    fileWriter.write(stringBuffer.toString());
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
