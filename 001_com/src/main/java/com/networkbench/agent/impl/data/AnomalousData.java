/*
 * Holds the details of one crash or ANR (thread, stack traces, image UUIDs, build id), filled
 * through setters and later copied into an AnomalousDataMap. The type string comes from a numeric
 * code and decides which trace getAllStacktrace returns.
 */
package com.networkbench.agent.impl.data;

import android.text.TextUtils;

import com.google.gson.JsonArray;

public class AnomalousData {
    public String type;
    private String uuid;
    /**
     * Starts empty, and setImageUuid ignores null, so this field is never null.
     */
    private JsonArray imageUuid = new JsonArray();
    private JsonArray stacktrace;
    private long threadId;
    private String threadName;
    private String throwable;
    private String buildId;
    private JsonArray allStacktrace;

    public JsonArray getAllStacktrace() {
        // For an ANR the thread's own trace is returned instead of allStacktrace; type must be set
        // first, since a null type makes contains throw.
        if (type.contains("ANR")) {
            return stacktrace;
        } else {
            return allStacktrace;
        }
    }

    public String getBuildId() {
        return buildId;
    }

    public JsonArray getImageUuid() {
        return imageUuid;
    }

    public JsonArray getStacktrace() {
        return stacktrace;
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getThrowable() {
        // Null or empty gives an empty string; otherwise an underscore is prefixed, so "OOM"
        // becomes "_OOM".
        if (TextUtils.isEmpty(throwable)) {
            return "";
        }
        return "_" + throwable;
    }

    public String getUUID() {
        return uuid;
    }

    public void setAllStacktrace(JsonArray allStacktrace) {
        this.allStacktrace = allStacktrace;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setImageUuid(JsonArray imageUuid) {
        if (imageUuid == null) {
            return;
        }
        this.imageUuid = imageUuid;
    }

    public void setStacktrace(JsonArray stacktrace) {
        this.stacktrace = stacktrace;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(String throwable) {
        this.throwable = throwable;
    }

    public void setType(int type) {
        // Code 1 means Crash and 2 means ANR; any other value leaves type unchanged.
        if (type == 1) {
            this.type = "Crash";
        }
        if (type == 2) {
            this.type = "ANR";
        }
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
