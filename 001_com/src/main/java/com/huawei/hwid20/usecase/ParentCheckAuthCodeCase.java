/*
 * Checks an auth code with the server. It builds a CheckAuthCodeRequest from the request values
 * and queues it on RequestAgent, tagged with the account name and site id given to the
 * constructor. The login state chooses between the pre-login and after-login endpoints. The inner
 * callback forwards a server success to onSuccess and a failure to onError, passing the response
 * bundle through.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

/**
 * checks an auth code with the server.
 */
public class ParentCheckAuthCodeCase extends UseCase<ParentCheckAuthCodeCase.RequestValues> {


    private static final String TAG = "CheckAccountPwd";
    /**
     * Login state meaning not logged in. It always selects the pre-login endpoint.
     */
    public static final int NOT_LOGIN = 2;
    private final String mUserName;
    private final int mSiteId;
    /**
     * Message logged when the request fails.
     */
    String mRequestFail = "CheckAuthCode fail";

    public ParentCheckAuthCodeCase(String mUserName, int mSiteId) {
        this.mUserName = mUserName;
        this.mSiteId = mSiteId;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "checkAuthCode", true);
        String accountType = requestValues.getAuthAccountType();
        // getAuthOprType always returns "". CheckAuthCodeRequest ignores an empty value, so the
        // request is sent with operation type "3".
        String authOprType = requestValues.getAuthOprType();
        // With no account type the method returns without sending a request or calling any
        // callback.
        if (TextUtils.isEmpty(accountType)) {
            return;
        }
        String accountName = requestValues.getAuthAccountName();
        String authCode = requestValues.getAuthCode();

        boolean isAfterLogin = true;
        // State 2 gives false. Any other state gives true when mIsFromLogin is set, and otherwise
        // the result of BaseUtil.checkHasAccount. For example, state 1 with mIsFromLogin false on
        // a device without an account gives false.
        if (requestValues.mLoginState == NOT_LOGIN) {
            isAfterLogin = false;
        } else {
            if (requestValues.mIsFromLogin) {
                isAfterLogin = true;
            } else {
                isAfterLogin = BaseUtil.checkHasAccount(mContext);
            }
        }
        CheckAuthCodeRequest request = new CheckAuthCodeRequest(mContext, accountName, accountType, authCode,
                mSiteId, authOprType, requestValues.mUserId, isAfterLogin);
        // The task carries mUserName and mSiteId as the account, while the request itself uses the
        // account name from the request values.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new CheckAuthCodecallBack(mContext))
                        .addHwAccount(mUserName, mSiteId).build());
    }

    class CheckAuthCodecallBack extends RequestCallback {
        /**
         * Captured when the callback is created during executeUseCase, so results go to the
         * callback set before execution.
         */
        private UseCaseCallback mCallback = ParentCheckAuthCodeCase.this.getUseCaseCallback();

        public CheckAuthCodecallBack(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            mCallback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Only a fixed message is logged. The failure details stay in the bundle passed to
            // onError.
            LogX.i(TAG, mRequestFail, true);
            mCallback.onError(bundle);
        }

    }

    public static final class RequestValues extends UseCase.RequestValues {

        private String mAuthAccountName;
        private String mAuthAccountType;
        private String mUserId;
        private int mLoginState;
        private String mAuthCode;
        private boolean mIsFromLogin = false;

        protected RequestValues(Parcel in) {
        }

        public RequestValues(String authAccountName, String authAccountType, String authCode, int siteId,
                             String userId, int loginState, boolean isFromLogin) {
            mAuthAccountName = authAccountName;
            mAuthAccountType = authAccountType;
            mAuthCode = authCode;
            mUserId = userId;
            // Compared against NOT_LOGIN in executeUseCase.
            mLoginState = loginState;
            // Only consulted when mLoginState is not NOT_LOGIN.
            mIsFromLogin = isFromLogin;
        }

        public String getAuthAccountName() {
            return mAuthAccountName;
        }

        public String getAuthAccountType() {
            return mAuthAccountType;
        }

        public String getAuthCode() {
            return mAuthCode;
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


        /**
         * Package-private and always returns an empty string, whatever the request values hold.
         */
        String getAuthOprType() {
            return "";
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
