/*
 * Wraps processRequest so that a RuntimeException or any other Exception it throws is logged by
 * its simple class name only and reported through the use-case callback as onError with an empty
 * Bundle. Requests arrive as the nested RequestValues, which holds a device ID and a device type
 * and can be written to and rebuilt from a Parcel.
 */
package com.hihonor.hnid20.usecase.mydevice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 查询云同步
 *
 */
public class GetCloudBackUpCase extends UseCase<GetCloudBackUpCase.RequestValues> {
    private static final String TAG = "GetCloudBackUpCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Both catch branches do the same thing. onSuccess is never called here, so any success
        // report has to come from processRequest itself.
        try {
            processRequest(requestValues);
        } catch (RuntimeException e) {
            LogX.e(TAG, TAG + " failed " + e.getClass().getSimpleName(), true);
            getUseCaseCallback().onError(new Bundle());
        } catch (Exception e) {
            LogX.e(TAG, TAG + " failed " + e.getClass().getSimpleName(), true);
            getUseCaseCallback().onError(new Bundle());
        }
    }

    public final void processRequest(GetCloudBackUpCase.RequestValues requestValues) {

    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetCloudBackUpCase.RequestValues> CREATOR = new Parcelable.Creator<GetCloudBackUpCase.RequestValues>() {
            @Override
            public GetCloudBackUpCase.RequestValues createFromParcel(Parcel in) {
                return new GetCloudBackUpCase.RequestValues(in);
            }

            @Override
            public GetCloudBackUpCase.RequestValues[] newArray(int size) {
                return new GetCloudBackUpCase.RequestValues[size];
            }
        };

        private String mDevID;

        private String mDevType;

        public RequestValues(String devId, String devType) {
            mDevID = devId;
            mDevType = devType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the device ID goes into the Parcel, so the Parcel constructor reads back a
            // single string and mDevType stays null in the rebuilt copy.
            dest.writeString(mDevID);
        }

        public RequestValues(Parcel in) {
            mDevID = in.readString();
        }
    }
}
