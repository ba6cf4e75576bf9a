/*
 * Runs a login by SMS verification code. executeUseCase starts it with an empty risk token.
 * normalLoginBySms checks the input and the site, packs the site, app, channel, domain, home-zone
 * and risk-token values into a Bundle, and builds a LoginBySMSRequest from the credential fields
 * plus that bundle. It then queues the request on RequestAgent as a RequestTask. RequestValues
 * carries the inputs and moves them through a Parcel in a fixed field order. LoginBySmsCallback
 * gets the outcome, fills in the account type if it is missing, forwards the bundle to the use
 * case callback, and then sends an analytics report.
 */
package com.hihonor.hnid20.usecase.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.LoginBySMSRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * use case of login by sms
 *
 */
public class LoginBySMSCase extends UseCase<LoginBySMSCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The empty string is copied into the bundle under "riskToken" unchanged; callers that
        // hold a risk token call normalLoginBySms directly instead.
        normalLoginBySms(requestValues, "");
    }

    /**
     * The use case callback must already be set, because every outcome, including early errors,
     * goes through getUseCaseCallback(). A null requestValues gives onError with an empty Bundle,
     * and no request is built.
     */
    public final void normalLoginBySms(RequestValues requestValues, String riskToken) {
        LogX.i("LoginBySMSCase", "enter normalLoginBySms", true);
        if (null == requestValues) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        int siteId = RequestValues.getSiteId(requestValues);
        // The site check runs before any bundle or request exists, so an unsupported site never
        // reaches RequestAgent and gets the prebuilt error bundle from BaseUtil instead.
        if (BaseUtil.isNotSupportArea(siteId)) {
            getUseCaseCallback().onError(BaseUtil.getNotSupportAreaLoginBundle());
            return;
        }
        Bundle parametersBundle = new Bundle();
        parametersBundle.putInt("siteId", RequestValues.getSiteId(requestValues));
        parametersBundle.putString("KEY_APP_ID", RequestValues.getClientId(requestValues));
        parametersBundle.putString("loginChannel", RequestValues.getChannelId(requestValues));
        // The domains are added only when non-empty. The 11-argument constructor leaves them as
        // "", and a null read from a Parcel also counts as empty, so in both cases the
        // "siteDomain" and "oauthDomain" keys are simply absent.
        if (!TextUtils.isEmpty(RequestValues.getSiteDomain(requestValues))) {
            parametersBundle.putString("siteDomain", RequestValues.getSiteDomain(requestValues));
        }
        if (!TextUtils.isEmpty(RequestValues.getOauthDomain(requestValues))) {
            parametersBundle.putString("oauthDomain", RequestValues.getOauthDomain(requestValues));
        }
        // homeZone is always put, even when it is 0 because the shorter constructor was used.
        parametersBundle.putInt("homeZone", RequestValues.getHomeZone(requestValues));
        parametersBundle.putString("riskToken", riskToken);

        // The credential fields go in as constructor arguments. The routing values travel
        // separately inside parametersBundle.
        HttpRequest request = new LoginBySMSRequest(mContext,
            RequestValues.getUserName(requestValues),
            RequestValues.getRequestTokenType(requestValues),
            RequestValues.getSMSCode(requestValues),
            RequestValues.getMobilePhone(requestValues),
            RequestValues.getTwoFactorType(requestValues),
            RequestValues.getTwoFactorValue(requestValues),
            RequestValues.getAuthCodeType(requestValues),
            RequestValues.getLoginLevel(requestValues),
            parametersBundle);
        // These two values come from setters, not constructors, so they stay null and false unless
        // setUpDateLevel or setThirdLogin was called before execution.
        request.setUpDateLevel(RequestValues.getUpDateLevel(requestValues));
        request.setLoginForThirdBind(RequestValues.isThirdLogin(requestValues));
        // Extra params are optional. When they are present, their source app name becomes the
        // request's calling package name, which LoginBySmsCallback later passes to both analytics
        // reports.
        HttpRequestExtraParams httpRequestExtraParams = requestValues.getExtraParams();
        if (null != httpRequestExtraParams) {
            request.setExtraParams(httpRequestExtraParams);
            request.setCallingPackageName(httpRequestExtraParams.getSrcAppName());
        }
        // The callback gets the same request object that is queued, so it can read the account
        // type and calling package from it once the response arrives.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
            new LoginBySmsCallback(mContext, getUseCaseCallback(), request))
            .addHnAccount(RequestValues.getUserName(requestValues), 0).build());
    }

    /**
     * business parameters of login by mobile phone
     *
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * The Parcel constructor rebuilds each instance, so field order there must match
         * writeToParcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR =
            new Parcelable.Creator<RequestValues>() {
                @Override
                public RequestValues createFromParcel(Parcel in) {
                    return new RequestValues(in);
                }

                @Override
                public RequestValues[] newArray(int size) {
                    return new RequestValues[size];
                }
            };

        private String mUserName;

        /**
         * This field holds the site id that getSiteId returns and that normalLoginBySms checks
         * against unsupported areas.
         */
        private int mSiteIdNotLoginIn;

        private String mRequestTokenType = "";

        private String mSMSCode;

        private String mMobilePhone;

        private String mChannelId;

        private String mTwoFactorType;

        private String mTwoFactorValue;

        private String mAuthCodeType;

        private String mClientId;

        /**
         * Both domains default to "" and are set only by the 14-argument constructor or by parcel
         * reading.
         */
        private String mSiteDomain = "";

        private String mOauthDomain = "";

        private int mHomeZone;

        private String mLoginLevel;

        private String mUpDateLevel;

        /**
         * This flag stays false unless setThirdLogin(true) is called; it is passed to
         * setLoginForThirdBind on the request.
         */
        private boolean isThirdLogin;

        /**
         * Request value of login by mobile phone
         */
        public RequestValues(String userName, int siteId, String requestTokenType,
            String smsCode, String mobilePhone, String clientId, String channelId,
            String twoFactorType, String twoFactorValue,
            String authCodeType, String loginLevel) {
            // siteDomain and oauthDomain keep "" and homeZone keeps 0. upDateLevel, the
            // third-login flag and the inherited extra params keep their defaults too.
            mUserName = userName;
            mSiteIdNotLoginIn = siteId;
            mRequestTokenType = requestTokenType;
            mSMSCode = smsCode;
            mMobilePhone = mobilePhone;
            mClientId = clientId;
            mChannelId = channelId;
            mTwoFactorType = twoFactorType;
            mTwoFactorValue = twoFactorValue;
            mAuthCodeType = authCodeType;
            mLoginLevel = loginLevel;
        }

        /**
         * Request value of login by mobile phone
         */
        public RequestValues(String userName, int siteId, String requestTokenType,
            String smsCode, String mobilePhone, String clientId, String channelId,
            String twoFactorType, String twoFactorValue,
            String authCodeType, String siteDomain, String oauthDomain, int homeZone, String loginLevel) {
            // Same as the shorter constructor, but it also sets both domains and the home zone. A
            // null domain here is harmless, since normalLoginBySms skips empty or null domains.
            mUserName = userName;
            mSiteIdNotLoginIn = siteId;
            mRequestTokenType = requestTokenType;
            mSMSCode = smsCode;
            mMobilePhone = mobilePhone;
            mClientId = clientId;
            mChannelId = channelId;
            mTwoFactorType = twoFactorType;
            mTwoFactorValue = twoFactorValue;
            mAuthCodeType = authCodeType;
            mSiteDomain = siteDomain;
            mOauthDomain = oauthDomain;
            mHomeZone = homeZone;
            mLoginLevel = loginLevel;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: twelve values, then extra
         * params, login level, the third-login flag and the update level. A field added to one
         * method but not the other shifts every later read.
         */
        public RequestValues(Parcel in) {
            mUserName = in.readString();
            mSiteIdNotLoginIn = in.readInt();
            mRequestTokenType = in.readString();
            mSMSCode = in.readString();
            mMobilePhone = in.readString();
            mClientId = in.readString();
            mChannelId = in.readString();
            mTwoFactorType = in.readString();
            mTwoFactorValue = in.readString();
            mAuthCodeType = in.readString();
            mSiteDomain = in.readString();
            mOauthDomain = in.readString();
            mHomeZone = in.readInt();
            // mExtraParams is inherited from UseCase.RequestValues. The HttpRequestExtraParams
            // class loader is passed so the nested Parcelable can be rebuilt, and a null written
            // by writeParcelable reads back as null.
            mExtraParams = in.readParcelable(HttpRequestExtraParams.class.getClassLoader());
            mLoginLevel = in.readString();
            isThirdLogin = in.readBoolean();
            mUpDateLevel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUserName);
            dest.writeInt(mSiteIdNotLoginIn);
            dest.writeString(mRequestTokenType);
            dest.writeString(mSMSCode);
            dest.writeString(mMobilePhone);
            dest.writeString(mClientId);
            dest.writeString(mChannelId);
            dest.writeString(mTwoFactorType);
            dest.writeString(mTwoFactorValue);
            dest.writeString(mAuthCodeType);
            dest.writeString(mSiteDomain);
            dest.writeString(mOauthDomain);
            dest.writeInt(mHomeZone);
            dest.writeParcelable(mExtraParams, flags);
            dest.writeString(mLoginLevel);
            dest.writeBoolean(isThirdLogin);
            dest.writeString(mUpDateLevel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setUpDateLevel(String upDateLevel) {
            this.mUpDateLevel = upDateLevel;
        }

        /**
         * The getters are static and take the instance as an argument. A null argument throws
         * NullPointerException, which is why normalLoginBySms rejects a null requestValues before
         * calling any of them.
         */
        public static int getSiteId(RequestValues values) {
            return values.mSiteIdNotLoginIn;
        }

        public static String getChannelId(RequestValues values) {
            return values.mChannelId;
        }

        public static String getSiteDomain(RequestValues values) {
            return values.mSiteDomain;
        }

        public static String getOauthDomain(RequestValues values) {
            return values.mOauthDomain;
        }

        public static int getHomeZone(RequestValues values) {
            return values.mHomeZone;
        }

        public static String getClientId(RequestValues values) {
            return values.mClientId;
        }

        public static String getUserName(RequestValues values) {
            return values.mUserName;
        }

        public static String getRequestTokenType(RequestValues values) {
            return values.mRequestTokenType;
        }

        public static String getSMSCode(RequestValues values) {
            return values.mSMSCode;
        }

        public static String getMobilePhone(RequestValues values) {
            return values.mMobilePhone;
        }

        /**
         * The two-factor setters can replace the constructor's values after construction; they
         * take effect only if called before the use case executes.
         */
        public void setTwoFactorType(String mTwoFactorType) {
            this.mTwoFactorType = mTwoFactorType;
        }

        public void setTwoFactorValue(String mTwoFactorValue) {
            this.mTwoFactorValue = mTwoFactorValue;
        }

        public static String getTwoFactorType(RequestValues values) {
            return values.mTwoFactorType;
        }

        public static String getTwoFactorValue(RequestValues values) {
            return values.mTwoFactorValue;
        }

        public static String getAuthCodeType(RequestValues values) {
            return values.mAuthCodeType;
        }

        public static String getLoginLevel(RequestValues values) {
            return values.mLoginLevel;
        }

        public static String getUpDateLevel(RequestValues values) {
            return values.mUpDateLevel;
        }

        public void setThirdLogin(boolean thirdLogin) {
            isThirdLogin = thirdLogin;
        }

        public static boolean isThirdLogin(RequestValues values) {
            return values.isThirdLogin;
        }
    }

    /**
     * Bridges RequestAgent's response callbacks to the use case callback and records one analytics
     * event for each outcome, reading the request it was built with.
     */
    public static final class LoginBySmsCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public HttpRequest request;

        public LoginBySmsCallback(Context context, UseCaseCallback useCaseCallback,
                                  HttpRequest request) {
            super(context);
            this.useCaseCallback = useCaseCallback;
            this.request = request;
        }

        /**
         * A null errBundle skips the account-type fill and is passed to onError and to the report
         * as null. The report is sent only after onError returns.
         */
        @Override
        public void onFail(Bundle errBundle) {
            LogX.i("LoginBySMSCase", "LoginBySmsCallback onFail.", true);
            // The request's account type is added only when the response bundle has none, so a
            // value already in the response is kept.
            if (errBundle != null && TextUtils.isEmpty(errBundle.getString("accountType"))) {
                errBundle.putString("accountType", request.getAccountType());
            }
            useCaseCallback.onError(errBundle);
            // The third argument is "0" here and "1" in onSuccess, and the event id and
            // "loginBySMS" labels are shared, so failures and successes fall under the same event.
            // Error code, reason and HTTP code are read from the bundle through BaseUtil.
            HiAnalyticsUtil.getInstance().OMReport("881802010033",
                    request.getCallingPackageName(), "0",
                    BaseUtil.getErrorCode(errBundle), BaseUtil.getErrorReason(errBundle),
                    String.valueOf(BaseUtil.getHttpResponseCode(errBundle)),
                    "loginBySMS",
                    "IDM/loginBySMS", "",  errBundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("LoginBySMSCase", "LoginBySmsCallback onSuccess", true);
            // This mirrors onFail: a non-null bundle without an account type gets the request's,
            // and a null bundle passes through unchanged.
            if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                bundle.putString("accountType", request.getAccountType());
            }
            useCaseCallback.onSuccess(bundle);
            // The success report still reads error code, reason and HTTP code from the response
            // bundle, in the same argument positions as the failure report.
            HiAnalyticsUtil.getInstance().OMReport("881802010033",
                    request.getCallingPackageName(), "1",
                    BaseUtil.getErrorCode(bundle), BaseUtil.getErrorReason(bundle),
                    String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                    "loginBySMS",
                    "IDM/loginBySMS", "", bundle);
        }

    }
}
