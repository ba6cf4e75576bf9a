/*
 * Answers a child-deregistration push message locally, without any network call. RequestValues
 * takes the push payload as a JSONObject and copies out its originDisplayName entry.
 * executeUseCase reports success with a bundle holding that name when the key was present, and an
 * error with an empty bundle otherwise. RequestValues is Parcelable through
 * ChildDeregisterValuesCreator.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import lib.hwid.app.creator.ChildDeregisterValuesCreator;

import org.json.JSONObject;

import java.util.Collections;

public class ChildDeregisterPushCase extends UseCase<ChildDeregisterPushCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        Bundle bundle = new Bundle();
        // The check looks at jsonData, not at originDisplayName, so a key that is present with an
        // empty value still counts as success.
        if (values.hasOriginDisplayName()) {
            bundle.putString("originDisplayName", values.originDisplayName);
            getUseCaseCallback().onSuccess(bundle);
        } else {
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ChildDeregisterValuesCreator();
        public String originDisplayName = "";
        public JSONObject jsonData = null;

        public RequestValues(JSONObject data) {
            jsonData = data;
            // jsonData is assigned first because hasOriginDisplayName reads it; with null data or
            // a missing key, originDisplayName stays "".
            if (data != null && hasOriginDisplayName()) {
                this.originDisplayName = data.optString("originDisplayName");
            } else {
                LogX.i("ChildDeregisterPushCase", "ResetPwdPushCase error", true);
            }
        }

        /**
         * Only the display name is parcelled; when present, jsonData is rebuilt from it after unparcelling.
         */
        public RequestValues(Parcel in) {
            String name = in.readString();
            if (name != null) {
                this.originDisplayName = name;
                jsonData = new JSONObject(Collections.singletonMap("originDisplayName", name));
            }
        }

        public boolean hasOriginDisplayName() {
            return jsonData != null && jsonData.has("originDisplayName");
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Writing null when the key is absent makes the Parcel constructor leave jsonData
            // null, so hasOriginDisplayName stays false after the round trip.
            parcel.writeString(hasOriginDisplayName() ? originDisplayName : null);
        }
    }
}
