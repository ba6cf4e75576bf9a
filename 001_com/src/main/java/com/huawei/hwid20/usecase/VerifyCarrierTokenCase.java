/*
 * Sends a token and user id, together with the CarrierData given to the constructor, in one
 * verification request and forwards the response. executeUseCase builds the request from those
 * values and tokenTimeout, sets the global site id to 1, and queues it with CarrierTokenCallback,
 * which relays success or failure to the use case callback.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.welmevia.CarrierData;

import app.base.net.data.remote.request.impl.VerifyCarrierTokenRequest;
import app.base.usecase.creator.VerifyCarrierTokenRequestValuesCreator;

public class VerifyCarrierTokenCase extends UseCase<VerifyCarrierTokenCase.RequestValues> {

    /**
     * Read when executeUseCase runs, so a change made before then reaches the request.
     */
    public int tokenTimeout = 10;

    public CarrierData carrierData;

    public VerifyCarrierTokenCase(CarrierData carrierData) {
        this.carrierData = carrierData;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HttpRequest mRequest = new VerifyCarrierTokenRequest(mContext,carrierData,RequestValues.getToken(requestValues),
            RequestValues.getUserId(requestValues),tokenTimeout);
        // The site id is always 1 here, whatever the request values hold, and no site domain is
        // set.
        mRequest.setGlobalSiteId(1);
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, mRequest, new CarrierTokenCallback(mContext, getUseCaseCallback()))
                .build());
    }

    public static final class RequestValues extends UseCase.RequestValues{
        public String userId;

        public String token;

        /**
         * The token comes first and the user id second, the reverse of the field order.
         */
        public RequestValues(String token, String userId) {
            this.token = token;
            this.userId = userId;
        }

        public static String getToken(RequestValues requestValues) {
            return requestValues.token;
        }

        public static String getUserId(RequestValues requestValues) {
            return requestValues.userId;
        }

        /**
         * Writes token then userId, in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
            dest.writeString(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new VerifyCarrierTokenRequestValuesCreator();

        public RequestValues(Parcel in) {
            token = in.readString();
            userId = in.readString();
        }
    }

    /**
     * Holds the use case callback captured at execution and logs each outcome before relaying it.
     */
    static class CarrierTokenCallback extends RequestCallback {

        public UseCaseCallback callback;

        public CarrierTokenCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("VerifyCarrierTokenCase", "entry Verify operator CallBack onSuccess", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("VerifyCarrierTokenCase", "entry Verify operator CallBack onFail", true);
            callback.onError(bundle);
        }

    }


}
