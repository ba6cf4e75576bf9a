/*
 * Carries one string, data, across a Parcel: it is written and read back as a single string, and
 * CREATOR delegates rebuilding to HttpRequestExtraParamsCreator.
 */
package com.huawei.hwid20.homecountry;

import android.os.Parcel;
import android.os.Parcelable;

import support.account.business.homecountry.HttpRequestExtraParamsCreator;

public class HttpRequestExtraParams implements Parcelable {
    public String data;

    public HttpRequestExtraParams(Parcel in) {
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HttpRequestExtraParams> CREATOR = new HttpRequestExtraParamsCreator();
}
