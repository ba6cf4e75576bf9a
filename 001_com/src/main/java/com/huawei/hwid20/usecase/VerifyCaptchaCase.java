/*
 * Sends a captcha verification request and forwards the response to the use case callback.
 * executeUseCase builds the request from the captcha text, and setRequestDomain applies the site
 * id, the domain and the account-choice mark from the request values. VerifyCaptchaCallback relays
 * success or failure.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import app.base.net.data.remote.request.impl.VerifyCaptchaRequest;
import app.base.usecase.creator.VerifyCaptchaRequestValuesCreator;

/**
 * the usecase of verify captcha
 *
 */
public class VerifyCaptchaCase extends UseCase<VerifyCaptchaCase.RequestValues> {

    private static final String TAG = "VerifyCaptchaCase";

    public VerifyCaptchaCase() {
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Only the captcha text is passed to the request constructor.
        HttpRequest mRequest =
            new VerifyCaptchaRequest(requestValues.getCaptcha());
        setRequestDomain(requestValues, mRequest);

        // The callback is captured here, so the response goes to the callback that was set when
        // the use case ran.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, mRequest, new VerifyCaptchaCallback(mContext, getUseCaseCallback()))
                .build());
    }

    /**
     * Input for one verification: the captcha text and its key, the site id, an optional site
     * domain and an account-choice flag.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String captcha;

        public String captchaKey;

        public int siteId;

        public String siteDomain = "";

        public boolean fromChooseAccount = false;


        public RequestValues(String captchakey, int siteId, String captcha, String siteDomain,
            boolean fromChooseAccount) {
            this.captchaKey = captchakey;
            this.siteId = siteId;
            this.captcha = captcha;
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        public String getCaptcha() {
            return captcha;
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

        /**
         * Writes captchaKey, siteId, captcha and siteDomain, in the order the Parcel constructor
         * reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(captchaKey);
            dest.writeInt(siteId);
            dest.writeString(captcha);
            dest.writeString(siteDomain);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new VerifyCaptchaRequestValuesCreator();

        public RequestValues(Parcel in) {
            captchaKey = in.readString();
            siteId = in.readInt();
            captcha = in.readString();
            siteDomain = in.readString();
        }
    }

    /**
     * Static, so it holds the use case callback itself rather than reaching the outer instance.
     */
    static class VerifyCaptchaCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback;

        public VerifyCaptchaCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "VerifyCaptchaCaseCallBack onSuccess.", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "VerifyCaptchaCaseCallBack onFail.", true);
            callback.onError(bundle);
        }

    }

    /**
     * The account-choice mark and the domain are applied independently. Unlike in UpdateUserInfo,
     * a non-empty siteDomain is used even when fromChooseAccount is true. For example, siteId 5
     * with domain "" sets only 5, while siteId 5 with "x" sets both 5 and "x".
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest mRequest) {
        LogX.i(TAG, "setRequestDomain start.", true);
        int globalSiteID = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        if (requestValues.isFromChooseAccount()) {
            mRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain)) {
            mRequest.setGlobalSiteId(globalSiteID, siteDomain);
        } else {
            mRequest.setGlobalSiteId(requestValues.siteId);
        }
    }

}
