/*
 * Fetches a captcha from the server for a given site and hands the response to the caller's
 * use-case callback. executeUseCase builds a CaptchaRequest from the context alone and routes it
 * with setRequestDomain using the site, domain and choose-account flag from the request values. It
 * then queues the request on RequestAgent. CaptchaCallback forwards success and failure unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CaptchaRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetCaptchaCase extends UseCase<GetCaptchaCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        CaptchaRequest captchaRequest = new CaptchaRequest(mContext);
        setRequestDomain(requestValues, captchaRequest);
        RequestTask task = new RequestTask.Builder(mContext, captchaRequest, new CaptchaCallback(mContext, getUseCaseCallback())).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Follows the same rule as GetAuthCode. In the choose-account flow the request is marked and
     * only the site id is applied. Otherwise a non-empty domain selects the two-argument form.
     * Example: site 1 with domain "" and flag false calls setGlobalSiteId(1).
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest httpRequest) {
        LogX.i("GetCaptchaCase", "setRequestDomain start.", true);
        int siteId = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        boolean fromCenter = requestValues.isFromChooseAccount();
        if (fromCenter) {
            httpRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !fromCenter) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            httpRequest.setGlobalSiteId(siteId);
        }
    }

    /**
     * A static class, so it keeps no link to the use case. The callback must be passed in, and
     * executeUseCase passes getUseCaseCallback() at execution time.
     */
    public static class CaptchaCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public CaptchaCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetCaptchaCase", "GetCaptchaCaseCallBack onSuccess.", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetCaptchaCase", "GetCaptchaCaseCallBack onFail.", true);
            callback.onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * siteId
         */
        public int siteId;

        /**
         * siteDomain
         */
        public String siteDomain;

        /**
         * userAccount
         */
        public String account;

        /**
         * ifFromChooseAccount
         */
        public boolean fromChooseAccount;

        /**
         * The only constructor that sets fromChooseAccount. The parcel constructor leaves it
         * false.
         */
        public RequestValues(String account, int siteId, String siteDomain, boolean fromChooseAccount) {
            this.account = account;
            this.siteId = siteId;
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        /**
         * Reads account, siteId and siteDomain in the same order writeToParcel writes them, and
         * the two must stay in step.
         */
        public RequestValues(Parcel in) {
            this.account = in.readString();
            this.siteId = in.readInt();
            this.siteDomain = in.readString();
        }

        public String getSiteDomain() {
            return siteDomain;
        }

        public int getSiteId() {
            return siteId;
        }

        public boolean isFromChooseAccount() {
            return fromChooseAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.account);
            dest.writeInt(this.siteId);
            dest.writeString(this.siteDomain);
        }
    }
}
