/*
 * Use case keyed by a single group id. Its RequestValues travels as a parcel holding only that
 * long, so writeToParcel and the Parcel constructor must stay in step, while CREATOR leaves
 * construction to RequestValuesCreator.
 */
package com.huawei.familygrp.logic.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.usecase.UseCase;

import lib.modules.family.logic.usecase.RequestValuesCreator;

public class GetUserGrpInfoUseCase extends UseCase<GetUserGrpInfoUseCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<GetUserGrpInfoUseCase.RequestValues> CREATOR =
                new RequestValuesCreator();

        public long groupId;

        public RequestValues(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole parcel is this one long, which RequestValues(Parcel) reads back.
            dest.writeLong(groupId);
        }

        public RequestValues(Parcel in) {
            groupId = in.readLong();
        }
    }

    @Override
    public void executeUseCase(RequestValues values) {

    }
}
