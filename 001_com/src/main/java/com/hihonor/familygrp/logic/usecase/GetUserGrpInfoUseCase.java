package com.hihonor.familygrp.logic.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Refreshes the user's family group after a registration. The program holds no group-info request (its
 * older version's use case sends none either), so it answers at once with an empty error: the caller then
 * ends the register flow as it does without a cached group.
 */
public class GetUserGrpInfoUseCase extends UseCase<GetUserGrpInfoUseCase.RequestValues> {
    private static final String TAG = "GetUserGrpInfoUseCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "no group info request", true);
        getUseCaseCallback().onError(new Bundle());
    }

    /**
     * Only groupId travels through the parcel.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private final long groupId;

        public RequestValues(long groupId) {
            this.groupId = groupId;
        }

        private RequestValues(Parcel in) {
            groupId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(groupId);
        }
    }
}
