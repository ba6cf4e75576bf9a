/*
 * Parcelable holder for two boolean flags, both false by default. writeToParcel writes each flag
 * as one byte, 1 for true and 0 for false. The Parcel constructor reads them back in the same
 * order, isSign and then hasEIDStatus, so reordering either side alone would swap the flags.
 */
package com.huawei.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EIDStatusInfo implements Parcelable {

    public static final Parcelable.Creator<EIDStatusInfo> CREATOR = new Parcelable.Creator<EIDStatusInfo>() {
        @Override
        public EIDStatusInfo createFromParcel(Parcel source) {
            return new EIDStatusInfo(source);
        }

        @Override
        public EIDStatusInfo[] newArray(int size) {
            return new EIDStatusInfo[size];
        }
    };
    private boolean isSign = false;

    private boolean hasEIDStatus = false;

    public EIDStatusInfo() {

    }

    protected EIDStatusInfo(Parcel in) {
        // Any nonzero byte counts as true, so a 1 written by writeToParcel reads back as true.
        this.isSign = in.readByte() != 0;
        this.hasEIDStatus = in.readByte() != 0;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean getIsSign() {
        return this.isSign;
    }

    public void setHasEIDStatus(boolean hasEIDStatus) {
        this.hasEIDStatus = hasEIDStatus;
    }

    public boolean getHasEIDStatus() {
        return this.hasEIDStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasEIDStatus ? (byte) 1 : (byte) 0);
    }
}
