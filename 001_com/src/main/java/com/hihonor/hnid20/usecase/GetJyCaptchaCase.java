/*
 * Requests captcha data from the server for a given site and relays the reply. executeUseCase
 * builds a JyCaptchaRequest, applies site routing through setRequestDomain and queues the request
 * on RequestAgent. The static JyCaptchaCallback receives the use-case callback at construction and
 * forwards failure to onError and success to onSuccess, logging each. The routing rule matches
 * GetCloudTime, but here values are read through getters and the flag is parceled as a byte.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.JyCaptchaRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetJyCaptchaCase extends UseCase<GetJyCaptchaCase.RequestValues> {

    /**
     * Parcel order is siteId, siteDomain, then fromChooseAccount as a single byte; the writer and
     * the Parcel constructor must agree.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int i) {
                return new RequestValues[i];
            }
        };
        public boolean fromChooseAccount;
        public int siteId;
        public String siteDomain;

        /**
         * Defaults to an empty domain and fromChooseAccount false, so setRequestDomain routes by
         * site id only.
         */
        public RequestValues(int i) {
            this.siteDomain = "";
            this.fromChooseAccount = false;
            this.siteId = i;
        }

        public String getSiteDomain() {
            return this.siteDomain;
        }

        public int getSiteId() {
            return this.siteId;
        }

        public boolean isFromChooseAccount() {
            return this.fromChooseAccount;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            // siteDomain may come back null, which setRequestDomain treats like empty.
            parcel.writeInt(this.siteId);
            parcel.writeString(this.siteDomain);
            // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
            parcel.writeByte((byte) (this.fromChooseAccount ? 1 : 0));
        }

        public RequestValues(int siteId, String siteDomain, boolean fromChooseAccount) {
            this.siteId = siteId;
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        /**
         * The defaults set first are overwritten by the reads that follow.
         */
        public RequestValues(Parcel parcel) {
            this.siteDomain = "";
            this.fromChooseAccount = false;
            this.siteId = parcel.readInt();
            this.siteDomain = parcel.readString();
            this.fromChooseAccount = parcel.readByte() != 0;
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("GetJyCaptchaCase", "getJyCaptchaRequest", true);
        JyCaptchaRequest jyCaptchaRequest = new JyCaptchaRequest();
        setRequestDomain(requestValues, jyCaptchaRequest);
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        // The use-case callback is captured now and handed to the callback object, because
        // JyCaptchaCallback is static and cannot reach this use case.
        requestAgent.addTask(new RequestTask.Builder(context, jyCaptchaRequest, new JyCaptchaCallback(context, getUseCaseCallback())).build());
    }

    /**
     * siteDomain is used with siteId only when it is non-empty and fromChooseAccount is false. For
     * example, siteId 5 with domain "a" and the flag false calls setGlobalSiteId(5, "a"); the same
     * values with the flag true call setFromChooseAccount(true) and setGlobalSiteId(5).
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest httpRequest) {
        LogX.i("GetJyCaptchaCase", "setRequestDomain start.", true);
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        int siteId = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            httpRequest.setGlobalSiteId(siteId);
        }
    }

    /**
     * Static nested class: it holds only the Context and the callback passed in, not the enclosing
     * use case.
     */
    public static class JyCaptchaCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public JyCaptchaCallback(Context context, UseCase.UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.i("GetJyCaptchaCase", "onFail", true);
            // Failure goes to onError with the request's bundle unchanged.
            this.callback.onError(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            LogX.i("GetJyCaptchaCase", "onSuccess", true);
            // Success passes the bundle unchanged; no captcha fields are read here.
            this.callback.onSuccess(bundle);
        }
    }
}
