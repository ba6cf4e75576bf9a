/*
 * Abstract login flow, started by startLogin, that reports through an optional LoginListener;
 * writeToParcel writes nothing, so the listener does not survive parceling.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import d.c.k.LoginListener;

public abstract class Login implements Parcelable {
    public LoginListener listener = null;

    public abstract void startLogin();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public void setListener(LoginListener loginListener) {
        this.listener = loginListener;
    }
}
