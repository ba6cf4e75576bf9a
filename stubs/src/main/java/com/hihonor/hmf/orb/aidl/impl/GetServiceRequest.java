// Stand-in for the module framework's service request: the intent that names the service a client asks the broker
// for, and the request code (0 for a plain request). It travels as a parcel: the intent only.
package com.hihonor.hmf.orb.aidl.impl;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new Parcelable.Creator<GetServiceRequest>() {
        @Override
        public GetServiceRequest createFromParcel(Parcel in) {
            return new GetServiceRequest(in);
        }

        @Override
        public GetServiceRequest[] newArray(int size) {
            return new GetServiceRequest[size];
        }
    };

    private final Intent intent;

    private int requestCode;

    public GetServiceRequest(Intent intent) {
        this.intent = intent;
    }

    protected GetServiceRequest(Parcel in) {
        intent = in.readParcelable(Intent.class.getClassLoader());
    }

    /** The intent that names the service. */
    public Intent a() {
        return intent;
    }

    /** The request code. */
    public int b() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
    }
}
