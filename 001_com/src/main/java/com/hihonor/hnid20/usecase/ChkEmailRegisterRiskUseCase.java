/*
 * Asks the server to assess the risk of registering an email account, sending account type,
 * account, site id, channel, token type, country code and client id in one request. executeUseCase
 * builds the request, also sets the site id as its global site, and queues it. EmailRiskCallback
 * forwards the server's failure or success bundle unchanged to the use case callback.
 * RequestValues carries the seven fields and can cross process boundaries as a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.ChkEmailRegisterRiskRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class ChkEmailRegisterRiskUseCase extends UseCase<ChkEmailRegisterRiskUseCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HttpRequest request = new ChkEmailRegisterRiskRequest(mContext, requestValues.mAccountType,
                requestValues.mUserAccount, requestValues.mSiteId, requestValues.mChannelId,
                requestValues.mTokenType, requestValues.mCountryCode, requestValues.mClientId);
        // The same site id is given twice, once to the constructor and once as the global site id,
        // so both hold one value; a site id of 0 is passed on as is.
        request.setGlobalSiteId(requestValues.mSiteId);
        // EmailRiskCallback is static, so it forwards to the use case callback captured here, not
        // to any set later.
        RequestCallback requestCallback = new EmailRiskCallback(mContext, getUseCaseCallback());
        RequestTask.Builder registerHwid = new RequestTask.Builder(mContext, request, requestCallback);
        RequestAgent.get(mContext).addTask(registerHwid.build());
    }

    public static class EmailRiskCallback extends RequestCallback {
        public UseCaseCallback callback;

        public EmailRiskCallback(Context context, UseCaseCallback usecaseCallback) {
            super(context);
            callback = usecaseCallback;
        }

        @Override
        public void onFail(Bundle errInfo) {
            callback.onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle result) {
            callback.onSuccess(result);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        private String mAccountType;

        private String mUserAccount;

        /**
         * Zero unless the constructor or a Parcel supplies a site id.
         */
        private int mSiteId = 0;

        private String mChannelId;

        private String mTokenType;

        private String mCountryCode;

        private String mClientId;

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

        public RequestValues(String accountType, String userAccount, int siteId, String channelId,
                String tokenType, String countryCode, String clientId) {
            this.mAccountType = accountType;
            this.mUserAccount = userAccount;
            this.mSiteId = siteId;
            this.mChannelId = channelId;
            this.mTokenType = tokenType;
            this.mCountryCode = countryCode;
            this.mClientId = clientId;
        }

        /**
         * The field order must match writeToParcel exactly: account type, account, site id as an
         * int, channel, token type, country code, client id.
         */
        public RequestValues(Parcel in) {
            mAccountType = in.readString();
            mUserAccount = in.readString();
            mSiteId = in.readInt();
            mChannelId = in.readString();
            mTokenType = in.readString();
            mCountryCode = in.readString();
            mClientId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mAccountType);
            dest.writeString(mUserAccount);
            dest.writeInt(mSiteId);
            dest.writeString(mChannelId);
            dest.writeString(mTokenType);
            dest.writeString(mCountryCode);
            dest.writeString(mClientId);
        }
    }
}
