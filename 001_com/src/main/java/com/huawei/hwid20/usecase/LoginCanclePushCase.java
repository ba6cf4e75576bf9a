/*
 * Reads a device name from a push message's JSON and reports it. The result is success with the
 * name under "DeviceName" when the JSON has a deviceName key, and otherwise an error with an empty
 * bundle.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONObject;

public class LoginCanclePushCase extends UseCase<LoginCanclePushCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        // The check looks at the JSON again rather than at deviceName, so an empty name value
        // still counts as success.
        if (requestValues.hasDeviceName()) {
            bundle.putString("DeviceName", requestValues.deviceName);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        getUseCaseCallback().onError(bundle);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String deviceName = "";
        public JSONObject json = null;

        @Override
        public int describeContents() {
            return 0;
        }

        public RequestValues(JSONObject json) {
            this.json = json;
            // A null or keyless JSON leaves deviceName as "" and only logs.
            if (json != null && hasDeviceName()) {
                this.deviceName = this.json.optString("deviceName");
            } else {
                LogX.i(LoginCanclePushCase.class.getSimpleName(), "LoginCanclePush error", true);
            }
        }

        public boolean hasDeviceName() {
            JSONObject json = this.json;
            return json != null && json.has("deviceName");
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only deviceName goes into the parcel; the JSON is not written.
            parcel.writeString(this.deviceName);
        }
    }
}
