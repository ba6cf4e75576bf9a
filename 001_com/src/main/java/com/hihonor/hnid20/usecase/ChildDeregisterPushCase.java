/*
 * Reports whether a JSON payload carries an originDisplayName entry: success with the name in a
 * Bundle when it does, an error with an empty Bundle when it does not. RequestValues extracts the
 * name at construction and keeps the JSON so the presence test can be repeated later.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONObject;

import java.util.Collections;

public class ChildDeregisterPushCase extends UseCase<ChildDeregisterPushCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        // Decided from the JSON rather than the stored name.
        if (requestValues.hasOriginDisplayName()) {
            bundle.putString("originDisplayName", requestValues.originDisplayName);
            getUseCaseCallback().onSuccess(bundle);
        }else{
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public String originDisplayName = "";

        public JSONObject json = null;

        public static final Creator<RequestValues> CREATOR =
                new Creator<RequestValues>() {
                    @Override
                    public RequestValues createFromParcel(Parcel source) {
                        return new RequestValues(source);
                    }

                    @Override
                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };

        public RequestValues(JSONObject jsonObject) {
            this.json = jsonObject;
            // With no JSON or no such key the name stays "", and the failure shows up later
            // through hasOriginDisplayName.
            if (this.json == null || !hasOriginDisplayName()) {
                LogX.i("ChildDeregisterPushCase", "ResetPwdPushCase error", true);
                return;
            }
            originDisplayName = this.json.optString("originDisplayName");
        }

        /**
         * Only the name survives a Parcel round trip: a JSON of {"originDisplayName":"abc","x":1}
         * comes back as {"originDisplayName":"abc"}, and a written null leaves json null, so the
         * check still fails.
         */
        public RequestValues(Parcel in) {
            String name = in.readString();
            if (name != null) {
                originDisplayName = name;
                json = new JSONObject(Collections.singletonMap("originDisplayName", name));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hasOriginDisplayName() ? originDisplayName : null);
        }

        /**
         * A key that is present with an empty value still counts as present.
         */
        public boolean hasOriginDisplayName() {
            return (null != json && json.has("originDisplayName"));
        }
    }
}
