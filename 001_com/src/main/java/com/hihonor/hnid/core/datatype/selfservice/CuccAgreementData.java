/*
 * Parcelable self-service data with no fields, constructor or URL logic of its own. The creator
 * builds instances with the implicit no-argument constructor, and both parcel directions go
 * through SelfServiceData.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class for CUCC agreement data
 */

public class CuccAgreementData extends SelfServiceData {
    private static final String TAG = "CuccAgreementData";

    /**
     * Creator of CuccAgreementData
     */
    public static final Parcelable.Creator<CuccAgreementData> CREATOR = new Parcelable.Creator<CuccAgreementData>() {
        @Override
        public CuccAgreementData createFromParcel(Parcel in) {
            CuccAgreementData data = new CuccAgreementData();
            // Restores every value using the parent's parcel layout.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public CuccAgreementData[] newArray(int size) {
            return new CuccAgreementData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * writeToParcel
     * @param dest Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only parent state exists, so delegating writes everything.
        super.writeToParcel(dest, flags);
    }
}
