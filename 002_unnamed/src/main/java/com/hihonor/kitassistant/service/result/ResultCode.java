/*
 * Carries permission-check outcomes across process boundaries as a Parcelable enum, sent and
 * restored by constant name.
 */
package com.hihonor.kitassistant.service.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a permission check, handed to the binding app through IKitAssistant.
 */
public enum ResultCode implements Parcelable {
    SUCCESS,
    ERROR_PERMISSION,
    ERROR_PACKAGE,
    ERROR_SIGNATURE,
    ERROR_NETWORK,
    ERROR_SERVICE_UNAVAILABLE,
    ERROR_UNKNOWN;

    public static final Creator<ResultCode> CREATOR = new Creator<ResultCode>() {
        @Override
        public ResultCode createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException when the read name matches no constant.
            return ResultCode.valueOf(parcel.readString());
        }

        @Override
        public ResultCode[] newArray(int size) {
            return new ResultCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered.
        parcel.writeString(name());
    }
}
