/*
 * Runs a two-step account flow. It sends a SetPhoneEmailRequest built from the step data, and on
 * success queries the user's info and reports that to the caller. executeUseCase stores the input
 * in requestValues and calls sendRequest, which builds the request, sets its site domain and
 * queues it on the RequestAgent. SetPhoneEmailCallback saves the filtered accounts, keeps the
 * effectiveTime from the response and starts a GetUserInfo query. GetUserInfoCallback then adds
 * that effectiveTime to the user info before passing it on. The inner callbacks read the outer
 * fields, so requestValues must be set before any callback runs.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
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
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

public class SetPhoneEmailUseCase extends UseCase<AccountStepsData> {

    private static final String TAG = "SetPhoneEmail";

    public AccountStepsData requestValues;

    /**
     * Written by SetPhoneEmailCallback before queryUserInfo starts, so it is already set when
     * GetUserInfoCallback copies it into the result.
     */
    public String effectiveTime;

    @Override
    public void executeUseCase(AccountStepsData requestData) {
        LogX.i(TAG, "SetPhoneEmail" ,true);
        requestValues = requestData;
        sendRequest();
    }

    public final void sendRequest() {
        AccountStepsData requestData = getRequestValues();

        SetPhoneEmailRequest request = new SetPhoneEmailRequest(requestData.sessionId,
                requestData.accountId, requestData.userName, requestData.verifyCode,
                requestData.authType, requestData.retryCount,
                requestData.deviceId, requestData.countryCode, requestData.token, requestData.deviceToken, requestData.redirectUrl,
                DeviceInfo.getDeviceInfo(mContext), TerminalInfo.getUUIDEn4Srv(mContext), requestData.callbackUrl,
                requestData.returnUrl, requestData.authCode, requestData.getServiceId());

        // The domain must be set before the task is built and queued in the next lines.
        setRequestDomain(request, requestData);
        RequestTask task = new RequestTask.Builder(mContext, request, new SetPhoneEmailCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * 请求域名的查询
     *
     * @param request 请求对象
     * @param data 请求数据
     */
    public final void setRequestDomain(HttpRequest request, AccountStepsData data) {
        LogX.i(TAG, "setRequestDomain start.", true);
        // With an openId, the site is set together with it; otherwise only the siteId is used.
        if (!TextUtils.isEmpty(data.openId)) {
            request.setGlobalSiteId(data.siteId, data.openId);
        } else {
            request.setGlobalSiteId(data.siteId);
        }
    }

    public class SetPhoneEmailCallback extends RequestCallback {

        public UseCaseCallback useCaseCallback;

        public SetPhoneEmailCallback(Context context) {
            super(context);
            // Captured once at construction, so onFail reports through the callback that was
            // present when the request was created.
            useCaseCallback = getUseCaseCallback();
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i(TAG, "SetPhoneEmailCallback onSuccess.", true);
            ArrayList<UserAccountInfo> list = getRequestValues().getFilteredAccounts();
            // Accounts are saved only when the list is non-empty and its first entry's type is not
            // "99". For example, a single account of type 99 is not stored.
            if (list != null && list.size() != 0
                    && !"99".equals(list.get(0).getAccountType())) {
                LocalRepository.getInstance(mContext).saveUserAccountInfo(getRequestValues().getFilteredAccounts());
            }
            // Without a response Bundle the flow stops here: no user info is queried and the
            // use-case callback hears nothing.
            if (data != null) {
                effectiveTime = data.getString("effectiveTime");

                queryUserInfo(getRequestValues().sessionId);
            }
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i(TAG, "SetPhoneEmailCallback onFail.", true);
            useCaseCallback.onError(data);
        }
    }



    public final void queryUserInfo(String sessionId) {
        GetUserInfoCallback callback = new GetUserInfoCallback(mContext);

        AccountStepsData stepsData = getRequestValues();

        // This local requestValues shadows the outer field. "1111" and 3 are passed to
        // GetUserInfo.RequestValues as given.
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(sessionId, "1111", 3,
                stepsData.getOpenId(), stepsData.getSiteId(), false);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetUserInfo(), requestValues, new RequestUseCaseCallback(callback));
    }

    public class GetUserInfoCallback extends RequestCallback {

        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle userInfo) {
            LogX.i(TAG, "mRequestValues.mNewAccountType:" + requestValues.countryCode, true);
            // Reads the outer requestValues field, so it must already hold the step data. A
            // countryCode of "1" clears the stored authorization info before success is reported.
            if (requestValues.countryCode.equals("1")) {
                HnIDApplicationContext.clearAuthorizationInfo(mContext);
            }
            if (userInfo != null) {
                // Adds the effectiveTime kept from the first response; a null userInfo is passed
                // on as null without it.
                userInfo.putString("effectiveTime", effectiveTime);
            }
            getUseCaseCallback().onSuccess(userInfo);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i(TAG, "GetUserInfoCallback onFail.", true);
            // A failed user-info query still reaches the caller through onSuccess, carrying the
            // failure Bundle instead of user info.
            getUseCaseCallback().onSuccess(data);
        }
    }
}
