/*
 * Carries one category tag record across a Binder boundary as a Parcelable. writeToParcel and
 * readFromParcel must use the same field order (appName, categoryName, syncSn, syncTime, status,
 * sign), which differs from the declaration order. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryTag implements Parcelable {
    public static final Parcelable.Creator<CategoryTag> CREATOR = new Parcelable.Creator<CategoryTag>() {
        public CategoryTag createFromParcel(Parcel in) {
            return new CategoryTag(in);
        }

        public CategoryTag[] newArray(int size) {
            return new CategoryTag[size];
        }
    };
    private String appName = null;
    private String categoryName = null;
    /**
     * status, syncSn and syncTime start at 1 only for objects built with the no-arg constructor,
     * because a parcel read overwrites all six fields.
     */
    private int status = 1;
    private String sign = null;
    private int syncSn = 1;
    private long syncTime = 1;

    public CategoryTag() {
    }

    public CategoryTag(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Final, so the call from the constructor cannot dispatch to a subclass override.
     */
    public final void readFromParcel(Parcel in) {
        this.appName = in.readString();
        this.categoryName = in.readString();
        this.syncSn = in.readInt();
        this.syncTime = in.readLong();
        this.status = in.readInt();
        this.sign = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "CategoryTag{appName='" + this.appName + '\'' + ", categoryName='" + this.categoryName + '\'' + ", syncSn=" + this.syncSn + ", syncTime=" + this.syncTime + ", status=" + this.status + ", sign='" + this.sign + '\'' + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.categoryName);
        dest.writeInt(this.syncSn);
        dest.writeLong(this.syncTime);
        dest.writeInt(this.status);
        dest.writeString(this.sign);
    }
}
