/*
 * Carries a label name and a numeric label type across Android parcels.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This Class is about Label Information
 *
 *
 */
public class LabelInfo implements Parcelable {
    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };
    private String labelName;
    private int labelType;

    /**
     * Reads the type, then the name, in the same order writeToParcel writes them; changing one
     * order without the other breaks unparceling.
     */
    public LabelInfo(Parcel parcel) {
        this.labelType = parcel.readInt();
        this.labelName = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(labelType);
        dest.writeString(labelName);
    }
}
