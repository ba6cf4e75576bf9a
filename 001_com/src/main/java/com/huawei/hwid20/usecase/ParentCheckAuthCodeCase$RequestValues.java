/*
 * Carries the inputs for a parent auth-code check as public fields, with getters for the auth
 * code, user account and check code; Android obtains instances through the Parcelable CREATOR.
 */
package com.huawei.hwid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import app.usecase.bridge.ParentCheckAuthCodeRequestValuesCreator;

import com.huawei.hwid.common.usecase.UseCase;

public final class ParentCheckAuthCodeCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<ParentCheckAuthCodeCase$RequestValues> CREATOR = new ParentCheckAuthCodeRequestValuesCreator();
    public String authCode;
    public String checkCode;
    /**
     * Starts false and has no getter, so callers read and set it directly.
     */
    public boolean checked = false;
    public String userAccount;

    public ParentCheckAuthCodeCase$RequestValues(Parcel in) {
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
