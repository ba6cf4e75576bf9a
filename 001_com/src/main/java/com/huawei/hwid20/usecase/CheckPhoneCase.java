/*
 * Checks a phone number with the server, using a country code and device details, and relays the
 * result. executeUseCase delegates to checkPhone. That method rejects a null RequestValues at
 * once; otherwise it builds a CheckPhoneRequest, attaches any extra parameters the values carry
 * and queues the task on RequestAgent. PhoneCallback logs each outcome and forwards the reply
 * bundle, mapping onFail to the use-case callback's onError. RequestValues is Parcelable, with
 * CREATOR from CheckPhoneValuesCreator.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import lib.hwid.app.creator.CheckPhoneValuesCreator;
import lib.hwid.app.request.CheckPhoneRequest;

public class CheckPhoneCase extends UseCase<CheckPhoneCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        checkPhone(values);
    }

    public final void checkPhone(RequestValues value) {
        LogX.i("CheckPhoneCase", "enter checkPhone", true);
        // A null argument is reported as an error with an empty Bundle and no request is sent, so
        // the caller still gets exactly one callback.
        if (value == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        // The argument order here is country code, number, device info, which differs from the
        // RequestValues constructor order of device info, number, country code. Swapping the two
        // strings would still compile.
        HttpRequest request = new CheckPhoneRequest(RequestValues.getCountryCode(value), RequestValues.getPhoneNumber(value), RequestValues.getDeviceInfo(value));
        HttpRequestExtraParams extraParams = value.getExtraParams();
        // Extra parameters come from the base RequestValues and are optional; when they are
        // absent, setExtraParams is not called at all.
        if (extraParams != null) {
            request.setExtraParams(extraParams);
        }
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new PhoneCallback(mContext, getUseCaseCallback())).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckPhoneValuesCreator();

        public String    phoneNumber;
        public String    countryCode;
        public DeviceInfo deviceInfo;

        public RequestValues(DeviceInfo deviceInfo, String phoneNumber, String countryCode) {
            this.deviceInfo = deviceInfo;
            this.phoneNumber = phoneNumber;
            this.countryCode = countryCode;
        }

        public RequestValues(Parcel in) {
            // Fields are read in the order writeToParcel writes them: number, then country code,
            // then the DeviceInfo parcelable, loaded with DeviceInfo's own class loader.
            phoneNumber = in.readString();
            countryCode = in.readString();
            deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        }

        public static String getCountryCode(RequestValues value) {
            return value.countryCode;
        }

        public static String getPhoneNumber(RequestValues value) {
            return value.phoneNumber;
        }

        public static DeviceInfo getDeviceInfo(RequestValues value) {
            return value.deviceInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(phoneNumber);
            parcel.writeString(countryCode);
            parcel.writeParcelable(deviceInfo, i);
        }
    }

    private static final class PhoneCallback extends RequestCallback {
        public UseCaseCallback callback;

        public PhoneCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("CheckPhoneCase", "checkPhone onSuccess", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("CheckPhoneCase", "checkPhone onFail.", true);
            callback.onError(bundle);
        }
    }
}
