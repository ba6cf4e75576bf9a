/*
 * Checks a push message's JSON for account, deviceName and verifyCode keys. When all are present
 * it returns their values as AccountName, DeviceName and VerifyCode in a success bundle; when any
 * key is missing it reports an error with an empty bundle.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONObject;

public class LoginPushCase extends UseCase<LoginPushCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        // Key presence decides the result, not the values, so an empty verifyCode string still
        // succeeds.
        if (requestValues.hasRequiredFields()) {
            bundle.putString("AccountName", requestValues.account);
            bundle.putString("DeviceName", requestValues.deviceName);
            bundle.putString("VerifyCode", requestValues.verifyCode);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        getUseCaseCallback().onError(bundle);
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public String account = "";
        public String deviceName = "";
        public JSONObject json = null;
        public String verifyCode = "";

        @Override
        public int describeContents() {
            return 0;
        }

        public RequestValues(JSONObject json) {
            this.json = json;
            // The three fields are read only when all three keys exist; otherwise each stays ""
            // and the failure is only logged.
            if (json != null && hasRequiredFields()) {
                this.account = this.json.optString("account");
                this.deviceName = this.json.optString("deviceName");
                this.verifyCode = this.json.optString("verifyCode");
            } else {
                LogX.i(LoginPushCase.class.getSimpleName(), "LoginPush error", true);
            }
        }

        public boolean hasRequiredFields() {
            JSONObject json = this.json;
            return json != null && json.has("account") && this.json.has("deviceName") && this.json.has("verifyCode");
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the three strings in the order account, deviceName, verifyCode; the JSON is
            // not included.
            parcel.writeString(this.account);
            parcel.writeString(this.deviceName);
            parcel.writeString(this.verifyCode);
        }
    }
}
