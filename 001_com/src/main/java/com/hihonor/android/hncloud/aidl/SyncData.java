/*
 * Extends the DataTag parcel layout with a data string and three SyncDataItem lists. Each reader
 * and writer handles the DataTag part first, then data, downFileList, deleteFileList and fileList
 * in that order, so both sides must keep that sequence.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SyncData extends DataTag {
    /**
     * Hides DataTag.CREATOR, so unparceling by this class builds a SyncData with both parts read.
     */
    public static final Parcelable.Creator<SyncData> CREATOR = new Parcelable.Creator<SyncData>() {
        public SyncData createFromParcel(Parcel in) {
            return new SyncData(in);
        }

        public SyncData[] newArray(int size) {
            return new SyncData[size];
        }
    };
    public String data;
    public List<SyncDataItem> deleteFileList;
    public List<SyncDataItem> downFileList;
    public List<SyncDataItem> fileList;

    public SyncData() {
    }

    /**
     * Chains to the no-arg DataTag constructor, then reads once through this override, which
     * itself reads the DataTag part.
     */
    public SyncData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.data = in.readString();
        // A new list is made before each readTypedList, because that call fills an existing list
        // rather than returning one.
        this.downFileList = new ArrayList<>();
        in.readTypedList(this.downFileList, SyncDataItem.CREATOR);
        this.deleteFileList = new ArrayList<>();
        in.readTypedList(this.deleteFileList, SyncDataItem.CREATOR);
        this.fileList = new ArrayList<>();
        in.readTypedList(this.fileList, SyncDataItem.CREATOR);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SyncData: {");
        appendFields(builder);
        return builder.append(", data="). append(this.data).append("}").toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
        dest.writeTypedList(this.downFileList);
        dest.writeTypedList(this.deleteFileList);
        dest.writeTypedList(this.fileList);
    }
}
