/*
 * Sends a request carrying a user id and the device's language code, and registers two error codes
 * on that request for UI handling. The server reply is then passed to the use case callback.
 * HomeCountryCallback takes the use case callback once, at construction, and uses that reference
 * for both outcomes. RequestValues parcels the single user id.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.ChkUpdHomeCountryRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * UseCase to check and update user's home country.
 */
public class ChkUpdHomeCountryCase extends UseCase<ChkUpdHomeCountryCase.RequestValues> {

    private static final String TAG = "ChkUpdHomeCountryCase";

    /**
     * Public and mutable. onFail logs whatever text this field holds when the failure arrives.
     */
    public String failMessage = "ChkUpdHomeCountry fail";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The user id is read through the static accessor, which takes the values object as its
        // argument.
        sendHomeCountryRequest(RequestValues.getUserId(requestValues));
    }

    public final void sendHomeCountryRequest(String userId) {
        // The value sent as the country code argument is the language code that BaseUtil returns
        // for the current context.
        String countryCode = BaseUtil.getLanguageCode(mContext);
        HttpRequest getHomeCountryReq = new ChkUpdHomeCountryRequest(userId, countryCode);
        // Both error codes must be registered before addTask, because the task is built from this
        // request object.
        getHomeCountryReq.addUIHandlerErrorCode(70007010);
        getHomeCountryReq.addUIHandlerErrorCode(70002107);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, getHomeCountryReq, new HomeCountryCallback(mContext))
                        .build());
    }

    /**
     * Callback for home country request.
     */
    public class HomeCountryCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public HomeCountryCallback(Context context) {
            super(context);
            // Captured while sendHomeCountryRequest builds the callback, so replies go to the use
            // case callback that was current at send time, not to one set later.
            this.callback = getUseCaseCallback();
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, failMessage, true);
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }
    }

    /**
     * Request value for home country request.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private String mUserId;

        /**
         * Reads the one string that writeToParcel writes.
         */
        public RequestValues(Parcel in) {
            mUserId = in.readString();
        }

        public RequestValues(String userId) {
            this.mUserId = userId;
        }

        public static String getUserId(RequestValues input) {
            return input.mUserId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUserId);
        }
    }
}
