/*
 * Parcelable sync record whose wire layout grows with its version field. writeToParcel always
 * writes eight fixed fields, then adds optional fields by version tier. readFromParcel takes the
 * version from the stream and follows the same tiers, so the two methods must change together.
 * SyncData extends the layout by running these methods first and appending its own fields.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DataTag implements Parcelable {
    public static final Parcelable.Creator<DataTag> CREATOR = new Parcelable.Creator<DataTag>() {
        public DataTag createFromParcel(Parcel in) {
            return new DataTag(in);
        }

        public DataTag[] newArray(int size) {
            return new DataTag[size];
        }
    };
    /**
     * These match the literal thresholds used when reading and writing: 11 adds uud, 12 adds the
     * recycle fields, 14 adds excludeFile and 15 adds the history list.
     */
    private static final int VERSION_EXCLUDE_FILE = 14;
    private static final int VERSION_HIS_VER = 15;
    private static final int VERSION_RECYCLE = 12;
    private static final int VERSION_UUD = 11;
    private static final String TAG = "DataTag";
    private String dataCategory;
    private String guid;
    private String hash;
    public List<SyncDataItemV2> hisVerFileList;
    private String localId;
    private long localRecycleTime;
    private int operation;
    private int recycleStatus;
    private long recycleTime;
    private int syncSn;
    private long syncTime;
    private String uud;
    private int version;
    private int excludeFile;

    /**
     * Calls the overridable readFromParcel, so for a subclass the subclass reader would run here;
     * SyncData avoids this path by chaining to the no-arg constructor.
     */
    public DataTag(Parcel in) {
        readFromParcel(in);
    }

    public DataTag() {
    }

    /**
     * Shared by toString here and in SyncData; hash and the history list are left out of the text.
     */
    public StringBuilder appendFields(StringBuilder builder) {
        return builder.append("guid=").append(this.guid).append(", localId=").append(this.localId).append(", uud=").append(this.uud).append(", dataCategory=").append(this.dataCategory).append(", syncSn=").append(this.syncSn).append(", syncTime=").append(this.syncTime).append(", version=").append(this.version).append(", operation=").append(this.operation).append(", recycleStatus=").append(this.recycleStatus).append(", recycleTime=").append(this.recycleTime).append(", excludeFile=").append(this.excludeFile);
    }

    public void readFromParcel(Parcel in) {
        this.guid = in.readString();
        this.localId = in.readString();
        this.dataCategory = in.readString();
        this.hash = in.readString();
        this.syncSn = in.readInt();
        this.syncTime = in.readLong();
        this.version = in.readInt();
        this.operation = in.readInt();
        // Tiers nest: for version 13, uud, recycleStatus and recycleTime are read but not
        // excludeFile, and below 11 only the eight fixed fields are read.
        if (this.version >= 11) {
            this.uud = in.readString();
            if (this.version >= 12) {
                this.recycleStatus = in.readInt();
                this.recycleTime = in.readLong();
                if (this.version >= 14) {
                    this.excludeFile = in.readInt();
                }
            }
        }
        // Checked outside the nested block, but a version of 15 or more already passed every inner
        // test, so all earlier tier fields precede the list.
        if (this.version >= 15) {
            this.hisVerFileList = new ArrayList<>();
            in.readTypedList(this.hisVerFileList, SyncDataItemV2.CREATOR);
        }
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return appendFields(new StringBuilder("DataTag: {")).append("}").toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.localId);
        dest.writeString(this.dataCategory);
        dest.writeString(this.hash);
        dest.writeInt(this.syncSn);
        dest.writeLong(this.syncTime);
        dest.writeInt(this.version);
        dest.writeInt(this.operation);
        if (this.version >= 11) {
            // A null uud is sent as an empty string, so for versions 11 and up a round trip turns
            // null into "".
            String uudOrEmpty = this.uud;
            if (uudOrEmpty == null) {
                uudOrEmpty = "";
            }
            dest.writeString(uudOrEmpty);
            if (this.version >= 12) {
                dest.writeInt(this.recycleStatus);
                dest.writeLong(this.recycleTime);
                if (this.version >= 14) {
                    dest.writeInt(this.excludeFile);
                }
            }
        }
        if (this.version >= 15) {
            dest.writeTypedList(this.hisVerFileList);
        }
    }
}
