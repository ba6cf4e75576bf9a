/*
 * Plain request bean carrying a JSON header string, a JSON body string and an optional Parcelable,
 * each public field tagged @Pack and exposed through a getter and setter.
 */
package com.hihonor.hms.bridge;

import android.os.Parcelable;

import com.huawei.hms.core.aidl.annotation.Pack;

import lib.core.auth.kit.bean.BridgeBean;

public class CoreBaseRequest implements BridgeBean {
    @Pack
    public String jsonHeader;
    @Pack
    public String jsonObject;
    @Pack
    public Parcelable parcelable;

    public String getJsonHeader() {
        return this.jsonHeader;
    }

    public String getJsonObject() {
        return this.jsonObject;
    }

    public Parcelable getParcelable() {
        return this.parcelable;
    }

    public void setJsonHeader(String str) {
        this.jsonHeader = str;
    }

    public void setJsonObject(String str) {
        this.jsonObject = str;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    /**
     * Returns its argument unchanged, with T inferred from the call site.
     */
    public static <T> T get(T t) {
        return t;
    }
}
