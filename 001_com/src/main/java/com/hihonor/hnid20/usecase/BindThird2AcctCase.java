/*
 * Sends a bind request that links a third-party identity to the account given at construction.
 * executeUseCase combines the constructor's user name and password with the third-party type, open
 * id, access token and secret from RequestValues. It picks the encrypted password, sets the site
 * with applyGlobalSiteId and the calling package, then queues the task. BindThird2AcctCallback
 * fills in an account type when the response lacks one, forwards the Bundle to the use-case
 * callback, then sends an analytics report marked "1" on success or "0" on failure. RequestValues
 * carries the per-call inputs and round-trips through a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.BindThirdAccountRequest;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * BindThird2AcctUsecase
 *
 */

public class BindThird2AcctCase extends UseCase<BindThird2AcctCase.RequestValues> {
    /**
     * Unlike the per-call RequestValues, the user name and password are fixed for the life of this
     * use case and reused by every executeUseCase call.
     */
    public String userName;
    public String password;

    public BindThird2AcctCase(String userName, String password){
        this.userName = userName;
        this.password = password;
    }

    /**
     * BindThird2AcctUsecase
     *
     * @param requestValues RequestValues
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("CheckServiceTokenCase", "BindThird2AcctCase", true);
        String threeId = RequestValues.thirdTypeOf(requestValues);
        String threeOpenId = RequestValues.thirdOpenIdOf(requestValues);
        String accessToken = RequestValues.thirdAccessTokenOf(requestValues);
        String secret = RequestValues.accessTokenSecretOf(requestValues);
        String encryptedPwd;

        // A null or empty encrypted password in the values falls back to the one held by
        // ApplicationContext, so callers may omit it.
        if (TextUtils.isEmpty(RequestValues.encryptedPwdOf(requestValues))) {
            encryptedPwd = ApplicationContext.getInstance().getPassword();
        } else {
            encryptedPwd = RequestValues.encryptedPwdOf(requestValues);
        }
        // Argument order matters: the user name and encrypted password sit between the third-party
        // type and the open id, and the constructor's password comes after the access token.
        HttpRequest bindThirdAccountRequest = new BindThirdAccountRequest(mContext, threeId,
                userName, encryptedPwd, threeOpenId, accessToken, password, secret);
        applyGlobalSiteId(requestValues, bindThirdAccountRequest);
        // Stored on the request so the callback can read it back for the analytics report.
        bindThirdAccountRequest.setCallingPackageName(RequestValues.callingPackageOf(requestValues));
        RequestTask task = new RequestTask.Builder(mContext,
                bindThirdAccountRequest, new BindThird2AcctCallback(mContext, getUseCaseCallback(), bindThirdAccountRequest))
                .addHnAccount(userName, 0).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Uses the two-argument form only when a site domain is present, e.g. id 5 with an empty
     * domain calls setGlobalSiteId(5); values from the six-argument constructor leave id 0 and
     * domain null, giving setGlobalSiteId(0).
     */
    public final void applyGlobalSiteId(RequestValues requestValues, HttpRequest resetPwdRequest) {
        String globalSiteDomain = RequestValues.siteDomainOf(requestValues);
        int globalSiteId = RequestValues.siteIdOf(requestValues);
        if (!TextUtils.isEmpty(globalSiteDomain)) {
            resetPwdRequest.setGlobalSiteId(globalSiteId, globalSiteDomain);
        } else {
            resetPwdRequest.setGlobalSiteId(globalSiteId);
        }
    }

    public static class BindThird2AcctCallback extends RequestCallback {
        public UseCaseCallback callback;
        /**
         * The request this callback answers for; it supplies the default account type and the
         * calling package for the report.
         */
        public HttpRequest request;

        public BindThird2AcctCallback(Context context, UseCaseCallback callback, HttpRequest request) {
            super(context);
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("CheckServiceTokenCase", "BindThird2AccCallback onSuccess", true);
            // A null Bundle skips the fill-in and is still passed on; a missing or empty
            // accountType is replaced with the request's own.
            if (data != null && TextUtils.isEmpty(data.getString("accountType"))) {
                data.putString("accountType", request.getAccountType());
            }
            // The use-case callback is notified before the report is sent, and it sees the Bundle
            // with accountType already filled in.
            callback.onSuccess(data);
            // Error code, reason and HTTP code are read from the same Bundle; "1" here against "0"
            // in onFail marks the outcome.
            HiAnalyticsUtil.getInstance().OMReport("881802010033", request.getCallingPackageName(), "1",
                BaseUtil.getErrorCode(data), BaseUtil.getErrorReason(data), String.valueOf(BaseUtil.getHttpResponseCode(data)),
                "bindThird2Acct", "IUserInfoMng/bindThird2Acct", "", data);
        }

        @Override
        public void onFail(Bundle errInfo) {
            // Same fill-in as onSuccess, so error handlers also see an account type when the
            // Bundle exists.
            if (errInfo != null && TextUtils.isEmpty(errInfo.getString("accountType"))) {
                errInfo.putString("accountType", request.getAccountType());
            }
            callback.onError(errInfo);
            HiAnalyticsUtil.getInstance().OMReport("881802010033", request.getCallingPackageName(), "0",
                BaseUtil.getErrorCode(errInfo), BaseUtil.getErrorReason(errInfo), String.valueOf(BaseUtil.getHttpResponseCode(errInfo)),
                "bindThird2Acct", "IUserInfoMng/bindThird2Acct", "", errInfo);
        }
    }

