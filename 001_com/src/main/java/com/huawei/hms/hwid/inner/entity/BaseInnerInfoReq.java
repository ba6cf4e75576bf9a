/*
 * Request entity that carries one originating app id, either as an @Pack-marked message field or
 * through an Android Parcel. writeToParcel writes the id as a single string, and the private
 * Parcel constructor reads that same string back, so both must change together if a field is
 * added. The id stays "unknown" unless a constructor argument or the setter supplies another
 * value.
 */
package com.huawei.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class BaseInnerInfoReq implements IMessageEntity, Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, and createFromParcel hands the work to
     * the private constructor.
     */
    public static final Parcelable.Creator<BaseInnerInfoReq> CREATOR = new Parcelable.Creator<BaseInnerInfoReq>() {
        @Override
        public BaseInnerInfoReq createFromParcel(Parcel source) {
            return new BaseInnerInfoReq(source);
        }

        @Override
        public BaseInnerInfoReq[] newArray(int size) {
            return new BaseInnerInfoReq[size];
        }
    };

    @Pack
    private String originalAppId = "unknown";

    BaseInnerInfoReq() {

    }

    private BaseInnerInfoReq(Parcel in) {
        this.originalAppId = in.readString();
    }

    BaseInnerInfoReq(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalAppId);
    }

    public void setOriginalAppId(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    public String getOriginalAppId() {
        return this.originalAppId;
    }
}
