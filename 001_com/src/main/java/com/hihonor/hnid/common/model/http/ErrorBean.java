/*
 * Carries an error code, a sub-code and a description, and can be passed between Android
 * components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.hihonor.hnid.common.model.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorBean implements Parcelable {
    public static final Parcelable.Creator<ErrorBean> CREATOR = new Parcelable.Creator<ErrorBean>() {

        @Override // android.os.Parcelable.Creator
        public ErrorBean createFromParcel(Parcel source) {
            return new ErrorBean(source);
        }

        @Override // android.os.Parcelable.Creator
        public ErrorBean[] newArray(int size) {
            return new ErrorBean[size];
        }
    };
    private String errorDes;
    private int errorCode;
    private int subErrorCode;

    public ErrorBean(int errorCode, int subErrorCode, String errorDes) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorDes = errorDes;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getSubErrorCode() {
        return this.subErrorCode;
    }

    public String getErrorDes() {
        return this.errorDes;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeInt(this.subErrorCode);
        dest.writeString(this.errorDes);
    }

    /**
     * Reads in the order writeToParcel wrote; swapping the two readInt calls would silently swap
     * code and sub-code.
     */
    public ErrorBean(Parcel in) {
        this.errorCode = in.readInt();
        this.subErrorCode = in.readInt();
        this.errorDes = in.readString();
    }
}
