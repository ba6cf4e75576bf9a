package com.hihonor.hnid.core.helper.handler;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A failed request's error code and reason, handed to RequestCallback.onFail in the result bundle
 * under "requestError". The code is read as getErrorCode, getCode or c, the reason as
 * getErrorReason, getErrorDesc or d: the callers use all of these names.
 */
public class ErrorStatus implements Parcelable {
    public static final Creator<ErrorStatus> CREATOR = new Creator<ErrorStatus>() {
        @Override
        public ErrorStatus createFromParcel(Parcel in) {
            return new ErrorStatus(in.readInt(), in.readString());
        }

        @Override
        public ErrorStatus[] newArray(int size) {
            return new ErrorStatus[size];
        }
    };

    private final int errorCode;

    private final String errorReason;

    public ErrorStatus(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCode() {
        return errorCode;
    }

    public int c() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getErrorDesc() {
        return errorReason;
    }

    public String d() {
        return errorReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorReason);
    }

    @Override
    public String toString() {
        return "ErrorStatus{" + errorCode + ", " + errorReason + "}";
    }
}
