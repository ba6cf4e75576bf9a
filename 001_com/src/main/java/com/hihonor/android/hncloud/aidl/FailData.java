/*
 * Parcelable failure report holding a version, guid, sync serial, code and description. Instances
 * are built only from a Parcel, and the write order (version, guid, syncSn, code, desc) mirrors
 * the constructor's read order.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class FailData implements Parcelable {
    public static final Parcelable.Creator<FailData> CREATOR = new Parcelable.Creator<FailData>() {
        public FailData createFromParcel(Parcel source) {
            return new FailData(source);
        }

        public FailData[] newArray(int size) {
            return new FailData[size];
        }
    };
    private static final int VERSION_HIS_VER = 15;
    private String desc;
    private int code;
    private String guid;
    /**
     * Unlike in DataTag and CategoryTag, syncSn is a string here and travels with writeString.
     */
    private String syncSn;
    /**
     * The default of 15 is always replaced, because the only constructor reads version from the
     * parcel.
     */
    private int version = 15;

    public FailData(Parcel in) {
        this.version = in.readInt();
        this.guid = in.readString();
        this.syncSn = in.readString();
        this.code = in.readInt();
        this.desc = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "FailData{version=" + this.version + ", guid='" + this.guid + '\'' + ", syncSn='" + this.syncSn + '\'' + ", code=" + this.code + ", desc='" + this.desc + '\'' + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(this.guid);
        dest.writeString(this.syncSn);
        dest.writeInt(this.code);
        dest.writeString(this.desc);
    }
}
