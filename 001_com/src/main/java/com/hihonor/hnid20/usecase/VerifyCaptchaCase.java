/*
 * Checks a captcha code with the server. executeUseCase builds a request from the code, routes it
 * with the site values from the request values, and queues it. The static callback forwards the
 * result to the use case callback captured at that moment. RequestValues carries the session id,
 * site id, code, domain and choose-account flag and can be sent through a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.VerifyCaptchaRequest2;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class VerifyCaptchaCase extends UseCase<VerifyCaptchaCase.RequestValues>
{
    @Override
    public void executeUseCase(RequestValues values) {
        // Of the request values, only the captcha code is given to the request constructor.
        VerifyCaptchaRequest2 httpRequest = new VerifyCaptchaRequest2(values.getCaptchaCode());
        setRequestDomain(values, httpRequest);
        RequestTask task =
                new RequestTask.Builder(mContext, httpRequest,
                        new VerifyCaptchaCallback(mContext, getUseCaseCallback()))
                        .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * A non-empty domain is applied even when fromChooseAccount is true; the flag only marks the
     * request. Example: siteId 2, domain "D" and fromChooseAccount true give
     * setFromChooseAccount(true) and setGlobalSiteId(2, "D"). An empty or null domain gives
     * setGlobalSiteId(2).
     */
    public final void setRequestDomain(VerifyCaptchaCase.RequestValues requestValues, HttpRequest httpRequest) {
        LogX.i("VerifyCaptchaCase", "setRequestDomain start.", true);
        int siteId = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        if (requestValues.isFromChooseAccount()) {
            httpRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain)) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            // Reads the field directly; it holds the same value as getSiteId.
            httpRequest.setGlobalSiteId(requestValues.siteId);
        }
    }

    /**
     * Fields are public; siteDomain defaults to empty and fromChooseAccount to false, but the main
     * constructor overwrites both.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public RequestValues(String sessionId, int siteId, String captchaCode, String siteDomain,
                boolean fromChooseAccount) {
            this.sessionId = sessionId;
            this.siteId = siteId;
            this.captchaCode = captchaCode;
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        public String sessionId;

        public String getCaptchaCode() {
            return captchaCode;
        }

        public String getSiteDomain() {
            return siteDomain;
        }

        public int getSiteId() {
            return siteId;
        }

        public int siteId;

        public String captchaCode;

        public String siteDomain = "";

        public boolean fromChooseAccount = false;

        public boolean isFromChooseAccount() {
            return fromChooseAccount;
        }

        /**
         * The read order (session, siteId, code, domain, choose-account flag) must match writeToParcel.
         */
        public RequestValues(Parcel in) {
            sessionId = in.readString();
            siteId = in.readInt();
            captchaCode = in.readString();
            siteDomain = in.readString();
            fromChooseAccount = in.readByte() != 0;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flag is written as one byte, 1 for true, which the Parcel constructor turns back
         * into a boolean by testing for non-zero.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sessionId);
            dest.writeInt(siteId);
            dest.writeString(captchaCode);
            dest.writeString(siteDomain);
            dest.writeByte((byte) (fromChooseAccount ? 1 : 0));
        }
    }

    /**
     * Static, so it holds the use case callback passed in at construction rather than reading it
     * from the use case later.
     */
    public static class VerifyCaptchaCallback extends RequestCallback {
        public UseCaseCallback callback;

        public VerifyCaptchaCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("VerifyCaptchaCase", "VerifyCaptchaCaseCallBack onSuccess.", true);
            callback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("VerifyCaptchaCase", "VerifyCaptchaCaseCallBack onFail.", true);
            callback.onError(data);
        }
    }
}
