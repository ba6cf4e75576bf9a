/*
 * Deletes a phone number or email and then refreshes user info before reporting back.
 * executeUseCase saves the request values and queues a delete request through RequestAgent, tagged
 * with device info and an encrypted UUID. A failed delete is reported as an error at once; a
 * successful one starts GetUserInfo on the shared thread pool. GetUserInfoCallback then reports
 * success whether or not the refresh works, and may clear stored authorization first. Both inner
 * callbacks read fields of the outer instance, so executeUseCase must run before either of them
 * fires.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public class DelPhoneEmailUseCase extends UseCase<AccountStepsData> {
    public AccountStepsData requestValues;
    public String errorMessage = "DelPhoneEmailCase fail";

    @Override
    public void executeUseCase(AccountStepsData requestValues) {
        // Saved so GetUserInfoCallback can read the account type later, once the asynchronous
        // requests finish.
        this.requestValues = requestValues;
        DelPhoneEmailRequest request = new DelPhoneEmailRequest(requestValues, DeviceInfo.getDeviceInfo(mContext), TerminalInfo.getUUIDEn4Srv(mContext));
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new DelPhoneEmailCallback(mContext)).build());
    }

    public final void queryUserInfo(String sessionId) {
        GetUserInfoCallback getUserInfoCallback = new GetUserInfoCallback(mContext);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(sessionId, "1111", 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues, new RequestUseCaseCallback(getUserInfoCallback));
    }

    public class DelPhoneEmailCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public DelPhoneEmailCallback(Context ctx) {
            super(ctx);
            useCaseCallback = getUseCaseCallback();
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("SetPhoneEmail", errorMessage, true);
            useCaseCallback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("SetPhoneEmail", "DelPhoneEmailCallback onSuccess.", true);
            // Success is not reported here; it waits for the user-info query, whose callback makes
            // the onSuccess call.
            queryUserInfo(((AccountStepsData) getRequestValues()).sessionId);

        }
    }

    public class GetUserInfoCallback extends RequestCallback {

        public GetUserInfoCallback(Context ctx) {
            super(ctx);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("SetPhoneEmail", "GetUserInfoCallback onFail.", true);
            // A failed refresh still counts as success because the deletion already went through;
            // the failure bundle is passed on unchanged.
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("SetPhoneEmail", "mRequestValues.getOpAccountType:" + requestValues.getAccountType(), true);
            // Only account type "1" clears stored authorization; every other type just reports
            // success.
            if (requestValues.getAccountType().equals("1")) {
                HnIDApplicationContext.clearAuthorizationInfo(mContext);
            }
            getUseCaseCallback().onSuccess(bundle);
        }
    }
}
