/*
 * Mutable holder for one download task's state. parseJson fills it in place from a JSON string,
 * and getters read it back; extra has no getter and is reachable only through its field. Offsets
 * and the total length are longs, while status, progress and code are ints, each read through
 * JsonKit from the JSON key of the same name.
 */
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
     * A missing or mistyped field reads as "" or 0. Unparsable text leaves every field
     * unchanged.
     */
    public void parseJson(String json) {
        // Each call parses a fresh JSONObject, so a second successful parseJson overwrites every
        // field from the new text, including fields that are absent there.
        try {
            JSONObject object = new JSONObject(json);
            this.packageName = JsonKit.getString(object, "packageName");
            this.status = JsonKit.getInt(object, "status", 0);
            this.currentOffset = JsonKit.getLongOrZero(object, "currentOffset");
            this.totalLength = JsonKit.getLongOrZero(object, "totalLength");
            this.progress = JsonKit.getInt(object, "progress", 0);
            this.code = JsonKit.getInt(object, "code", 0);
            this.message = JsonKit.getString(object, "message");
            this.extra = JsonKit.getString(object, "extra");
        } catch (JSONException ignored) {
        }
    }
}
