/*
 * Buffers operation-log records in per-process text files under the app's files directory and
 * hands full or aged files to OpLogUtil for upload. Records are appended one per line to the
 * current save file. When that file's record count reaches a configured threshold, or the file is
 * at least a day old, a new timestamped file becomes the save file and the old one becomes the
 * upload file. After an upload succeeds, uploadSuccess deletes that file and continueUpload picks
 * the oldest remaining file, so files drain oldest first. The save paths and continueUpload share
 * the mLockIdle monitor and the save and upload file fields, and the file count is capped by
 * deleting the oldest file when a new one pushes it over a configured limit.
 */
package com.hihonor.hnid.common.dataanalysis;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.hihonor.cloudservice.framework.network.download.internal.utils.FileUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlSerializer;

/**
 * OpLog Tool Class For HnIdCenter
 *
 */
public final class OpLogManager {

    private static final String TAG = "OpLogInfo";

    /**
     * Lazily created singleton; volatile so the double-checked read in getInstance sees a fully
     * constructed instance.
     */
    private static volatile OpLogManager opLogManagerInstance;

    /**
     * Process-name suffix that every file name of this instance contains; it is the listing filter
     * that keeps each process's files apart.
     */
    private final String processName;

    /**
     * Monitor held by saveOpLogIdle, saveOpLogUpload and continueUpload, so appends, rotations and
     * upload selection do not interleave.
     */
    private final Object mLockIdle = new Object();

    private final Object mLockUpload = new Object();

    /**
     * OPLOG_UPLOAD_DELAY_TIME = 24 * 60 * 60 * 1000
     */
    private static final long OPLOG_UPLOAD_DELAY_TIME = 86400000L;

    private static final String FILE_READ_WRITER_ENCODING_FORMAT = "UTF-8";

    /**
     * Folder name under getFilesDir() and also the first segment of every log file name.
     */
    private static final String OPLOG_FILE_PATH = "oplog";

    private static final String OPLOG_FILE_FORMAT = ".log";

    /**
     * File that new records are appended to; replaced on each rotation.
     */
    private volatile File mCurrentSaveFile;

    /**
     * Number of records written to mCurrentSaveFile, compared with the item threshold to decide
     * rotation; reset to 0 whenever a new save file is taken.
     */
    private volatile int mSize = 0;

    /**
     * Count of this process's log files on disk; raised by createAndDeleteFile, lowered when a
     * file is deleted, and compared with the file threshold to prune the oldest file.
     */
    private volatile int mFileSize = 0;

    /**
     * File whose records are currently handed to upload; null when none is pending, which lets
     * continueUpload search for the oldest file.
     */
    private volatile File mCurrentUploadFile;

    /**
     * Separates the three fields of a stored line: requestException, fromCloudService, then the
     * record text.
     */
    private static final String OPLOG_FILE_SEPARATOR = "\t";

    /**
     * Separates the three parts of a file name, so getOplogFileTimestamp can split a name back
     * into exactly three pieces.
     */
    private static final String OPLOG_UNDERLINE = "_";

    private static final String OS_VERSION = TerminalInfo.getAndroidOsVersion();

    private static final String TAG_CLIENT_VER = "clientVer";

    private static final String TAG_OS_VERSION = "osVersion";

    private static final String TAG_LOGLIST = "logList";

    private static final String TAG_LOG = "Log";

    private static final String TAG_CHANNEL = "channel";

    private static final String ATT_SIZE = "size";

    private static final String TAG_REQUEST_NAME = "OpLogReq";

    private String mClientVersion;

    private String mChannel;

    /**
     * processName must be set before init, because init filters the existing files by it.
     */
    private OpLogManager(Context context) {
        this.mClientVersion = getClientVersion(context);
        this.mChannel = getmChannel(context);
        this.processName = getOpLogProcessName(context);
        init(context);
    }

    /**
     * 单例模式
     *
     * @param context context
     * @return opLogManager
     */
    public static OpLogManager getInstance(Context context) {
        // Double-checked locking: only the first caller's context is used, and later calls ignore
        // their argument.
        if (opLogManagerInstance == null) {
            synchronized (OpLogManager.class) {
                if (opLogManagerInstance == null) {
                    opLogManagerInstance = new OpLogManager(context);
                }
            }
        }
        return opLogManagerInstance;
    }

