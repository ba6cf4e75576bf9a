/*
 * Status carries its two fields in two ways: through the Pack-marked fields and through
 * Parcelable. writeToParcel and CREATOR must keep the same order, code first and message second.
 */
package com.hihonor.cloudservice.support.api.clients;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;

/**
 * Status of a call: a code (0 is success) and a message. Parcelable, as a broadcast's extra carries it.
 *
 */
public class Status implements Parcelable {
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            // This reads in the order writeToParcel writes, int then string. A null message comes
            // back as null.
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Pack
    private int statusCode;

    @Pack
    private String statusMessage;

    public Status(int statusCode) {
        // The message is null, so toString shows "statusMessage: null".
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        // Only 0 counts as success; every negative or positive code is a failure.
        return statusCode == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
    }

    @Override
    public String toString() {
        return "{statusCode: " + statusCode + ", statusMessage: " + statusMessage + "}";
    }
}
