/*
 * Sends an SMS-based login request. loginBySms checks a parcelable RequestValues, copies its
 * fields into a Bundle and an SmsLoginRequest, and queues that request on the RequestAgent for the
 * context. The queued task reports back through the private SmsLoginCallback, which forwards
 * success and failure Bundles to the use case callback captured when the task was built.
 * RequestValues carries every input and must be written to and read from a Parcel in exactly the
 * same field order.
 */
package com.huawei.hwid20.usecase.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import d.c.k.L.g.LoginBySmsValuesCreator;
import d.c.k.t.SmsLoginRequest;

public class LoginBySMSCase extends UseCase<LoginBySMSCase.RequestValues> {
    private static final String TAG = "LoginBySMSCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The plain entry point passes an empty risk token, so the riskToken key is always present
        // in the Bundle even with no token; loginBySms is public, so a real token can be supplied
        // directly.
        loginBySms(requestValues, "");
    }

    /**
     * Builds and enqueues the request, then returns before any network result; the outcome arrives
     * later on the captured callback through SmsLoginCallback. Each early return reports onError
     * once and queues nothing.
     */
    public final void loginBySms(RequestValues requestValues, String riskToken) {
        LogX.i(TAG, "enter normalLoginBySms", true);
        // A null input cannot be read, so the caller gets an empty error Bundle instead of an
        // exception from the static getters below.
        if (requestValues == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        // The site check runs before anything is built. When BaseUtil.isHonorBrandAndNoSiteId1
        // reports true for the site id, the error Bundle comes from
        // BaseUtil.getXDeviceNoSupportLoginBundle and no request is queued.
        if (BaseUtil.isHonorBrandAndNoSiteId1(RequestValues.getSiteId(requestValues))) {
            LogX.i(TAG, "normalLoginBySms is x device no support login siteID:" + RequestValues.getSiteId(requestValues), true);
            getUseCaseCallback().onError(BaseUtil.getXDeviceNoSupportLoginBundle());
            return;
        }
        // The Bundle carries values that SmsLoginRequest takes as extras rather than as
        // constructor parameters; siteId, KEY_APP_ID, loginChannel, homeZone and riskToken are
        // always written.
        Bundle bundle = new Bundle();
        bundle.putInt("siteId", RequestValues.getSiteId(requestValues));
        bundle.putString("KEY_APP_ID", RequestValues.getAppId(requestValues));
        bundle.putString("loginChannel", RequestValues.getLoginChannel(requestValues));
        // Both domains default to empty strings in RequestValues, so an empty or null value leaves
        // the key out rather than sending an empty domain; a RequestValues from the
        // eleven-argument constructor adds neither key unless the public fields are set later.
        if (!TextUtils.isEmpty(RequestValues.getSiteDomain(requestValues))) {
            bundle.putString("siteDomain", RequestValues.getSiteDomain(requestValues));
        }
        if (!TextUtils.isEmpty(RequestValues.getOauthDomain(requestValues))) {
            bundle.putString("oauthDomain", RequestValues.getOauthDomain(requestValues));
        }
        // Written even when never set; the eleven-argument constructor leaves it at the int
        // default 0.
        bundle.putInt("homeZone", RequestValues.getHomeZone(requestValues));
        bundle.putString("riskToken", riskToken);
        // Argument order matters: account name, session id, device token, client id, device model,
        // device type, country code, request id, then the extras Bundle.
        HttpRequest httpRequest = new SmsLoginRequest(this.mContext, RequestValues.getAccountName(requestValues), RequestValues.getSessionId(requestValues), RequestValues.getDeviceToken(requestValues), RequestValues.getClientId(requestValues), RequestValues.getDeviceModel(requestValues), RequestValues.getDeviceType(requestValues), RequestValues.getCountryCode(requestValues), RequestValues.getRequestId(requestValues), bundle);
        // Update level and the third-bind flag are applied after construction; with the
        // constructors shown they stay null and false unless their setters were called.
        httpRequest.setUpDateLevel(RequestValues.getUpdateLevel(requestValues));
        httpRequest.setLoginForThirdBind(RequestValues.isLoginForThirdBind(requestValues));
        HttpRequestExtraParams extraParams = requestValues.getExtraParams();
        // Extra params are copied only when present, so setExtraParams is never called with null
        // here.
        if (extraParams != null) {
            httpRequest.setExtraParams(extraParams);
        }
        // The task is tagged with the account name and 0 as the second addHwAccount argument,
        // whereas UserLoginCase passes the site id there. The callback wraps getUseCaseCallback()
        // as it is now, so a callback installed after this call does not receive this request's
        // result.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, httpRequest, new SmsLoginCallback(this.mContext, getUseCaseCallback())).addHwAccount(RequestValues.getAccountName(requestValues), 0).build());
    }

    /**
     * Adapts the request layer's RequestCallback to UseCase.UseCaseCallback; being static, it
     * keeps no reference to the use case, only to the callback passed in.
     */
    private static final class SmsLoginCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public SmsLoginCallback(Context context, UseCase.UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(LoginBySMSCase.TAG, "LoginBySmsCallback onSuccess", true);
            // The server Bundle is passed through unchanged.
            this.callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(LoginBySMSCase.TAG, "LoginBySmsCallback onFail.", true);
            // Failures go to onError, the same method used for the local checks in loginBySms, so
            // callers see both kinds of error on one path.
            this.callback.onError(bundle);
        }
    }

    /**
     * Parcelable input for loginBySms; its CREATOR is LoginBySmsValuesCreator.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new LoginBySmsValuesCreator();
        public String accountName;
        public String appId;
        public String clientId;
        public String countryCode;
        public String deviceModel;
        public String deviceToken;
        public String deviceType;
        public int homeZone;
        public String loginChannel;
        public boolean loginForThirdBind;
        public String oauthDomain;
        public String requestId;
        public String sessionId;
        public int siteId;
        public String siteDomain;
        public String updateLevel;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The static accessors take the instance as an argument and do not null-check it, which is
         * why loginBySms calls them only after its own null check.
         */
        public static int getSiteId(RequestValues values) {
            return values.siteId;
        }

        public static String getAppId(RequestValues values) {
            return values.appId;
        }

        public static String getDeviceModel(RequestValues values) {
            return values.deviceModel;
        }

        public static String getDeviceType(RequestValues values) {
            return values.deviceType;
        }

        public static String getCountryCode(RequestValues values) {
            return values.countryCode;
        }

        public static String getRequestId(RequestValues values) {
            return values.requestId;
        }

        public static String getUpdateLevel(RequestValues values) {
            return values.updateLevel;
        }

        public static boolean isLoginForThirdBind(RequestValues values) {
            return values.loginForThirdBind;
        }

        public static String getLoginChannel(RequestValues values) {
            return values.loginChannel;
        }

        public static String getSiteDomain(RequestValues values) {
            return values.siteDomain;
        }

        public static String getOauthDomain(RequestValues values) {
            return values.oauthDomain;
        }

        public static int getHomeZone(RequestValues values) {
            return values.homeZone;
        }

        public static String getAccountName(RequestValues values) {
            return values.accountName;
        }

        public static String getSessionId(RequestValues values) {
            return values.sessionId;
        }

        public static String getDeviceToken(RequestValues values) {
            return values.deviceToken;
        }

        public static String getClientId(RequestValues values) {
            return values.clientId;
        }

        public void setDeviceModel(String str) {
            this.deviceModel = str;
        }

        public void setDeviceType(String str) {
            this.deviceType = str;
        }

        public void setLoginForThirdBind(boolean z) {
            this.loginForThirdBind = z;
        }

        public void setUpdateLevel(String str) {
            this.updateLevel = str;
        }

        /**
         * Short form: siteDomain and oauthDomain stay empty, homeZone stays 0 and updateLevel
         * stays null. sessionId is preset to empty but then overwritten by the argument, so
         * passing null leaves it null.
         */
        public RequestValues(String str, int i, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
            this.sessionId = "";
            this.siteDomain = "";
            this.oauthDomain = "";
            this.accountName = str;
            this.siteId = i;
            this.sessionId = str2;
            this.deviceToken = str3;
            this.clientId = str4;
            this.appId = str5;
            this.loginChannel = str6;
            this.deviceModel = str7;
            this.deviceType = str8;
            this.countryCode = str9;
            this.requestId = str10;
        }

        /**
         * Full form adds siteDomain, oauthDomain and homeZone after countryCode; the request id
         * becomes the fourteenth argument instead of the eleventh, so switching between the two
         * signatures shifts every later argument.
         */
        public RequestValues(String str, int i, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, int i2, String str12) {
            this.sessionId = "";
            this.siteDomain = "";
            this.oauthDomain = "";
            this.accountName = str;
            this.siteId = i;
            this.sessionId = str2;
            this.deviceToken = str3;
            this.clientId = str4;
            this.appId = str5;
            this.loginChannel = str6;
            this.deviceModel = str7;
            this.deviceType = str8;
            this.countryCode = str9;
            this.siteDomain = str10;
            this.oauthDomain = str11;
            this.homeZone = i2;
            this.requestId = str12;
        }

        /**
         * Reads in the exact order writeToParcel writes. Adding, removing or reordering a field in
         * one method but not the other makes every later read pick up the wrong value.
         * mExtraParams, inherited from UseCase.RequestValues, sits between homeZone and requestId.
         */
        public RequestValues(Parcel parcel) {
            this.sessionId = "";
            this.siteDomain = "";
            this.oauthDomain = "";
            this.accountName = parcel.readString();
            this.siteId = parcel.readInt();
            this.sessionId = parcel.readString();
            this.deviceToken = parcel.readString();
            this.clientId = parcel.readString();
            this.appId = parcel.readString();
            this.loginChannel = parcel.readString();
            this.deviceModel = parcel.readString();
            this.deviceType = parcel.readString();
            this.countryCode = parcel.readString();
            this.siteDomain = parcel.readString();
            this.oauthDomain = parcel.readString();
            this.homeZone = parcel.readInt();
            this.mExtraParams = (HttpRequestExtraParams) parcel.readParcelable(HttpRequestExtraParams.class.getClassLoader());
            this.requestId = parcel.readString();
            // Parcel.readBoolean and writeBoolean exist only from Android API level 29.
            this.loginForThirdBind = parcel.readBoolean();
            this.updateLevel = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.accountName);
            parcel.writeInt(this.siteId);
            parcel.writeString(this.sessionId);
            parcel.writeString(this.deviceToken);
            parcel.writeString(this.clientId);
            parcel.writeString(this.appId);
            parcel.writeString(this.loginChannel);
            parcel.writeString(this.deviceModel);
            parcel.writeString(this.deviceType);
            parcel.writeString(this.countryCode);
            parcel.writeString(this.siteDomain);
            parcel.writeString(this.oauthDomain);
            parcel.writeInt(this.homeZone);
            // The incoming flags are passed through to the nested extra params.
            parcel.writeParcelable(this.mExtraParams, i);
            parcel.writeString(this.requestId);
            parcel.writeBoolean(this.loginForThirdBind);
            parcel.writeString(this.updateLevel);
        }
    }
}