    /**
     * 上报成功后继续上报的检测
     */
    public void continueUpload(Context context) {
        // Runs under the same lock as the save paths, so it cannot pick a file while a rotation is
        // swapping the save and upload files.
        synchronized (mLockIdle) {
            // 当前没有待上传文件时，取时间戳最小的文件上传
            if (mCurrentUploadFile == null) {
                File file = new File(context.getFilesDir(), OPLOG_FILE_PATH);
                if (!file.exists()) {
                    return;
                }
                File[] fileList = file
                    .listFiles(oplogFile -> oplogFile.getName().contains(processName));
                if (fileList == null) {
                    return;
                }
                // A single matching file is treated as the one being written and left alone; with
                // zero files getMinTimestampFile returns null and nothing is uploaded.
                if (fileList.length == 1) {
                    // 只有当前文件，不进行操作
                    return;
                }
                // Oldest by the timestamp in the file name, so files upload in creation order.
                mCurrentUploadFile = getMinTimestampFile(fileList);
            }
            if (mCurrentUploadFile != null) {
                // The whole file is read on each call, so a repeated call re-sends every record in
                // it.
                List<OpLogFileItem> items = getOpLogListFromFile(mCurrentUploadFile);
                OpLogUtil.uploadOpLog(context, items, mCurrentUploadFile);
            }
        }
    }

    /**
     * OpLog上传成功删除初始化的文件
     *
     * @param context context
     */
    public void uploadSuccess(Context context) {
        // Deleting the file and lowering the count keeps the cap in createAndDeleteFile in step
        // with what is on disk.
        if (mCurrentUploadFile != null && mCurrentUploadFile.exists()) {
            mCurrentUploadFile.delete();
            mFileSize--;
            LogX.i(TAG, "upload file success,delete file ok", true);
        }
        // Clearing the field first makes continueUpload search the folder for the next oldest file
        // instead of re-sending this one.
        mCurrentUploadFile = null;
        continueUpload(context);
    }

    /**
     * 检测筛选更小的文件
     * 
     * @param fileList fileList
     * @return minTimestampFile 更小的文件
     */
    @Nullable
    private File getMinTimestampFile(File[] fileList) {
        // Returns null for a null or empty array; otherwise scans for the smallest timestamp
        // parsed from each name.
        if (fileList == null) {
            return null;
        }
        if (fileList.length == 0) {
            return null;
        }
        File minTimestampFile = null;
        long oldTimestamp = 0;
        for (File file : fileList) {
            try {
                // A name whose last part is not a number throws NumberFormatException, and that
                // file is skipped.
                long timestamp = getOplogFileTimestamp(file.getName());
                // 0 means nothing seen yet, so the first parseable file seeds the minimum.
                // Example: timestamps 300, 100, 200 give 300 first, then 100 replaces it and 200
                // does not, so the 100 file is returned. A name without three parts parses to -1
                // and so becomes the minimum.
                if (oldTimestamp == 0) {
                    oldTimestamp = timestamp;
                    minTimestampFile = file;
                }
                if (oldTimestamp > timestamp) {
                    oldTimestamp = timestamp;
                    minTimestampFile = file;
                }
            } catch (Exception e) {
                // catch the Exception when get the file Timestamp
                continue;
            }
        }
        return minTimestampFile;
    }

    /**
     * 正常读取数据，筛选更大的文件
     * 
     * @param fileList fileList
     * @return maxTimestampFile 更大的文件
     */
    @Nullable
    private File getMaxTimestampFile(File[] fileList) {
        if (fileList == null) {
            return null;
        }
        if (fileList.length == 0) {
            return null;
        }
        File maxTimestampFile = null;
        long oldTimestamp = 0;
        for (File file : fileList) {
            try {
                long timestamp = getOplogFileTimestamp(file.getName());
                // Mirror of getMinTimestampFile: the first parseable file seeds the maximum, then
                // any larger timestamp replaces it. Example: 100, 300, 200 returns the 300 file.
                if (oldTimestamp == 0) {
                    oldTimestamp = timestamp;
                    maxTimestampFile = file;
                }
                if (oldTimestamp < timestamp) {
                    oldTimestamp = timestamp;
                    maxTimestampFile = file;
                }
            } catch (Exception e) {
                // catch the Exception when get the file Timestamp, and ignore the exception
                continue;
            }
        }
        return maxTimestampFile;
    }

