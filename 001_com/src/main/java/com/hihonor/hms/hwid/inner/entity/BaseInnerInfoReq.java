/*
 * Request entity that holds a single app id string. It travels both as a message entity with a
 * @Pack field and as a Parcelable whose CREATOR is a separate creator class. The parcel form is
 * just that one string, so writeToParcel and the Parcel constructor must change together.
 */
package com.hihonor.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.ipc.core.api.aidl.entity.MessageEntity;
import support.ipc.core.hwid.inner.creator.BaseInnerInfoReqCreator;

public class BaseInnerInfoReq implements MessageEntity, Parcelable {
    public static final Creator<BaseInnerInfoReq> CREATOR = new BaseInnerInfoReqCreator();
    @Pack
    public String originalAppId;

    public BaseInnerInfoReq() {
        // A no-argument instance reports "unknown" as its app id, not null.
        originalAppId = "unknown";
    }

    public BaseInnerInfoReq(String appId) {
        this.originalAppId = appId;
    }

    /**
     * Reads back the one string that writeToParcel writes; if a null id was written, it comes back
     * as null.
     */
    public BaseInnerInfoReq(Parcel in) {
        originalAppId = in.readString();
    }

    public String getOriginalAppId() {
        return originalAppId;
    }

    public void setOriginalAppId(String appId) {
        originalAppId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalAppId);
    }
}
