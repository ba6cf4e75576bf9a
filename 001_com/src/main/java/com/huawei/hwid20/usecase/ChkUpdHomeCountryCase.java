/*
 * Sends a chosen home country to the server, with the context's current language code from
 * BaseUtil, and relays the reply. executeUseCase passes the country from RequestValues to
 * updateHomeCountry. That method builds a ChkUpdHomeCountryRequest, registers two server error
 * codes for UI handling and queues the task on RequestAgent. ChkUpdHomeCountryCallback logs
 * errorMessage on failure and forwards the bundle to onError, or to onSuccess on success.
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
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import lib.hwid.common.model.http.request.account.ChkUpdHomeCountryRequest;
import lib.hwid.app.creator.ChkUpdHomeCountryValuesCreator;

public class ChkUpdHomeCountryCase extends UseCase<ChkUpdHomeCountryCase.RequestValues> {
    public String errorMessage = "ChkUpdHomeCountry fail";

    class ChkUpdHomeCountryCallback extends RequestCallback {
        /**
         * This field is initialised when the callback object is built inside updateHomeCountry, so
         * it holds the use-case callback current at that moment.
         */
        public UseCaseCallback callback = ChkUpdHomeCountryCase.this.getUseCaseCallback();

        public ChkUpdHomeCountryCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("ChkUpdHomeCountryCase", ChkUpdHomeCountryCase.this.errorMessage, true);
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues values) {
        updateHomeCountry(RequestValues.getHomeCountry(values));
    }

    public final void updateHomeCountry(String homeCountry) {
        // The language code is looked up on every call, so each request carries the context's
        // language at send time.
        String languageCode = BaseUtil.getLanguageCode(mContext);
        HttpRequest updHomeCountryRequest = new ChkUpdHomeCountryRequest(homeCountry, languageCode);
        // Both codes are registered on the request before it is handed to RequestAgent; adding
        // another code means adding another call here.
        updHomeCountryRequest.addUIHandlerErrorCode(70007010);
        updHomeCountryRequest.addUIHandlerErrorCode(70002107);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, updHomeCountryRequest,
            new ChkUpdHomeCountryCallback(mContext)).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ChkUpdHomeCountryValuesCreator();
        public String homeCountry;

        public RequestValues(String homeCountry) {
            this.homeCountry = homeCountry;
        }

        public RequestValues(Parcel in) {
        }

        public static String getHomeCountry(RequestValues requestValues) {
            return requestValues.homeCountry;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }
}
