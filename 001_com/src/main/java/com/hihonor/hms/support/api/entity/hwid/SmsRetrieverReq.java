/*
 * Request carrying one package name, marked @Pack for the transport and given the JSON key
 * packageName for Gson serialization.
 */
package com.hihonor.hms.support.api.entity.hwid;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.core.aidl.annotation.Pack;

import support.core.account.hms.api.entity.RequestEntity;

public class SmsRetrieverReq implements RequestEntity {
    @Pack
    @SerializedName("packageName")
    public String packageName;

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
