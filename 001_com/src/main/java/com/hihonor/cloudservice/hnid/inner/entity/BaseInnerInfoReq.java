/*
 * Request carrying one original app id, usable both as a message entity through the @Pack field
 * and as a Parcelable through CREATOR. writeToParcel writes only originalAppId, and the private
 * Parcel constructor reads it back. If fields are added, both must stay in step.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取原始包名的request
 */
public class BaseInnerInfoReq implements IMessageEntity, Parcelable {

    /**
     * Android rebuilds parcelled instances through this public static CREATOR, which calls the
     * private Parcel constructor.
     */
    public static final Creator<BaseInnerInfoReq> CREATOR = new Creator<BaseInnerInfoReq>() {

        @Override
        public BaseInnerInfoReq createFromParcel(Parcel in) {
            return new BaseInnerInfoReq(in);
        }

        @Override
        public BaseInnerInfoReq[] newArray(int size) {
            return new BaseInnerInfoReq[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only a string is written, with no file descriptors.
        return 0;
    }

    public String getOriginalAppId() {
        return originalAppId;
    }

    public void setOriginalAppId(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalAppId);
    }

    /**
     * Defaults to "unknown" for the no-argument constructor, while the String constructor and
     * readString can leave it null.
     */
    @Pack
    private String originalAppId = "unknown";

    public BaseInnerInfoReq() {
    }

    /**
     * 构造请求
     * @param originalAppId String
     */
    public BaseInnerInfoReq(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    private BaseInnerInfoReq(Parcel in) {
        this.originalAppId = in.readString();
    }

}
