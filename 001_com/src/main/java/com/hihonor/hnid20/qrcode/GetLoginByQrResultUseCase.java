/*
 * Polls the server with a QR site id, token and calling package, and when the poll reports
 * errorCode 0 turns the returned account fields into a second, QR-code login request whose outcome
 * reaches the use-case callback. Any other poll reply, including a non-zero errorCode, is handed
 * back to the caller unchanged. The login request and the poll's site id are kept in fields. The
 * login callbacks use them to fill in account type and site id, and queryLoginInfo uses the login
 * request afterwards.
 */
package com.hihonor.hnid20.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.GetLoginByQrRequest;
import com.ixdario.fido.asmapi.LoginByQrCodeRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

public class GetLoginByQrResultUseCase extends UseCase<GetLoginByQrResultUseCase.RequestValues> {
    public static String TAG = "GetLoginByQrResultUseCase";

    /**
     * Set only after a poll succeeds; until then queryLoginInfo returns null.
     */
    public LoginByQrCodeRequest mLoginRequest;

    public UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public RequestValues mRequestValues;

    /**
     * Replaced by the poll reply's siteID value and copied into every successful login result
     * bundle as "siteID".
     */
    public String mSiteId = "";

    /**
     * Executte qr result UseCase
     *
     * @param requestValues request param value
     */
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Kept so the later login step, which runs inside a callback, can reuse the calling
        // package.
        mRequestValues = requestValues;
        HttpRequest request = new GetLoginByQrRequest(RequestValues.getQrSiteId(requestValues),
            RequestValues.getQrToken(requestValues), RequestValues.getCallingPackage(requestValues));
        request.setConnectionTimeOut(10);
        // The poll goes through addQrSelectTask while the login uses addTask. The QR code rides
        // along in the callback because the poll request is never given it.
        RequestAgent.get(mContext).addQrSelectTask(new RequestTask.Builder(mContext, request, new LoginCallback(mContext,
            getUseCaseCallback(), RequestValues.getQrCode(requestValues))).build());
    }

    /**
     * Non-static so it can write mSiteId and mLoginRequest of the enclosing use case.
     */
    public class LoginCallback extends RequestCallback {
        public UseCaseCallback callback;

        public String qrCode;

        public LoginCallback(Context context, UseCaseCallback callback, String qrCode) {
            super(context);
            this.callback = callback;
            this.qrCode = qrCode;
        }

        @Override
        public void onSuccess(Bundle result) {
            // A null poll result is dropped without notifying the use-case callback.
            if (result == null) {
                return;
            }
            // getInt returns 0 for a missing key, so a bundle without errorCode is treated as
            // success and goes on to login.
            int errorCode = result.getInt("errorCode");
            if (errorCode == 0) {
                handleRiskToken(result);
            } else {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFail(Bundle errorInfo) {
            callback.onError(errorInfo);
        }

        /**
         * Only logs and delegates to loginByQrCode with this callback's use-case callback.
         */
        public final void handleRiskToken(final Bundle result) {
            LogX.i(TAG, "enter getRiskToken", true);
            loginByQrCode(callback, result);
        }

        public final void loginByQrCode(final UseCaseCallback callback, final Bundle result) {
            LogX.i(TAG, "loginByQrCode start.", true);
            if (result == null) {
                return;
            }
            String userId = result.getString("userID");
            mSiteId = result.getString("siteID");
            String token = result.getString("code");
            String accountName = result.getString("userAccount");
            String accountType = result.getString("accountType");
            String qrSiteId = result.getString("qrSiteID");
            // A missing or empty account type falls back to "0".
            accountType = TextUtils.isEmpty(accountType) ? "0" : accountType;

            final HnAccount hnAccount = new HnAccount();
            hnAccount.setAccountName(accountName);
            // The check result is only logged; the account name is used unchanged.
            boolean isComprise = hnAccount.isAccountNameCompriseSymbol(accountName);
            if (isComprise) {
                LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
            }
            // A missing or non-numeric siteID makes parseInt throw; the error is logged and login
            // goes on with site id 0, e.g. "abc" gives 0, and the account keeps its default site.
            int siteId = 0;
            try {
                siteId = Integer.parseInt(mSiteId);
                hnAccount.setSiteId(siteId);
            } catch (Throwable ex) {
                LogX.e(TAG, "site = " + mSiteId, true);
            }
            hnAccount.setUserIdInHnAccount(userId);
            // The whole poll result bundle is passed along with the extracted fields.
            mLoginRequest = new LoginByQrCodeRequest(mContext, accountType, token,
                siteId, userId, accountName, qrCode, qrSiteId, result);
            // mRequestValues is set by executeUseCase before the poll, so it is null only if this
            // runs without a prior execution.
            if (mRequestValues != null) {
                mLoginRequest.setCallingPackageName(RequestValues.getCallingPackage(mRequestValues));
            }
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, mLoginRequest,
                new RequestCallback(mContext) {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // A non-empty token is stored on the local account object; the bundle goes
                        // on with only the fields set below added.
                        String casToken = bundle.getString("token");
                        if (!TextUtils.isEmpty(casToken)) {
                            hnAccount.setTokenOrST(casToken);
                        }
                        // Callers always see an account type, taken from the login request when
                        // the reply omits it.
                        if (TextUtils.isEmpty(bundle.getString("accountType"))) {
                            bundle.putString("accountType", mLoginRequest.getAccountType());
                        }
                        // Overwrites any siteID in the login reply with the value from the poll.
                        bundle.putString("siteID", mSiteId);
                        callback.onSuccess(bundle);
                        // Reported after the callback; the same event id carries "1" here and "0"
                        // on failure.
                        HiAnalyticsUtil.getInstance().OMReport("881802010033",
                            mLoginRequest.getCallingPackageName(), "1", BaseUtil.getErrorCode(bundle),
                            BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                            "loginByQrCode", "IDM/loginByQrCode", "", bundle);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        // The failure bundle may be null, so it is checked; onError is still
                        // called with it either way.
                        if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                            bundle.putString("accountType", mLoginRequest.getAccountType());
                        }
                        callback.onError(bundle);
                        HiAnalyticsUtil.getInstance().OMReport("881802010033",
                            mLoginRequest.getCallingPackageName(), "0", BaseUtil.getErrorCode(bundle),
                            BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                            "loginByQrCode", "IDM/loginByQrCode", "", bundle);
                    }
                }).build());
        }
    }

    /**
     * Inputs for the polling request. The parcel constructor must read fields in the same order
     * writeToParcel writes them: site id, code, token, calling package.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String mQrSiteID = "";

        private String mQrCode = "";

        private String mQrToken = "";

        private String mCallingPackage = "";

        /**
         * The fields start as "", but this constructor can replace them with null.
         */
        public RequestValues(String qrSiteID, String qrCode, String qrToken, String packageName) {
            mQrSiteID = qrSiteID;
            mQrCode = qrCode;
            mQrToken = qrToken;
            mCallingPackage = packageName;
        }

        /**
         * Accessors are static and take the instance as an argument.
         */
        public static String getQrSiteId(RequestValues value) {
            return value.mQrSiteID;
        }

        public static String getQrToken(RequestValues value) {
            return value.mQrToken;
        }

        public static String getCallingPackage(RequestValues value) {
            return value.mCallingPackage;
        }

        public static String getQrCode(RequestValues value) {
            return value.mQrCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write params to parcel which store them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mQrSiteID);
            dest.writeString(mQrCode);
            dest.writeString(mQrToken);
            dest.writeString(mCallingPackage);
        }

        /**
         * Class which restore params from parcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * Construction method which inited by parcel
         */
        public RequestValues(Parcel source) {
            mQrSiteID = source.readString();
            mQrCode = source.readString();
            mQrToken = source.readString();
            mCallingPackage = source.readString();
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns null before any poll has succeeded. Otherwise it delegates to the stored login
     * request with the given CAS token, letting that request's exceptions propagate.
     */
    public String queryLoginInfo(String casToken) throws IllegalArgumentException,
        IllegalStateException, IOException {
        if (mLoginRequest == null) {
            return null;
        }
        return mLoginRequest.buildUserInfoRequest(casToken);
    }
}
