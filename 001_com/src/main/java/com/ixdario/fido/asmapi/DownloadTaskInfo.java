package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download task.
 */
public class DownloadTaskInfo {
    public String packageName;

    public int status;

    public long currentOffset;

    public long totalLength;

    public int progress;

    public int code;

    public String message;

    public String extra;

    public int getCode() {
        return code;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /**
     * Fields are assigned in order. If a lookup throws JSONException, fields already read keep
     * their new values and the rest keep their old ones. Unparsable text leaves every field
     * unchanged.
     */
    public void parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.packageName = CommonUtils2.getString(object, "packageName");
            this.status = CommonUtils2.getInt(object, "status");
            this.currentOffset = CommonUtils2.getLong(object, "currentOffset");
            this.totalLength = CommonUtils2.getLong(object, "totalLength");
            this.progress = CommonUtils2.getInt(object, "progress");
            this.code = CommonUtils2.getInt(object, "code");
            this.message = CommonUtils2.getString(object, "message");
            this.extra = CommonUtils2.getString(object, "extra");
        } catch (JSONException ignored) {
        }
    }
}
