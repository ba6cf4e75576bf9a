/*
 * Turns a JSON push payload into a Bundle holding the device name. It reports success when the
 * payload has a "deviceName" key and an error otherwise. RequestValues extracts the name at
 * construction, and executeUseCase only rechecks and copies it.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

public class LoginCanclePushCase extends UseCase<LoginCanclePushCase.RequestValues> {
    @Override
    public void executeUseCase(final RequestValues requestValues) {

        Bundle mLoginPushCancelData = new Bundle();
        // The check is on the key only, so a key with an empty value still reaches onSuccess, with
        // "" as DeviceName. On error the callback gets an empty Bundle.
        if (requestValues.hasDeviceName()) {
            mLoginPushCancelData.putString("DeviceName", requestValues.deviceName);
            getUseCaseCallback().onSuccess(mLoginPushCancelData);
        } else {
            getUseCaseCallback().onError(mLoginPushCancelData);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String deviceName = "";
        public JSONObject jsonData;

        public RequestValues(JSONObject jsonData) {
            this.jsonData = jsonData;
            // If jsonData is null or lacks the key, deviceName keeps its "" default.
            if (jsonData == null || !hasDeviceName()) {
                LogX.i("LoginCanclePushCase", "LoginCanclePush error", true);
            } else {
                this.deviceName = jsonData.optString("deviceName");
            }
        }

        public boolean hasDeviceName() {
            return jsonData != null && jsonData.has("deviceName");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceName);
        }
    }
}
