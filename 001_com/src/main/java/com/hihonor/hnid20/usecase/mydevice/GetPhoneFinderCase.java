/*
 * Runs a device request through processRequest inside a guard: a RuntimeException or any other
 * Exception is logged by its simple class name and answered with onError carrying an empty Bundle.
 * The nested RequestValues holds a device ID and device type and is Parcelable, so it can be
 * written to a Parcel and rebuilt from one.
 */
package com.hihonor.hnid20.usecase.mydevice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * GetPhoneFinderCase 查询查找我的手机
 *
 */
public class GetPhoneFinderCase extends UseCase<GetPhoneFinderCase.RequestValues> {
    private static final String TAG = "GetPhoneFinderCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // executeUseCase itself never calls onSuccess; a successful outcome must be signalled from
        // within processRequest.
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

    public final void processRequest(GetPhoneFinderCase.RequestValues requestValues) {

    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetPhoneFinderCase.RequestValues> CREATOR = new Parcelable.Creator<GetPhoneFinderCase.RequestValues>() {
            @Override
            public GetPhoneFinderCase.RequestValues createFromParcel(Parcel in) {
                return new GetPhoneFinderCase.RequestValues(in);
            }

            @Override
            public GetPhoneFinderCase.RequestValues[] newArray(int size) {
                return new GetPhoneFinderCase.RequestValues[size];
            }
        };

        private String mDevID;
        private String mDevType;

        public RequestValues(String devId, String devType) {
            this.mDevID = devId;
            this.mDevType = devType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only mDevID is written, and the Parcel constructor reads that one string back. Any
            // field added here has to be read there in the same order.
            dest.writeString(this.mDevID);
        }

        public RequestValues(Parcel in) {
            this.mDevID = in.readString();
        }
    }
}
