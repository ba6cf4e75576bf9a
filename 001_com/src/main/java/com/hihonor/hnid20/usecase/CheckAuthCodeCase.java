/*
 * Checks an authentication code for an account by building a request from the caller's values and
 * queuing it on the request agent, with the reply handed back through the use case callback.
 * executeUseCase reads the values, decides whether the server is told that an account is already
 * present, then queues the request. AuthCodeCallback later forwards the outcome unchanged. The
 * account name and type given to the constructor label the queued task, while the name sent in the
 * request comes from the request values.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CheckAuthCodeRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class CheckAuthCodeCase extends UseCase<CheckAuthCodeCase.RequestValues> {
    /**
     * Attached to the queued task through addHnAccount, not sent as the account name being
     * checked.
     */
    public final String accountName;

    public final int hnAccountType;

    /**
     * Read only when a failure arrives, so a value assigned after the request is queued is still
     * the one logged.
     */
    public String failLogMessage = "CheckAuthCode fail";

    public CheckAuthCodeCase(String accountName, int hnAccountType) {
        this.accountName = accountName;
        this.hnAccountType = hnAccountType;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("CheckAccountPwd", "checkAuthCode", true);

        String accountType = requestValues.getAuthAccountType();
        String authOrpType = requestValues.getAuthOprType();
        // An empty or null account type ends the call before anything is queued, so neither
        // callback method is reached.
        if (TextUtils.isEmpty(accountType)) {
            return;
        }
        // This local hides the field of the same name: the request takes the name from the values,
        // while the task builder below uses this.accountName.
        String accountName =  requestValues.getAuthAccountName();
        boolean isStatusAvailable = true;
        if (requestValues.mLoginState == 2) {
            // Login state 2 never checks for an existing account
            isStatusAvailable = false;
        } else if (!requestValues.mIsFromLogin) {
            isStatusAvailable = BaseUtil.checkHasAccount(mContext);
        }

        CheckAuthCodeRequest request = new CheckAuthCodeRequest(mContext, accountName, accountType, requestValues.getAuthCode(),
                hnAccountType, authOrpType, requestValues.mUserId, isStatusAvailable);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new AuthCodeCallback(mContext))
                .addHnAccount(this.accountName, hnAccountType).build());
    }

    public class AuthCodeCallback extends RequestCallback {

        /**
         * Captured once, when the callback object is built inside executeUseCase, so results go to
         * the use case callback set at that moment.
         */
        public UseCaseCallback callback = getUseCaseCallback();

        public AuthCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errInfo) {
            LogX.i("CheckAccountPwd", failLogMessage, true);
            callback.onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle result) {
            callback.onSuccess(result);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mAuthAccountName;

        private String mAuthAccountType;

        private String mAuthOprType;

        private String mAuthCode;

        private String mUserId;

        private int mLoginState;

        private boolean mIsFromLogin = false;

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public RequestValues(String authAccountName, String authAccountType, String authCode, int hnAccountType, String userId,
                int loginState, boolean isFromLogin) {
            this.mAuthAccountName = authAccountName;
            this.mAuthAccountType = authAccountType;
            this.mAuthCode = authCode;
            this.mUserId = userId;
            this.mLoginState = loginState;
            this.mIsFromLogin = isFromLogin;
        }

        public RequestValues(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        /**
         * Null and empty both come back as "", so the request never receives a null operation
         * type; no constructor sets this field, only the setter below.
         */
        public String getAuthOprType() {
            return TextUtils.isEmpty(mAuthOprType) ? "" : mAuthOprType;
        }

        public void setAuthOprType(String authOprType) {
            mAuthOprType = authOprType;
        }
    }
}
