/*
 * Turns a JSON login push into a Bundle of account, device name and verify code. It reports
 * success only when all three keys are present. RequestValues extracts the fields once at
 * construction. executeUseCase checks presence again and copies the fields under "AccountName",
 * "DeviceName" and "VerifyCode".
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

public class LoginPushCase extends UseCase<LoginPushCase.RequestValues> {
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        Bundle mLoginPushData = new Bundle();


        // Only key presence is checked, so a key holding an empty or JSON null value still leads
        // to onSuccess. If any of the three keys is missing, the error Bundle is empty.
        if (requestValues.hasRequiredFields()) {
            mLoginPushData.putString("AccountName", requestValues.account);
            mLoginPushData.putString("DeviceName", requestValues.deviceName);
            mLoginPushData.putString("VerifyCode", requestValues.verifyCode);
            getUseCaseCallback().onSuccess(mLoginPushData);
        } else {
            getUseCaseCallback().onError(mLoginPushData);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public String account = "";
        public String deviceName = "";
        public String verifyCode = "";
        public JSONObject jsonData;

        public RequestValues(JSONObject jsonData) {
            this.jsonData = jsonData;
            // The fields are filled all or nothing. If even one key is missing, all three keep
            // their empty-string defaults.
            if (jsonData == null || !hasRequiredFields()) {
                LogX.i("LoginPushCase", "LoginPush error", true);
            } else {
                this.account = jsonData.optString("account");
                this.deviceName = jsonData.optString("deviceName");
                this.verifyCode = jsonData.optString("verifyCode");
            }
        }

        public boolean hasRequiredFields() {
            return jsonData != null
                    && jsonData.has("account")
                    && jsonData.has("deviceName")
                    && jsonData.has("verifyCode");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written in this order: account, device name, verify code.
            dest.writeString(account);
            dest.writeString(deviceName);
            dest.writeString(verifyCode);
        }
    }
}
