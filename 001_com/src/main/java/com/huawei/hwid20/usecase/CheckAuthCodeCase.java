/*
 * Verifies a verification code by queuing a CheckAuthCodeRequest that carries the user ID,
 * password, code, verify token and a cloud-account flag. The account name and site ID come from
 * the constructor rather than RequestValues, and are also attached to the task through
 * addHwAccount. If the password is empty, nothing is queued and no callback is called.
 * CheckAuthCodeCallback forwards the response Bundle to the use case callback and logs on failure.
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

import app.shared.core.model.http.request.account.CheckAuthCodeRequest;
import app.shared.feature.creator.CheckAuthCodeValuesCreator;

/**
 * Verify the verification code usecase
 */
public class CheckAuthCodeCase extends UseCase<CheckAuthCodeCase.RequestValues> {
    private static final String TAG = "CheckAccountPwd";

    private String failMessage = "CheckAuthCode fail";

    /**
     * Set once in the constructor and reused by every executeUseCase call; siteId goes both into
     * the request and to addHwAccount, while accountName goes only to addHwAccount.
     */
    private final String accountName;

    private final int siteId;

    public CheckAuthCodeCase(String accountName, int siteId) {
        this.accountName = accountName;
        this.siteId = siteId;
    }

    @Override
    public void executeUseCase(final CheckAuthCodeCase.RequestValues requestValues) {
        LogX.i(TAG, "checkAuthCode", true);
        String password = requestValues.getPassword();
        String siteCountry = requestValues.getDefaultString();
        // A null or empty password skips the request, so the caller receives neither onSuccess nor
        // onError.
        if (!TextUtils.isEmpty(password)) {
            String userID = requestValues.getUserId();
            // Login type 2 always gives false. Otherwise hasAccount true gives true, and only when
            // it is false does BaseUtil.checkHasAccount decide. For example, loginType 1 with
            // hasAccount false takes the checkHasAccount result.
            boolean isCloudAccount = RequestValues.getLoginType(requestValues) == 2
                    ? false : (RequestValues.isHasAccount(requestValues) ? true : BaseUtil.checkHasAccount(mContext));
            // siteCountry is the value from getDefaultString, and siteId is the constructor's
            // value, not a RequestValues field.
            CheckAuthCodeRequest request = new CheckAuthCodeRequest(mContext, userID, password, requestValues.getAuthCode(),
                    siteId, siteCountry, RequestValues.getVerifyToken(requestValues), isCloudAccount);
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                    new CheckAuthCodeCallback(mContext)).addHwAccount(accountName, siteId).build());
        }
    }

    class CheckAuthCodeCallback extends RequestCallback {
        private UseCaseCallback callback;

        public CheckAuthCodeCallback(Context context) {
            super(context);
            // Captured when executeUseCase builds this callback, so the result goes to the use
            // case callback set at that time.
            callback = getUseCaseCallback();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, failMessage, true);
            callback.onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckAuthCodeValuesCreator();

        private String userId;
        private String password;
        private String authCode;
        private String verifyToken;
        private int loginType;

        /**
         * Set by the constructor from isHasAccount; when true, executeUseCase skips the
         * checkHasAccount call.
         */
        private boolean hasAccount = false;

        /**
         * Arguments go to the fields of the same name; loginType and hasAccount feed the
         * cloud-account decision in executeUseCase.
         */
        public RequestValues(String userId, String password, String authCode, int reqType,
                             String verifyToken, int loginType, boolean isHasAccount) {
            this.userId = userId;
            this.password = password;
            this.authCode = authCode;
            this.verifyToken = verifyToken;
            this.loginType = loginType;
            this.hasAccount = isHasAccount;
        }

        public static int getLoginType(RequestValues requestValues) {
            return requestValues.loginType;
        }

        public static boolean isHasAccount(RequestValues requestValues) {
            return requestValues.hasAccount;
        }

        public static String getVerifyToken(RequestValues requestValues) {
            return requestValues.verifyToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getPassword() {
            return password;
        }

        public String getDefaultString() {
            // the site code is left empty when verifying the auth code
            return "";
        }

        public String getAuthCode() {
            return authCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }

        public RequestValues(Parcel in) {
            // do nothing
        }
    }
}