    /**
     * 读取数据
     * 
     * @param file findFile
     * @return 读取的值
     */
    @Nullable
    private List<OpLogFileItem> getOpLogListFromFile(File file) {
        // Null for a missing file. An empty list comes back when reading fails at once, and the
        // lines read so far when it fails part way through.
        if (file == null || !file.exists()) {
            return null;
        }
        List<OpLogFileItem> items = new ArrayList<>();
        FileInputStream fis = null;
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        try {
            String line;
            fis = new FileInputStream(file);
            reader = new InputStreamReader(fis, FILE_READ_WRITER_ENCODING_FORMAT);
            buffer = new BufferedReader(reader);
            // read every single line
            while ((line = buffer.readLine()) != null) {
                // Only lines with exactly three tab-separated fields become items, and other lines
                // are logged and skipped. Example: "true\tfalse\tabc" yields requestException
                // true, fromCloudService false and text "abc".
                String[] data = line.split(OPLOG_FILE_SEPARATOR);
                if (data.length == 3) {
                    String requestException = data[0];
                    String isFromCloudServiceSDK = data[1];
                    String datum = data[2];
                    OpLogFileItem opLogFileItem = new OpLogFileItem();
                    // parseBoolean gives true only for "true" in any letter case; any other text
                    // gives false.
                    opLogFileItem.setRequestException(Boolean.parseBoolean(requestException));
                    opLogFileItem.setFromCloudServiceSDK(Boolean.parseBoolean(isFromCloudServiceSDK));
                    opLogFileItem.setOpLogString(datum);
                    items.add(opLogFileItem);
                } else {
                    LogX.i(TAG, "read oplog file exception ：data length is " + data.length, true);
                }
            }
        } catch (IOException e) {
            LogX.i(TAG, "read oplog file exception : " + e.getMessage(), true);
        } finally {
            FileUtil.close(fis);
            FileUtil.close(reader);
            FileUtil.close(buffer);
        }
        return items;
    }

