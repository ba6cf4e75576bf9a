package com.hihonor.cloudservice.support.api.entity.hnid;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.core.common.message.ClientIdentity;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * The common part of the account requests that an app sends (sign-in, revoke, sign-out): who asks, for which
 * operation, with which token, and the identity of the calling client once the framework knows it.
 *
 */
public class BaseAuthReq implements IMessageEntity {
    /**
     * The calling client, set by the framework; not sent.
     */
    public transient ClientIdentity clientIdentity;

    @Pack
    @SerializedName("appId")
    private String appId;

    @Pack
    @SerializedName("packageName")
    private String packageName;

    @Pack
    @SerializedName("accessToken")
    private String accessToken;

    @Pack
    @SerializedName("uid")
    private String uid;

    @Pack
    @SerializedName("operation")
    private String operation;

    @Pack
    @SerializedName("sdkVersion")
    private int sdkVersion;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getSdKVersion() {
        return sdkVersion;
    }
}
