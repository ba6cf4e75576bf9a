/*
 * Holds one request as two JSON strings, a header and an object, plus an optional Parcelable
 * payload. Callers fill it through setters and read it through getters; no method parses or checks
 * the values, and any field never set stays null.
 */
package com.huawei.hms.bridge;

import android.os.Parcelable;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class CoreBaseRequest implements IMessageEntity {
    /**
     * json header
     */
    @Pack
    private String jsonHeader;

    /**
     * json object
     */
    @Pack
    private String jsonObject;

    /**
     * Persistent object
     */
    @Pack
    private Parcelable parcelable;

    public String getJsonHeader() {
        return jsonHeader;
    }

    public void setJsonHeader(final String jsonHeader) {
        this.jsonHeader = jsonHeader;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(final Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public void setJsonObject(final String jsonObject) {
        this.jsonObject = jsonObject;
    }

    private static <T> T get(T o) {
        return o;
    }
}
