/*
 * Picks the newest log file in a directory other than today's, sends its text as a JSON error
 * record through collector.logCollect, and deletes older files. startUpload hands the uploader to
 * a BackgroundTaskRunnable on a new thread. uploadOldLogs is synchronized, so overlapping runs do
 * not interleave.
 */
package com.ixdario.fido.asmapi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {

    public File logDir = null;

    public RequestExecutor collector = null;

    public LogUploader(String logDir, RequestExecutor collectorCallback) {
        this.logDir = new File(logDir);
        this.collector = collectorCallback;
    }

    public static String buildErrorJson(String error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", error);
        } catch (Exception e) {
            // A JSON failure yields an empty string instead of an exception.
            return "";
        }
        return jsonObject.toString();
    }

    public static void doUpload(LogUploader uploader) throws JSONException {
        uploader.uploadOldLogs();
    }

    public final void startUpload() {
        Thread thread = new Thread(new BackgroundTaskRunnable(this));
        thread.start();
    }

    /**
     * Upload old log
     *
     * @throws JSONException e
     */
    public synchronized void uploadOldLogs() throws JSONException {
        // 日志目录为空、不存在或没有日志文件时不处理
        if (logDir == null) {
            return;
        }

        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }

        List<String> list = new ArrayList<>();
        for (String string : logDir.list()) {
            list.add(string);
        }
        // Names are yyyyMMdd plus ".log", so a lexical sort puts them in date order with the
        // newest last.
        Collections.sort(list);
        // 不删除当天的日志文件
        String candidateLog = list.get(list.size() - 1);
        int count = list.size();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        // Example: for [a.log, b.log, today.log], the candidate becomes b.log and count becomes 2.
        // A successful upload deletes a and b; a failed upload deletes only a.
        if (candidateLog.equals(df.format(date) + ".log")) {
            if (list.size() < 2) {
                // Only today's file exists, so there is nothing older to send.
                return;
            }
            candidateLog = list.get(list.size() - 2);
            count--;
        }
        String mLog = FileTextReader.readFile(logDir.getAbsolutePath(), candidateLog);
        String logJson = buildErrorJson(mLog);
        // 上传失败时不删除该日志文件
        if (!collector.logCollect(logJson)) {
            // The candidate is always the last entry in the deletion range, so reducing count by
            // one spares it.
            count--;
        }
        // Deletes entries 0 to count-1 of the sorted list; without today's file in it, a
        // successful upload also deletes the uploaded file.
        for (int i = 0; i < count; i++) {
            String fileName = list.get(i);

            File fileDel = new File(logDir, fileName);
            fileDel.delete();
        }
    }
}
