/*
 * Requests an SMS verification code for a login flow. It turns caller-supplied values into a
 * GetSmsCodeV3Request and queues it on the shared RequestAgent. Callers build a RequestValues, may
 * call setSceneFlag, and then run the use case. executeUseCase reads the values, resolves the
 * scene and site, and submits the task. The result arrives asynchronously through SmsCodeCallback,
 * which passes the Bundle unchanged to the use case callback.
 */
package com.hihonor.hnid20.usecase.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.GetSmsCodeV3Request;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetSMSCodeCase extends UseCase<GetSMSCodeCase.RequestValues> {

    /**
     * This flag is read only when the request values carry no scene id: true selects scene "6" and
     * false selects "2". It is read when executeUseCase runs, so it must be set before then.
     */
    public boolean sceneFlag = false;

    /**
     * Input for one SMS code request. The constructors differ only in which of the optional site
     * domain and scene id they fill, and setSceneId can add or replace the scene later.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mMobilePhone;
        private String mRequstTokenType;
        private int mSiteIdNotLoginIn;
        private String mSiteDomain;
        private String mSceneID;
        private String mUserName;

        public RequestValues(String userName, int siteIdNotLoginIn, String requstTokenType, String mobilePhone, String siteDomain, String sceneId) {
            // The empty defaults are overwritten just below by the arguments, so a null argument
            // still ends up null here.
            this.mRequstTokenType = "";
            this.mSiteDomain = "";
            this.mUserName = userName;
            this.mSiteIdNotLoginIn = siteIdNotLoginIn;
            this.mRequstTokenType = requstTokenType;
            this.mMobilePhone = mobilePhone;
            this.mSiteDomain = siteDomain;
            this.mSceneID = sceneId;
        }

        public RequestValues(String userName, int siteIdNotLoginIn, String requstTokenType, String mobilePhone, String siteDomain) {
            this.mRequstTokenType = "";
            this.mSiteDomain = "";
            this.mUserName = userName;
            this.mSiteIdNotLoginIn = siteIdNotLoginIn;
            this.mRequstTokenType = requstTokenType;
            this.mMobilePhone = mobilePhone;
            this.mSiteDomain = siteDomain;
        }

        /**
         * Takes the scene as an int and stores its decimal text, so 6 becomes "6". The site domain
         * stays at its empty default, so executeUseCase calls setGlobalSiteId with the site id
         * only.
         */
        public RequestValues(String userName, int siteIdNotLoginIn, String requstTokenType, String mobilePhone, int sceneId) {
            this.mRequstTokenType = "";
            this.mSiteDomain = "";
            this.mUserName = userName;
            this.mSiteIdNotLoginIn = siteIdNotLoginIn;
            this.mRequstTokenType = requstTokenType;
            this.mMobilePhone = mobilePhone;
            this.mSceneID = sceneId + "";
        }

        /**
         * Leaves the scene id null and the site domain empty, so executeUseCase falls back to the
         * sceneFlag default and the site-id-only setGlobalSiteId call.
         */
        public RequestValues(String userName, int siteIdNotLoginIn, String requstTokenType, String mobilePhone) {
            this.mRequstTokenType = "";
            this.mSiteDomain = "";
            this.mUserName = userName;
            this.mSiteIdNotLoginIn = siteIdNotLoginIn;
            this.mRequstTokenType = requstTokenType;
            this.mMobilePhone = mobilePhone;
        }

        /**
         * Reads in exactly the order writeToParcel writes: user name, site id, token type, phone,
         * domain. Changing one side without the other shifts every later value.
         */
        public RequestValues(Parcel source) {
            this.mRequstTokenType = "";
            this.mSiteDomain = "";
            this.mUserName = source.readString();
            this.mSiteIdNotLoginIn = source.readInt();
            this.mRequstTokenType = source.readString();
            this.mMobilePhone = source.readString();
            this.mSiteDomain = source.readString();
        }

        public final String getMobilePhone() {
            return this.mMobilePhone;
        }

        public final String getTokenType() {
            return this.mRequstTokenType;
        }

        public final String getSiteDomain() {
            return this.mSiteDomain;
        }

        public final int getSiteIdNotLoginIn() {
            return this.mSiteIdNotLoginIn;
        }

        public final String getUserName() {
            return this.mUserName;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        /**
         * A non-empty value set here overrides the sceneFlag default in executeUseCase.
         */
        public void setSceneId(String sceneId) {
            this.mSceneID = sceneId;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUserName);
            dest.writeInt(this.mSiteIdNotLoginIn);
            dest.writeString(this.mRequstTokenType);
            dest.writeString(this.mMobilePhone);
            dest.writeString(this.mSiteDomain);
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        // A null input is reported as an error with an empty Bundle, and nothing is sent.
        if (requestValues == null) {
            LogX.e("GetSMSCodeCase", "requestValues is null.", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        String requstTokenType = requestValues.getTokenType();
        int siteIdNotLoginIn = requestValues.getSiteIdNotLoginIn();
        String siteDomain = requestValues.getSiteDomain();
        String userName = requestValues.getUserName();
        String mobilePhone = requestValues.getMobilePhone();
        // A non-empty explicit scene id always wins; otherwise sceneFlag picks "6" or "2". For
        // example, values built with scene int 3 send "3" whatever the flag, while values built
        // without a scene send "6" when sceneFlag is true.
        String scene = !TextUtils.isEmpty(requestValues.mSceneID) ? requestValues.mSceneID : this.sceneFlag ? "6" : "2";
        HttpRequest request = new GetSmsCodeV3Request(this.mContext, userName, mobilePhone, requstTokenType, siteIdNotLoginIn, scene, "2");
        // A non-empty domain is passed along with the site id; otherwise only the site id is set
        // on the request.
        if (!TextUtils.isEmpty(siteDomain)) {
            request.setGlobalSiteId(siteIdNotLoginIn, siteDomain);
        } else {
            request.setGlobalSiteId(siteIdNotLoginIn);
        }
        // Queues the request for asynchronous sending and tags it with the same user name and site
        // id the request uses. The result is routed through SmsCodeCallback to the callback held
        // at this moment.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new SmsCodeCallback(this.mContext, getUseCaseCallback())).addHnAccount(userName, siteIdNotLoginIn).build());
    }

    /**
     * Adapts the HTTP callback to the use case callback. Each outcome forwards the server Bundle
     * as is, with onFail mapped to onError.
     */
    public static class SmsCodeCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public SmsCodeCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            LogX.i("GetSMSCodeCase", "GetSMSCodeCallBack onSuccess", true);
            this.callback.onSuccess(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.i("GetSMSCodeCase", "GetSMSCodeCallBack onFail", true);
            this.callback.onError(bundle);
        }
    }

    public void setSceneFlag(boolean sceneFlag) {
        this.sceneFlag = sceneFlag;
    }
}
