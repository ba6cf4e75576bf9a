/*
 * Reports whether a push JSON payload carries an "account" key. If it does, the account is
 * returned in a Bundle as success; otherwise an empty Bundle is sent as an error.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONObject;

public class BindNewPhonePushCase extends UseCase<BindNewPhonePushCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle b = new Bundle();
        // Checks the JSON object itself, not the account string. An "account" key holding an empty
        // value still counts as success.
        if (requestValues.hasAccount()) {
            b.putString("account", requestValues.account);
            getUseCaseCallback().onSuccess(b);
            return;
        }
        getUseCaseCallback().onError(b);
    }

    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public String account = "";
        public JSONObject json = null;

        public RequestValues(JSONObject json2) {
            this.json = json2;
            // hasAccount runs after json is set, so it tests the given object. When the key is
            // missing or the JSON is null, account stays "".
            if (json2 == null || !hasAccount()) {
                LogX.i("BindNewPhonePushCase", "ResetPwdPushCase error", true);
                return;
            }
            this.account = json2.optString("account");
        }

        public boolean hasAccount() {
            JSONObject jSONObject = this.json;
            return jSONObject != null && jSONObject.has("account");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only account is written. The JSON object is not parcelled.
            out.writeString(this.account);
        }
    }
}
