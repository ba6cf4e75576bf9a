package com.hihonor.cloudservice.hnid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EIDStatusInfo info.
 *
 */
public class EIDStatusInfo implements Parcelable {

    private boolean isSign = false;

    private boolean hasEIDStatus = false;

    /**
     * Both flags start as false.
     */
    public EIDStatusInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Obtains the value of hasEIDStatus.
     *
     * @return the value of hasEIDStatus.
     */
    public boolean getHasEIDStatus() {
        return hasEIDStatus;
    }

    /**
     * Obtains the value of isSign.
     *
     * @return the value of isSign.
     */
    public boolean getIsSign() {
        return isSign;
    }

    /**
     * Set the value of hasEIDStatus.
     *
     * @param hasEIDStatus boolean
     */
    public void setHasEIDStatus(boolean hasEIDStatus) {
        this.hasEIDStatus = hasEIDStatus;
    }

    /**
     * Set the value of isSign.
     *
     * @param isSign boolean
     */
    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, isSign first. The Parcel constructor must read them
        // in the same order, or the two flags swap.
        dest.writeByte((byte) (isSign ? 1 : 0));
        dest.writeByte((byte) (hasEIDStatus ? 1 : 0));
    }

    public EIDStatusInfo(Parcel in) {
        // Any nonzero byte reads as true.
        isSign = in.readByte() != 0;
        hasEIDStatus = in.readByte() != 0;
    }

    public static final Creator<EIDStatusInfo> CREATOR = new Creator<EIDStatusInfo>() {
        @Override
        public EIDStatusInfo createFromParcel(Parcel in) {
            return new EIDStatusInfo(in);
        }

        @Override
        public EIDStatusInfo[] newArray(int size) {
            return new EIDStatusInfo[size];
        }
    };
}
