/*
 * Parcelable self-service data with no fields, constructor or URL logic of its own. Instances come
 * from the implicit no-argument constructor, and both parcel directions go through
 * SelfServiceData.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class for CTCC agreement data
 */

public class CtccAgreementData extends SelfServiceData {
    private static final String TAG = "CtccAgreementData";

    /**
     * Creator of CtccAgreementData
     */

    public static final Parcelable.Creator<CtccAgreementData> CREATOR = new Parcelable.Creator<CtccAgreementData>() {
        @Override
        public CtccAgreementData createFromParcel(Parcel in) {
            CtccAgreementData data = new CtccAgreementData();
            // Restores every value using the parent's parcel layout.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public CtccAgreementData[] newArray(int size) {
            return new CtccAgreementData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * write to parcel
     * @param dest
     *            dest
     * @param flags
     *            format id
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only parent state exists, so delegating writes everything.
        super.writeToParcel(dest, flags);
    }
}
