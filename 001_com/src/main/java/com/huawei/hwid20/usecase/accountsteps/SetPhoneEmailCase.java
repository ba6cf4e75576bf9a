/*
 * Changes an account's phone or email in two stages. The first stage sends a SetPhoneEmailRequest
 * built from AccountStepsData and device identifiers. The second is a GetUserInfo refresh aimed at
 * the same site. executeUseCase stores the values and sends the first request. On success, the new
 * account infos are saved locally, the server's effectiveTime is kept in a field, and the refresh
 * starts. The refresh callback adds effectiveTime to its result bundle before reporting success,
 * so the caller sees both pieces of data.
 */
package com.huawei.hwid20.usecase.accountsteps;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.model.http.request.SetPhoneEmailRequest;
import com.huawei.hwid20.RequestUseCaseCallback;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class SetPhoneEmailCase extends UseCase<AccountStepsData> {
    private static final String TAG = "SetPhoneEmail";
    /**
     * Carries state between the two callbacks: it is copied from the set request's result and
     * written into the refresh result.
     */
    private String effectiveTime;
    private AccountStepsData mRequestValues;

    private class GetUserInfoCallback extends RequestCallback {
        GetUserInfoCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetPhoneEmail", "mRequestValues.mNewAccountType:" + SetPhoneEmailCase.this.mRequestValues.mNewAccountType, true);
            // A new account type of "1" clears cached authorization info; mNewAccountType must not
            // be null, since equals is called on it.
            if (SetPhoneEmailCase.this.mRequestValues.mNewAccountType.equals("1")) {
                HnIDApplicationContext.clearAuthorizationInfo(this.mContext);
            }
            // If the set request's result lacked "effectiveTime", the field holds null and
            // putString stores null under that key.
            if (result != null) {
                result.putString("effectiveTime", SetPhoneEmailCase.this.effectiveTime);
            }
            SetPhoneEmailCase.this.getUseCaseCallback().onSuccess(result);
        }

        public void onFail(Bundle result) {
            LogX.i("SetPhoneEmail", "GetUserInfoCallback onFail.", true);
            // A refresh failure is still reported as onSuccess with the failure bundle. The change
            // request succeeded and local account infos were already saved.
            SetPhoneEmailCase.this.getUseCaseCallback().onSuccess(result);
        }
    }

    class SetPhoneEmailCallback extends RequestCallback {
        private UseCase.UseCaseCallback mCallback = SetPhoneEmailCase.this.getUseCaseCallback();

        public SetPhoneEmailCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetPhoneEmail", "SetPhoneEmailCallback onSuccess.", true);
            // Saving happens before the null check, so the new account infos are stored locally on
            // every success callback.
            LocalRepository.getInstance(this.mContext).saveUserAccountInfo(((AccountStepsData) SetPhoneEmailCase.this.getRequestValues()).getNewAccountInfos());
            if (result != null) {
                // effectiveTime must be set before getUserInfo starts, because GetUserInfoCallback
                // reads it when the refresh completes.
                SetPhoneEmailCase.this.effectiveTime = result.getString("effectiveTime");
                SetPhoneEmailCase.this.getUserInfo(((AccountStepsData) SetPhoneEmailCase.this.getRequestValues()).mUserId);
            }
        }

        public void onFail(Bundle result) {
            LogX.i("SetPhoneEmail", "SetPhoneEmailCallback onFail.", true);
            this.mCallback.onError(result);
        }
    }

    public void executeUseCase(AccountStepsData requestValues) {
        LogX.i("SetPhoneEmail", "SetPhoneEmail", true);
        this.mRequestValues = requestValues;
        sendSetPhoneEmailRequest();
    }

    private void sendSetPhoneEmailRequest() {
        AccountStepsData requestValues = (AccountStepsData) getRequestValues();
        SetPhoneEmailRequest setPhoneEmailRequest = new SetPhoneEmailRequest(requestValues.mUserId, requestValues.mOldUserAccount, requestValues.mOldAccountType, requestValues.mOldAuthCode, requestValues.mAccountPwd, requestValues.mReqOpType, requestValues.mNewUserAccount, requestValues.mNewAccountType, requestValues.mNewAuthCode, requestValues.mFrequentlyDev, requestValues.mRiskFreeKey, DeviceInfo.getDeviceInfo(this.mContext), TerminalInfo.getUUIDEn4Srv(this.mContext), requestValues.mFirstName, requestValues.mLastName, requestValues.mContactName);
        // The site id and domain must be applied after construction and before the task is built,
        // so the queued request already carries them.
        setRequestDomain(setPhoneEmailRequest, requestValues);
        RequestTask task = new RequestTask.Builder(this.mContext, setPhoneEmailRequest, new SetPhoneEmailCallback(this.mContext)).build();
        RequestAgent.get(this.mContext).addTask(task);
    }

    private void setRequestDomain(HttpRequest request, AccountStepsData requestValues) {
        LogX.i("SetPhoneEmail", "setRequestDomain start.", true);
        // A null or empty domain falls back to the id alone. For example, mSiteId 5 with
        // mSiteDomain "" calls setGlobalSiteId(5), while domain "x" calls setGlobalSiteId(5, "x").
        if (TextUtils.isEmpty(requestValues.mSiteDomain)) {
            request.setGlobalSiteId(requestValues.mSiteId);
        } else {
            request.setGlobalSiteId(requestValues.mSiteId, requestValues.mSiteDomain);
        }
    }

    private void getUserInfo(String userId) {
        GetUserInfoCallback callback = new GetUserInfoCallback(this.mContext);
        AccountStepsData userInfoValue = (AccountStepsData) getRequestValues();
        // Unlike the delete case, site domain and id from the executed values are passed, so the
        // refresh uses the same site as the change request.
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, "1111", 3, userInfoValue.getSiteDomain(), userInfoValue.getSiteId(), false);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        GetUserInfo getUserInfo = new GetUserInfo();
        useCaseHandler.execute(getUserInfo, requestValues, new RequestUseCaseCallback(callback));
    }
}
