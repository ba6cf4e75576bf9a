package com.hihonor.personfaceverify.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of a liveness verification: result code (0 passed, -1 failed), message and, on a pass,
 * the captured face image. Handed to the success or failure page as the "result" extra.
 */
public class PersonVerifyResult implements Parcelable {

    public static final Creator<PersonVerifyResult> CREATOR = new Creator<PersonVerifyResult>() {
        @Override
        public PersonVerifyResult createFromParcel(Parcel in) {
            return new PersonVerifyResult(in);
        }

        @Override
        public PersonVerifyResult[] newArray(int size) {
            return new PersonVerifyResult[size];
        }
    };

    private final int code;

    private String message;

    private byte[] image;

    public PersonVerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    protected PersonVerifyResult(Parcel in) {
        code = in.readInt();
        message = in.readString();
        image = in.createByteArray();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeByteArray(image);
    }
}
