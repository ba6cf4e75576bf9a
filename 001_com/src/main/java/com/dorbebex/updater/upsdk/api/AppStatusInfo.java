/*
 * Mutable snapshot of one update task's progress: package name, status, bytes done and total,
 * percent, a code, a message and extra text. writeToJSON and readFromJSON use a JSON key spelled
 * like each field, so an object written by one can be read back by the other into the same fields.
 * UpdateListener's download and install callbacks each receive an instance of this type.
 */
package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.JsonKit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务状态信息
 */
@Keep
public class AppStatusInfo {
    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 任务状态
     */
    private int status;

    /**
     * 当前进度
     */
    private long currentOffset;

    /**
     * 总进度
     */
    private long totalLength;

    /**
     * 下载百分比
     */
    private int progress;

    /**
     * Written and read under the JSON key "code"; its values are set by callers of setCode.
     */
    private int code;

    /**
     * 提示信息
     **/
    private String message;

    /**
     * Written and read under the JSON key "extra" like any other string field.
     */
    private String extra;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * writeToJSON
     *
     * @return result
     */
    public JSONObject writeToJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null packageName is written as "" so that key is always present. message and extra
            // go in as they are, and org.json's put with a null value removes the key rather than
            // storing it.
            jsonObject.put("packageName", packageName == null ? "" : packageName);
            jsonObject.put("status", status);
            jsonObject.put("currentOffset", currentOffset);
            jsonObject.put("totalLength", totalLength);
            jsonObject.put("progress", progress);
            jsonObject.put("code", code);
            jsonObject.put("message", message);
            jsonObject.put("extra", extra);
        } catch (JSONException jsonEx) {
            // do nothing
        }
        // Returned even if a put threw, holding whichever keys were added before the failure.
        return jsonObject;
    }

    /**
     * readFromJSON
     *
     * @param jsonStr jsonStr
     */
    public void readFromJSON(String jsonStr) {
        try {
            // Text that does not parse throws here, before any field is touched, so every field
            // keeps its previous value.
            JSONObject jsonObject = new JSONObject(jsonStr);
            packageName = JsonKit.getString(jsonObject, "packageName");

            // Fields are assigned one by one. If a JsonKit call throws JSONException, fields
            // assigned above it already hold new values and those below keep their old ones.
            status = JsonKit.getInt(jsonObject, "status", 0);
            currentOffset = JsonKit.getLongOrZero(jsonObject, "currentOffset");
            totalLength = JsonKit.getLongOrZero(jsonObject, "totalLength");
            progress = JsonKit.getInt(jsonObject, "progress", 0);
            code = JsonKit.getInt(jsonObject, "code", 0);
            message = JsonKit.getString(jsonObject, "message");
            extra = JsonKit.getString(jsonObject, "extra");
        } catch (JSONException jsonEx) {
            // do nothing
        }
    }
}
