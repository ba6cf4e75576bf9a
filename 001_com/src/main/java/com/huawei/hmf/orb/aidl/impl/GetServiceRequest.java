/*
 * Parcelable request that carries one Intent. writeToParcel and the Parcel constructor handle only
 * the intent, so requestCode is not transferred and stays 0 after reading.
 */
package com.huawei.hmf.orb.aidl.impl;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import lib.modules.framework.orb.aidl.impl.GetServiceRequestCreator;

public class GetServiceRequest implements Parcelable {

    public static final Parcelable.Creator<GetServiceRequest> CREATOR =
        new GetServiceRequestCreator();

    public int requestCode;

    public Intent intent;

    public GetServiceRequest(Parcel in) {
        // Rebuilds the Intent with Intent's own class loader. A null intent written by
        // writeParcelable reads back as null.
        intent = in.readParcelable(Intent.class.getClassLoader());
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(intent, i);
    }
}