    /**
     * Restores state from files left by an earlier run of this process: the file count, the newest
     * file as the save file with its line count as mSize, and the oldest file as the upload file.
     * With a missing folder or no matching file the fields keep their defaults.
     */
    private void init(Context context) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), OPLOG_FILE_PATH);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles(f -> f.getName().contains(processName));
        if (files == null) {
            return;
        }
        if (files.length == 0) {
            return;
        }
        mFileSize = files.length;
        mCurrentSaveFile = getMaxTimestampFile(files);
        List<OpLogFileItem> opLogListFromFile = getOpLogListFromFile(mCurrentSaveFile);
        if (opLogListFromFile != null) {
            mSize = opLogListFromFile.size();
        }
        mCurrentUploadFile = getMinTimestampFile(files);
        // With one file the newest and oldest are the same, so the upload slot is cleared to avoid
        // uploading the file still being written.
        if (mCurrentUploadFile != null
                && mCurrentUploadFile.getName().equals(mCurrentSaveFile.getName())) {
            mCurrentUploadFile = null;
        }
    }

    /**
     * 存储到OpLog文件中
     * 
     * @param file    file
     * @param opLogDS opLogDS
     * @return 保存成功 true保存失败 false
     */
    private boolean saveToOpLogFile(File file, OpLogItem opLogDS) {
        // Returns false without writing when the file is null or missing or the item is null, so
        // callers raise mSize only on a real append.
        boolean result = false;
        if (file == null || !file.exists()) {
            LogX.i(TAG, "save to oplog file failure.", true);
            return result;
        }
        if (opLogDS == null) {
            LogX.i(TAG, "save to oplog file failure.", true);
            return result;
        }
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        BufferedWriter buffer = null;
        try {
            // Append mode keeps earlier records. Each call opens, flushes and closes the file, so
            // the record has been written once this returns true.
            fos = new FileOutputStream(file, true);
            writer = new OutputStreamWriter(fos, FILE_READ_WRITER_ENCODING_FORMAT);
            buffer = new BufferedWriter(writer);
            String content = opLogDS.toString()
                .replace(Objects.requireNonNull(System.getProperty("line.separator")), "\n");
            // A tab in the text is only logged and not removed; the line then splits into more
            // than three fields and getOpLogListFromFile skips it.
            if (content.contains(OPLOG_FILE_SEPARATOR)) {
                LogX.i(TAG, "OpLogItem.toString() contains Tab String", true);
            }
            // Layout matches the reader, e.g. "false\ttrue\t<text>" followed by a line break.
            buffer.write(opLogDS.isRequestException() + OPLOG_FILE_SEPARATOR
                    + opLogDS.getIsFromCloudService() + OPLOG_FILE_SEPARATOR + content);
            buffer.newLine();
            buffer.flush();
            result = true;
        } catch (IOException e) {
            LogX.i(TAG, "save OplogItem to file failure : " + e.getMessage(), true);
        } finally {
            FileUtil.close(fos);
            FileUtil.close(writer);
            FileUtil.close(buffer);
        }
        if (!result) {
            LogX.i(TAG, "save to oplog file failure.", true);
        }
        return result;
    }

    @Nullable
    private File createNewOplogFile(File dir, String processName) {
        File file = null;
        // Returns null when dir is null, when the folder cannot be created, or when the file
        // cannot be created.
        if (dir == null) {
            return file;
        }
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                LogX.i(TAG, "createNewOplogFile : create oplog folder failure.", true);
                return file;
            }
        }
        // Name layout is oplog_<process>_<millis>.log. Example: process "push" at 12345 ms gives
        // "oplog_push_12345.log", which getOplogFileTimestamp parses back to 12345. An underscore
        // inside the process name adds parts, and such a name parses to -1.
        String fileName = OPLOG_FILE_PATH + OPLOG_UNDERLINE + processName + OPLOG_UNDERLINE
                + System.currentTimeMillis() + OPLOG_FILE_FORMAT;
        File newFile = new File(dir, fileName);
        try {
            // createNewFile returns false when a file with that name already exists, for example a
            // second file created in the same millisecond; null is returned then.
            if (!newFile.createNewFile()) {
                LogX.i(TAG, "create new oplog file failure", true);
                return file;
            }
            file = newFile;
        } catch (IOException e) {
            LogX.i(TAG, "create new oplog file exception : " + e.getMessage(), true);
        }
        return file;
    }

    /**
     * Creates a new log file and enforces the file cap: the count is raised first, and when it
     * exceeds the threshold the oldest matching file is deleted. Example with a threshold of 5:
     * the sixth file raises mFileSize to 6, the oldest file is deleted and the count returns to 5.
     */
    private File createAndDeleteFile(File dir, String processName) {
        File file = createNewOplogFile(dir, processName);
        if (file == null) {
            return null;
        }
        mFileSize++;
        if (mFileSize > IpCountryUtil.getOpLogProcessFileThreshold()) {
            File[] fileList = dir
                .listFiles(oplogFile -> oplogFile.getName().contains(processName));
            File minTimestampFile = getMinTimestampFile(fileList);
            if (minTimestampFile != null && minTimestampFile.exists()) {
                boolean result = minTimestampFile.delete();
                if (!result) {
                    LogX.i(TAG, "delete min timestamp file failure.", true);
                } else {
                    mFileSize--;
                    LogX.i(TAG, "delete min timestamp file success.", true);
                }
            }
        }
        return file;
    }

    /**
     * 获取oplog.log 文件的时间戳
     * 
     * @param fileName fileName
     * @return long
     * @throws NumberFormatException NumberFormatException
     */
    private long getOplogFileTimestamp(String fileName) throws NumberFormatException {
        // -1 when the name does not split into exactly three parts.
        long timestamp = -1;
        String[] splits = fileName.split(OPLOG_UNDERLINE);
        if (splits.length == 3) {
            String timeStampStr = splits[splits.length - 1];
            // Drops the last four characters, the ".log" suffix, before parsing; a non-numeric
            // rest throws NumberFormatException to the caller.
            timeStampStr = timeStampStr.substring(0, timeStampStr.length() - 4);
            timestamp = Long.parseLong(timeStampStr);
        }
        return timestamp;
    }

    @Nullable
    private String getOpLogProcessName(Context context) {
        // Example: "com.example.app:push" becomes "push", and a name without a colon is kept
        // whole.
        String processName = ProcessUtil.getProcessName(context);
        if (processName == null) {
            return null;
        }
        if (processName.contains(":")) {
            String[] processNameArray = processName.split(":");
            processName = processNameArray[processNameArray.length - 1];
        }
        return processName;
    }

    /**
     * OpLog上传空闲时上传, OpLog上传中存
     * @param opLogDS opLogDS
     */
    public void saveOpLogIdle(OpLogItem opLogDS) {
        boolean result = false;
        synchronized (mLockIdle) {
            Context context = ApplicationContext.getInstance().getContext();
            // 存储 + 计数
            File file = new File(context.getFilesDir(), OPLOG_FILE_PATH);
            // The folder is created on demand; if that fails, the record is dropped.
            if (!file.exists()) {
                boolean mkdirResult = file.mkdirs();
                if (!mkdirResult) {
                    LogX.i(TAG, "oplog status is idle : create oplog folder failure.", true);
                    return;
                }
            }
            // No save file yet, or it was deleted: start a new one with a zero count.
            if (mCurrentSaveFile == null || !mCurrentSaveFile.exists()) {
                mCurrentSaveFile = createAndDeleteFile(file, processName);
                mSize = 0;
            }
            // 存储 + 计数 + 检测
            if (mSize >= IpCountryUtil.getOplogFileItemThreshold()) {
                LogX.i(TAG, "save before Oplog upload, file size = " + mSize, true);
                File newFile = createAndDeleteFile(file, processName);
                result = saveToOpLogFile(newFile, opLogDS);
                // The count restarts at 0 and becomes 1 only if the record was written to the new
                // file.
                mSize = 0;
                if (result) {
                    mSize++;
                }
                // Order matters: the old save file must be captured as the upload file before
                // mCurrentSaveFile is replaced.
                mCurrentUploadFile = mCurrentSaveFile;
                mCurrentSaveFile = newFile;
                List<OpLogFileItem> items = getOpLogListFromFile(mCurrentUploadFile);
                OpLogUtil.uploadOpLog(context, items, mCurrentUploadFile);
                return;
            }
            // 存储 + 计数 + 检测
            result = saveToOpLogFile(mCurrentSaveFile, opLogDS);
            if (result) {
                mSize++;
                if (mSize >= IpCountryUtil.getOplogFileItemThreshold()) {
                    LogX.i(TAG, "save after Oplog upload, file size = " + mSize, true);
                    File newFile = createAndDeleteFile(file, processName);
                    mSize = 0;
                    mCurrentUploadFile = mCurrentSaveFile;
                    mCurrentSaveFile = newFile;
                    List<OpLogFileItem> items = getOpLogListFromFile(mCurrentUploadFile);
                    OpLogUtil.uploadOpLog(context, items, mCurrentUploadFile);
                }
            }
            // 判断时间大于某个值，就直接上传
            if (mCurrentSaveFile == null || !mCurrentSaveFile.exists()) {
                return;
            }
            try {
                // A parse failure lands in the catch below and is only logged; the record already
                // written stays in the file.
                long timestamp = getOplogFileTimestamp(mCurrentSaveFile.getName());
                if ((System.currentTimeMillis() - timestamp) >= OPLOG_UPLOAD_DELAY_TIME) {
                    LogX.i(TAG, "time more than one day, start upload oplog", true);
                    File newFile = createAndDeleteFile(file, processName);
                    mSize = 0;
                    mCurrentUploadFile = mCurrentSaveFile;
                    mCurrentSaveFile = newFile;
                    List<OpLogFileItem> items = getOpLogListFromFile(mCurrentUploadFile);
                    OpLogUtil.uploadOpLog(context, items, mCurrentUploadFile);
                }
            } catch (Exception e) {
                // Convert Exception to string
                // to prevent the exception information from involving user privacy
                LogX.e(TAG, "saveOpLogIdle is Exception : " + e, true);
            }
        }
    }

    /**
     * OpLog上传的时候，继续存
     * @param opLogDS opLogDS
     */
    public void saveOpLogUpload(OpLogItem opLogDS) {
        boolean result = false;
        // Uses mLockIdle, the same lock as the idle path. This path only writes and rotates files;
        // it never assigns mCurrentUploadFile or starts an upload.
        synchronized (mLockIdle) {
            Context context = ApplicationContext.getInstance().getContext();
            File file = new File(context.getFilesDir(), OPLOG_FILE_PATH);
            if (!file.exists()) {
                // Creates only the final folder; a failure is logged and execution carries on.
                boolean mkdirResult = file.mkdir();
                if (!mkdirResult) {
                    LogX.i(TAG, "oplog status is upload : create oplog folder failure.", true);
                }
            }
            if (mCurrentSaveFile == null || !mCurrentSaveFile.exists()) {
                // This file is created with createAndDeleteFile, so mFileSize is incremented and
                // the oldest file is pruned when over the threshold.
                mCurrentSaveFile = createAndDeleteFile(file, processName);
                // On a new save file the record is written at once, the count ends at 0 or 1, and
                // the later checks are skipped.
                result = saveToOpLogFile(mCurrentSaveFile, opLogDS);
                mSize = 0;
                if (result) {
                    mSize++;
                }
                return;
            }
            // Full file: rotate to a new file without uploading the old one. The old file stays on
            // disk, where continueUpload can later pick it as the oldest.
            if (mSize >= IpCountryUtil.getOplogFileItemThreshold()) {
                mCurrentSaveFile = createAndDeleteFile(file, processName);
                mSize = 0;
            }
            // If createAndDeleteFile returned null, saveToOpLogFile rejects the null file and
            // returns false, so mSize is unchanged.
            if (mCurrentSaveFile == null) {
                result = saveToOpLogFile(mCurrentSaveFile, opLogDS);
                if (result) {
                    mSize++;
                }
                return;
            }
            try {
                // Same one-day age check as the idle path, but here it only starts a new file.
                long timestamp = getOplogFileTimestamp(mCurrentSaveFile.getName());
                if ((System.currentTimeMillis() - timestamp) >= OPLOG_UPLOAD_DELAY_TIME) {
                    mCurrentSaveFile = createAndDeleteFile(file, processName);
                    mSize = 0;
                }
            } catch (Exception e) {
                LogX.e(TAG, "saveOpLogUpload is Exception : " + e, true);
            }
            result = saveToOpLogFile(mCurrentSaveFile, opLogDS);
            if (result) {
                mSize++;
            }
        }
    }

    /**
     * 打包上报的XML字符串
     * @param opLogFileItems List<OpLogFileItem>
     * @return String
     */
    public String toUploadString(List<OpLogFileItem> opLogFileItems) {
        // Returns null for a null or empty list and "" if serialization throws.
        if (opLogFileItems == null || opLogFileItems.size() == 0) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        String packedString = "";
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(output);
            xmlSerializer.startDocument(FILE_READ_WRITER_ENCODING_FORMAT, true);
            // Create a new tag to TAG_REQUEST_NAME
            xmlSerializer.startTag(null, TAG_REQUEST_NAME);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_CLIENT_VER, mClientVersion);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_OS_VERSION, OS_VERSION);

            int size = opLogFileItems.size();
            xmlSerializer
                .startTag(null, TAG_LOGLIST)
                .attribute(null, ATT_SIZE, String.valueOf(size));
            // A single item from the cloud service SDK switches the channel of the whole batch to
            // the fixed value.
            boolean isFromCloudServiceSDK = false;
            for (OpLogFileItem item : opLogFileItems) {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_LOG, item.getOpLogString());
                if (item.isFromCloudServiceSDK()) {
                    isFromCloudServiceSDK = true;
                }
            }
            // Close the tag TAG_LOGLIST
            xmlSerializer.endTag(null, TAG_LOGLIST);
            if (isFromCloudServiceSDK) {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_CHANNEL, "90003000");
            } else {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_CHANNEL, this.mChannel);
            }
            // Close the tag TAG_REQUEST_NAME
            xmlSerializer.endTag(null, TAG_REQUEST_NAME);
            xmlSerializer.endDocument();
            // Decodes the buffer with the same encoding that was passed to startDocument.
            packedString = output.toString(FILE_READ_WRITER_ENCODING_FORMAT);
            LogX.i(TAG, "packedString", true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException", true);
        } catch (IllegalStateException e) {
            LogX.e(TAG, "IllegalStateException", true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException", true);
        } catch (Exception e) {
            // Convert Exception to string to prevent the exception information from involving
            // user privacy
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
        } finally {
            FileUtil.close(output);
        }
        return packedString;
    }

    /**
     * ClientVersion 的值 "HwID " + versionName
     * @return String
     */
    private String getClientVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String appVersion = "";
        try {
            // The result is "HwID " followed by versionName; if the package lookup fails it is
            // "HwID " alone.
            appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        return "HwID " + appVersion;
    }

    /**
     * channel OOBE为 8000000,非OOBE为应用的市场渠道号
     * @return String
     */
    private String getmChannel(Context context) {
        // Called once from the constructor, so the channel stays fixed for the life of the
        // singleton.
        if (DataAnalyseUtil.isFromOOBE()) {
            return "8000000";
        }
        return AppInfoUtil.getAppChannel(context, DataAnalyseUtil.getAppId());
    }

}
