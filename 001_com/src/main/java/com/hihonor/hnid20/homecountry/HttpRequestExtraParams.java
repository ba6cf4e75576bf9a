/*
 * Carries one string as a Parcelable so it can be passed in an Intent or Bundle.
 */
package com.hihonor.hnid20.homecountry;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpRequestExtraParams implements Parcelable {
    public String value;

    public HttpRequestExtraParams(Parcel in) {
        // Reads the single string that writeToParcel writes; any added field must be read and
        // written in the same order.
        value = in.readString();
    }

    public static final Creator<HttpRequestExtraParams> CREATOR = new Creator<HttpRequestExtraParams>() {
        @Override
        public HttpRequestExtraParams createFromParcel(Parcel in) {
            return new HttpRequestExtraParams(in);
        }

        @Override
        public HttpRequestExtraParams[] newArray(int size) {
            return new HttpRequestExtraParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
