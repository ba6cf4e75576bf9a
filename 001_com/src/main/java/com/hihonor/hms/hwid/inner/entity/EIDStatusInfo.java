/*
 * Parcelable pair of flags, both false by default. Each flag is stored in the parcel as a single
 * byte.
 */
package com.hihonor.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import support.ipc.core.hwid.inner.creator.EIDStatusInfoCreator;

public class EIDStatusInfo implements Parcelable {
    public static final Parcelable.Creator<EIDStatusInfo> CREATOR = new EIDStatusInfoCreator();
    public boolean eidEnabled;
    public boolean eidVerified;

    public EIDStatusInfo() {
        eidEnabled = false;
        eidVerified = false;
    }

    public EIDStatusInfo(Parcel source) {
        // Reads the bytes in the order writeToParcel writes them, enabled first and then verified.
        // Any nonzero byte counts as true.
        eidEnabled = source.readByte() != 0 ? true : false;
        eidVerified = source.readByte() != 0 ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0, so the reader gets the flag back by testing against
        // zero.
        dest.writeByte((byte) (eidEnabled ? 1 : 0));
        dest.writeByte((byte) (eidVerified ? 1 : 0));
    }
}
