/*
 * Each instance is fixed to one account name and site id, which it attaches to every task and
 * request it sends. Each RequestValues supplies the code, the account the code was sent to, and
 * the login state. executeUseCase picks the pre-login or after-login form of the check and queues
 * it. The reply goes to the use case callback that was set when the request was built.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.CheckAuthCodeRequest;

/**
 * Checks a guardian's auth code with the server.
 */
public class ParentCheckAuthCodeCase extends UseCase<ParentCheckAuthCodeCase.RequestValues> {
    private static final String TAG = "CheckAccountPwd";

    /**
     * The login state that forces the pre-login form of the check.
     */
    public static final int NOT_LOGIN = 2;

    /**
     * Used only to tie the task to this account through addHnAccount.
     */
    private final String mUserName;

    /**
     * Passed both into the request and onto the task.
     */
    private final int mSiteId;

    public ParentCheckAuthCodeCase(String userName, int siteId) {
        this.mUserName = userName;
        this.mSiteId = siteId;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "checkAuthCode", true);
        // Without an account type nothing is sent and no callback is invoked.
        if (TextUtils.isEmpty(requestValues.mAuthAccountType)) {
            return;
        }
        // NOT_LOGIN uses the pre-login endpoint; a call from the login flow the after-login one;
        // any other call depends on whether an account is on the device.
        boolean isAfterLogin;
        // For example, loginState 2 gives false even when isFromLogin is true. loginState 0 with
        // isFromLogin false gives true only if BaseUtil finds an account on the device.
        if (requestValues.mLoginState == NOT_LOGIN) {
            isAfterLogin = false;
        } else {
            isAfterLogin = requestValues.mIsFromLogin || BaseUtil.checkHasAccount(mContext);
        }
        // The values' user id and the instance's site id both go into the request alongside the
        // code and its account.
        CheckAuthCodeRequest request = new CheckAuthCodeRequest(mContext, requestValues.mAuthAccountName,
                requestValues.mAuthAccountType, requestValues.mAuthCode, mSiteId, requestValues.mAuthOprCode,
                requestValues.mUserId, isAfterLogin);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new CheckAuthCodeCallback(mContext)).addHnAccount(mUserName, mSiteId).build());
    }

    /**
     * Reads the use case callback once, when executeUseCase creates this object. A callback set on
     * the use case afterwards does not receive this reply.
     */
    private class CheckAuthCodeCallback extends RequestCallback {
        /**
         * Captured when the request is sent.
         */
        private final UseCaseCallback mCallback = getUseCaseCallback();

        CheckAuthCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            mCallback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "CheckAuthCode fail", true);
            // The failure is logged, and both success and failure bundles go on unchanged.
            mCallback.onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Parcelable requires CREATOR so instances can be rebuilt from a Parcel. It delegates to the
         * Parcel constructor.
         */
        public static final Creator<RequestValues> CREATOR =
                new Creator<RequestValues>() {
                    @Override
                    public RequestValues createFromParcel(Parcel in) {
                        return new
                                RequestValues(in);
                    }

                    @Override
                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };
        /**
         * A parcelled copy keeps the defaults: null, 0 or false.
         */
        private String mUserId;
        private String mAuthCode;
        private String mAuthOprCode;
        /**
         * Compared only against NOT_LOGIN. Any other value leaves the choice to isFromLogin and to
         * the accounts on the device.
         */
        private int mLoginState;
        /**
         * Only the six-argument constructor sets it.
         */
        private boolean mIsFromLogin = false;
        private String mAuthAccountName;
        private String mAuthAccountType;

        public RequestValues(Parcel in) {
        }

        public RequestValues(String authAccountName, String authAccountType, String authCode, String userId,
                int loginState, boolean isFromLogin) {
            mAuthAccountName = authAccountName;
            mAuthAccountType = authAccountType;
            mAuthCode = authCode;
            mUserId = userId;
            mLoginState = loginState;
            mIsFromLogin = isFromLogin;
        }

        /**
         * Returns the account the code was sent to, not the instance's mUserName.
         */
        public String getUserAccount() {
            return mAuthAccountName;
        }

        public String getAuthCode() {
            return mAuthCode;
        }

        public String getAccountType() {
            return mAuthAccountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
