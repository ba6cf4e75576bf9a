/*
 * Parcelable request values for an account-removal use case, carrying a single account id through
 * a Parcel.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.os.Parcel;
import android.os.Parcelable;

import app.usecase.accountcenter.RemoveAccountRequestValuesCreator;

import com.huawei.hwid.common.usecase.UseCase;

public final class RemoveAccountCase$RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RemoveAccountCase$RequestValues> CREATOR = new RemoveAccountRequestValuesCreator();

        public String accountId;

        /**
         * The single readString matches the single writeString in writeToParcel, so accountId
         * comes through a parcel round trip unchanged.
         */
        public RemoveAccountCase$RequestValues(Parcel in) {
            accountId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountId);
        }
    }
