/*
 * Parcelable pair of a numeric label code and a label name, written and read in that fixed order.
 */
package com.hihonor.hms.support.api.entity.hwid;

import android.os.Parcel;
import android.os.Parcelable;

import support.core.account.hms.api.hwid.model.LabelInfoCreator;

public class LabelInfo implements Parcelable {
    public static final Parcelable.Creator<LabelInfo> CREATOR = new LabelInfoCreator();
    public int labelCode;
    public String labelName;

    public LabelInfo(Parcel parcel) {
        // Reads must follow writeToParcel's order, int before string, or each field picks up the
        // other's bytes.
        this.labelCode = parcel.readInt();
        this.labelName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.labelCode);
        parcel.writeString(this.labelName);
    }
}
