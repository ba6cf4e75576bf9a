/*
 * Carries one local file's sync details across Binder as a Parcelable. writeToParcel and
 * readFromParcel handle the same eight values in the same order: version, localId, uud, name,
 * hash, filePath, size, cloudFolder. CREATOR rebuilds an instance through the Parcel constructor.
 * maskName and fileSize are not part of the parcel, so a received copy keeps them at null and 0,
 * although toString prints them.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同步二期本地文件信息实体类
 *
 */
public class SyncDataItemV2 implements Parcelable {
    /** 版本号 */
    private static final int VERSION_HIS_VER = 15;

    /** 版本号 */
    private int version = VERSION_HIS_VER;

    /** 本地id */
    private String localId;

    /** Uud信息 */
    private String uud;

    /** 本地文件名 */
    private String name;

    /** 本地文件hash */
    private String hash;

    /** 本地文件名(脱敏) */
    private String maskName;

    /** 本地文件路径 */
    private String filePath;

    /** 文件大小 */
    private long fileSize;

    /** 大小 */
    private long size;

    /** 文件云端相对路径 */
    private String cloudFolder;

    public SyncDataItemV2() {
    }

    public SyncDataItemV2(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method must go at the
     * same position in the other, or every later value is read into the wrong field. The version
     * read here replaces the default of 15.
     */
    public final void readFromParcel(Parcel in) {
        version = in.readInt();
        localId = in.readString();
        uud = in.readString();
        name = in.readString();
        hash = in.readString();
        filePath = in.readString();
        size = in.readLong();
        cloudFolder = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SyncDataItemV2{"
            + "version=" + version
            + ", localId='" + localId + '\''
            + ", name='" + name + '\''
            + ", uud='" + uud + '\''
            + ", hash='" + hash + '\''
            + ", maskName='" + maskName + '\''
            + ", filePath='" + filePath + '\''
            + ", fileSize=" + fileSize
            + ", size=" + size
            + ", path='" + cloudFolder + '\''
            + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(localId);
        dest.writeString(uud);
        dest.writeString(name);
        dest.writeString(hash);
        dest.writeString(filePath);
        dest.writeLong(size);
        dest.writeString(cloudFolder);
    }

    /**
     * Lets Binder rebuild single items through the Parcel constructor. newArray returns an array
     * whose slots are all null until filled.
     */
    public static final Creator<SyncDataItemV2> CREATOR = new Creator<SyncDataItemV2>() {
        @Override
        public SyncDataItemV2 createFromParcel(Parcel in) {
            return new SyncDataItemV2(in);
        }

        @Override
        public SyncDataItemV2[] newArray(int size) {
            return new SyncDataItemV2[size];
        }
    };
}
