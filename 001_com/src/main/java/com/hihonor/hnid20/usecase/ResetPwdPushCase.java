/*
 * Pulls the account and device names out of a pushed JSON object and hands them to the use-case
 * callback. RequestValues copies the two strings when both keys are present. executeUseCase checks
 * the same keys again before choosing between onSuccess and onError.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

public class ResetPwdPushCase extends UseCase<ResetPwdPushCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * The parsed values stay "" unless the JSON has both keys. Only the two strings are
         * written to a parcel, not the JSON itself.
         */
        public JSONObject json;
        public String accountName = "";
        public String deviceName = "";

        /**
         * RequestValues.
         *
         * @param jsonObject as a copy Requestvalues
         */
        public RequestValues(JSONObject jsonObject) {
            this.json = jsonObject;
            // optString returns "" for a missing key, but isValid has already checked that both
            // keys exist.
            if (this.json != null && isValid()) {
                this.accountName = json.optString("account");
                this.deviceName = json.optString("deviceName");
            } else {
                LogX.i("ResetPwdPushCase", "ResetPwdPushCase error", true);
            }
        }

        /**
         * isValid.
         *
         * @return whether json is valid
         */
        public boolean isValid() {
            if (this.json != null && this.json.has("account") && this.json.has("deviceName")) {
                return true;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountName);
            dest.writeString(this.deviceName);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        // The validity check runs again at execution. Invalid input reaches onError with an empty
        // bundle, and valid input sends the names under the keys "AccountName" and "DeviceName".
        if (requestValues.isValid()) {
            bundle.putString("AccountName", requestValues.accountName);
            bundle.putString("DeviceName", requestValues.deviceName);
            getUseCaseCallback().onSuccess(bundle);
        } else {
            getUseCaseCallback().onError(bundle);
        }
    }

}
