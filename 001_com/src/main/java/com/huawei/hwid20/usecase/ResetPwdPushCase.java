/*
 * Turns a push payload about a password reset into a Bundle for the use-case callback.
 * RequestValues copies the account and device names out of the JSON object when both keys exist.
 * executeUseCase checks the same keys again and either reports success with the two names or
 * reports an error with an empty Bundle.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONObject;

public class ResetPwdPushCase extends UseCase<ResetPwdPushCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public String accountName = "";
        public String deviceName = "";

        public JSONObject json = null;

        /**
         * A null JSON, or one missing either key, only logs. The object is still built, with both
         * names left as empty strings.
         */
        public RequestValues(JSONObject json) {
            this.json = json;
            if (this.json == null || !hasRequiredFields()) {
                LogX.i("ResetPwdPushCase","ResetPwdPushCase error",true);
                return;
            }
            this.accountName = this.json.optString("account");
            this.deviceName = json.optString("deviceName");
        }

        /**
         * Checks the stored JSON on every call, so success depends on key presence, not on the
         * name values. A key holding an empty string still passes.
         */
        public boolean hasRequiredFields() {
            return null != this.json && this.json.has("account") && this.json.has("deviceName");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.accountName);
            parcel.writeString(this.deviceName);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        if (requestValues.hasRequiredFields()) {
            bundle.putString("AccountName", requestValues.accountName);
            bundle.putString("DeviceName", requestValues.deviceName);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        getUseCaseCallback().onError(bundle);
    }
}
