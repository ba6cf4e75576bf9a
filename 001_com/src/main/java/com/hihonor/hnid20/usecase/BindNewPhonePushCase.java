/*
 * Checks whether a pushed JSON payload carries an "account" key: if so, the use-case callback gets
 * success with that account in a Bundle, otherwise error with an empty Bundle.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

public class BindNewPhonePushCase extends UseCase<BindNewPhonePushCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle data = new Bundle();
        if (requestValues.hasAccount()) {
            data.putString("account", requestValues.account);
            getUseCaseCallback().onSuccess(data);
        } else {
            getUseCaseCallback().onError(data);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String account = "";
        public JSONObject json;

        public RequestValues(JSONObject json) {
            this.json = json;
            // Without the key the account keeps its empty default and only a log line is written.
            if (json != null && hasAccount()) {
                account = json.optString("account");
            } else {
                LogX.i("BindNewPhonePushCase","ResetPwdPushCase error",true);
            }
        }

        public boolean hasAccount() {
            return json != null && json.has("account");
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the account string is written; the JSON object is not parcelled.
            dest.writeString(account);
        }

    }

}
