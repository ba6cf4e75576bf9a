/*
 * Parcelable file entry carried in SyncData's lists. Only localId, uud, name and hash cross the
 * parcel, in that order on both sides, while filePath and fileSize are never written or read.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncDataItem implements Parcelable {
    public static final Parcelable.Creator<SyncDataItem> CREATOR = new Parcelable.Creator<SyncDataItem>() {
        public SyncDataItem createFromParcel(Parcel in) {
            return new SyncDataItem(in);
        }

        public SyncDataItem[] newArray(int size) {
            return new SyncDataItem[size];
        }
    };
    /**
     * filePath and fileSize get no value from the parcel, so an unparceled item shows
     * filePath=null in toString.
     */
    private String filePath;
    private long fileSize;
    private String hash;
    private String localId;
    private String name;
    private String uud;

    public SyncDataItem() {
    }

    public SyncDataItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Final, so the constructor's call cannot be redirected to a subclass override.
     */
    public final void readFromParcel(Parcel in) {
        this.localId = in.readString();
        this.uud = in.readString();
        this.name = in.readString();
        this.hash = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "SyncDataItem{localId='" + this.localId + '\'' + ", name='" + this.name + '\'' + ", uud='" + this.uud + '\'' + ", hash='" + this.hash + '\'' + ", filePath='" + this.filePath + '\'' + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localId);
        dest.writeString(this.uud);
        dest.writeString(this.name);
        dest.writeString(this.hash);
    }
}
