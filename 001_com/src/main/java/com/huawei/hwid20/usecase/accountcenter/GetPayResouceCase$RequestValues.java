/*
 * Parcelable request values for a pay-resource use case, carrying a resource name and a site id
 * across a Parcel.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.os.Parcel;
import android.os.Parcelable;

import app.usecase.accountcenter.GetPayResourceRequestValuesCreator;

import com.huawei.hwid.common.usecase.UseCase;

public final class GetPayResouceCase$RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetPayResouceCase$RequestValues> CREATOR = new GetPayResourceRequestValuesCreator();
        public String resourceName;
        public int siteId;

        /**
         * Reads the string first and then the int, the same order writeToParcel writes them;
         * reading in another order would misread the siteId bytes.
         */
        public GetPayResouceCase$RequestValues(Parcel in) {
            resourceName = in.readString();
            siteId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resourceName);
            dest.writeInt(siteId);
        }
    }