    /**
     * RequestValues
     *
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String mCurrentThirdType;
        private String mThirdOpenID;
        private String mThirdAccessToken;
        private String mAccessTokenSecret;
        private String mEncryptedPwd;
        private int mSiteId;
        private String mSiteDomain;
        /**
         * Starts as "" but every constructor overwrites it with the given value, which may be
         * null.
         */
        private String mCallingPackage = "";

        /**
         * @param threeId 三方 id value
         * @param threeOpenId 三方 open id value
         * @param accessToken 三方 AccessToken id value
         * @param secret 三方 AccessToken secret value
         * @param encryptedPwd 加密后的密码
         * @param callingPackage 调用客户端包名
         */
        public RequestValues(String threeId, String threeOpenId, String accessToken, String secret,
                             String encryptedPwd, String callingPackage) {
            mCurrentThirdType = threeId;
            mThirdOpenID = threeOpenId;
            mThirdAccessToken = accessToken;
            mAccessTokenSecret = secret;
            mEncryptedPwd = encryptedPwd;
            mCallingPackage = callingPackage;
        }

        /**
         * RequestValues
         *
         * @param threeId 三方 id value
         * @param threeOpenId 三方 open id value
         * @param accessToken 三方 AccessToken id value
         * @param secret 三方 AccessToken secret value
         * @param encryptedPwd 加密后的密码
         * @param siteId 当前站点id
         * @param siteDomain 当前站点域名
         * @param callingPackage 调用客户端包名
         */
        public RequestValues(String threeId, String threeOpenId, String accessToken, String secret,
                             String encryptedPwd, int siteId, String siteDomain,
                             String callingPackage) {
            // Delegates first so the six shared fields are set, then adds site id and domain;
            // without this form they keep 0 and null.
            this(threeId, threeOpenId, accessToken, secret, encryptedPwd, callingPackage);
            this.mSiteId = siteId;
            this.mSiteDomain = siteDomain;
        }

        /**
         *  RequestValues构造方法
         *
         * @param in Parcel
         */
        public RequestValues(Parcel in) {
            // Reads the eight fields in writeToParcel's order, with site id as the only int, in
            // sixth place; a change to one side must be mirrored in the other.
            this.mCurrentThirdType = in.readString();
            this.mThirdOpenID = in.readString();
            this.mThirdAccessToken = in.readString();
            this.mAccessTokenSecret = in.readString();
            this.mEncryptedPwd = in.readString();
            this.mSiteId = in.readInt();
            this.mSiteDomain = in.readString();
            this.mCallingPackage = in.readString();
        }

        /**
         * thirdTypeOf
         *
         * @param value RequestValues
         * @return 三方 id
         */
        public static String thirdTypeOf(RequestValues value) {
            // The static accessors delegate to the instance getters, except callingPackageOf,
            // which reads the field directly.
            return value.getCurrentThirdType();
        }

        /**
         * thirdOpenIdOf
         *
         * @param value RequestValues
         * @return 三方 open id
         */
        public static String thirdOpenIdOf(RequestValues value) {
            return value.getThirdOpenId();
        }

        /**
         * thirdAccessTokenOf
         *
         * @param value RequestValues
         * @return 三方 AccessToken
         */
        public static String thirdAccessTokenOf(RequestValues value) {
            return value.getThirdAccessToken();
        }

        /**
         * accessTokenSecretOf
         *
         * @param value RequestValues
         * @return 三方 AccessToken secret
         */
        public static String accessTokenSecretOf(RequestValues value) {
            return value.getAccessTokenSecret();
        }

        /**
         * encryptedPwdOf
         *
         * @param value RequestValues
         * @return 加密后的密码
         */
        public static String encryptedPwdOf(RequestValues value) {
            return value.getEncryptedPwd();
        }

        /**
         * callingPackageOf
         *
         * @param value RequestValues
         * @return 调用客户端包名
         */
        public  static String callingPackageOf(RequestValues value) {
            return value.mCallingPackage;
        }

        /**
         * siteDomainOf
         *
         * @param value RequestValues
         * @return 当前 siteDomain
         */
        public static String siteDomainOf(RequestValues value) {
            return  value.getSiteDomain();
        }

        /**
         * siteIdOf
         *
         * @param value RequestValues
         * @return 当前 siteID
         */
        public static int siteIdOf(RequestValues value) {
            return  value.getSiteId();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the Parcel constructor's order exactly, with mCallingPackage last.
            dest.writeString(this.mCurrentThirdType);
            dest.writeString(this.mThirdOpenID);
            dest.writeString(this.mThirdAccessToken);
            dest.writeString(this.mAccessTokenSecret);
            dest.writeString(this.mEncryptedPwd);
            dest.writeInt(this.mSiteId);
            dest.writeString(this.mSiteDomain);
            dest.writeString(this.mCallingPackage);

        }

        /**
         * CREATOR
         *
         */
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
         * The getters are final and return fields as stored, so nulls pass through.
         */
        public final String getCurrentThirdType() {
            return mCurrentThirdType;
        }

        public final String getThirdOpenId() {
            return mThirdOpenID;
        }

        public final String getThirdAccessToken() {
            return mThirdAccessToken;
        }

        public final String getAccessTokenSecret() {
            return mAccessTokenSecret;
        }
        public final String getEncryptedPwd() {
            return mEncryptedPwd;
        }

        public final String getSiteDomain() {
            return mSiteDomain;
        }

        public final int getSiteId() {
            return mSiteId;
        }

    }
}
