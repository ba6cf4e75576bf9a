package com.hihonor.hnid.common.util.update;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.DownloadRecordPreferences;

/**
 * The download of an update package that is under way, kept in DownloadRecordPreferences so that a later run can
 * resume it: the package's address, hash and size, the bytes received and the download task's id.
 */
public class DownloadRecord {
    private static final String KEY_URL = "url";

    private static final String KEY_HASH = "hash";

    private static final String KEY_SIZE = "size";

    private static final String KEY_RECEIVED = "received";

    private static final String KEY_TASK_ID = "taskId";

    private String mUrl = "";

    private String mHash = "";

    private int mSize;

    private int mReceived;

    private long mTaskId;

    public void load(Context context) {
        DownloadRecordPreferences preferences = DownloadRecordPreferences.getInstance(context);
        mUrl = preferences.getString(KEY_URL, "");
        mHash = preferences.getString(KEY_HASH, "");
        mSize = preferences.getInt(KEY_SIZE, 0);
        mReceived = preferences.getInt(KEY_RECEIVED, 0);
        mTaskId = preferences.getLong(KEY_TASK_ID, 0L);
    }

    /**
     * True when the record is of this package (same address, hash and size) and part of it was received.
     */
    public boolean hasRecord(String url, String hash, int size) {
        return mReceived > 0 && size == mSize && TextUtils.equals(url, mUrl) && TextUtils.equals(hash, mHash);
    }

    /**
     * Starts the record of a new download of versionInfo's package.
     */
    public void init(NewVersionInfo versionInfo) {
        mUrl = versionInfo.getDownloadUrl();
        mHash = versionInfo.getFileHash();
        mSize = versionInfo.getTotalSize();
        mReceived = 0;
        mTaskId = 0L;
        DownloadRecordPreferences preferences =
            DownloadRecordPreferences.getInstance(ApplicationContext.getInstance().getContext());
        preferences.saveString(KEY_URL, mUrl);
        preferences.saveString(KEY_HASH, mHash);
        preferences.saveInt(KEY_SIZE, mSize);
        preferences.saveInt(KEY_RECEIVED, mReceived);
        preferences.saveLong(KEY_TASK_ID, mTaskId);
    }

    public void update(Context context, int received) {
        mReceived = received;
        DownloadRecordPreferences.getInstance(context).saveInt(KEY_RECEIVED, received);
    }

    public void updateTaskID(Context context, long taskId) {
        mTaskId = taskId;
        DownloadRecordPreferences.getInstance(context).saveLong(KEY_TASK_ID, taskId);
    }

    public int getSize() {
        return mSize;
    }

    public int getReceived() {
        return mReceived;
    }

    public int getLeftSize() {
        return Math.max(mSize - mReceived, 0);
    }

    public long getTaskId() {
        return mTaskId;
    }
}
