/*
 * Sends a DelPhoneEmailRequest built from AccountStepsData and device identifiers, then refreshes
 * the user's info before reporting back. executeUseCase stores the request values and queues the
 * request. The request's success callback starts a GetUserInfo use case on the thread-pool
 * scheduler, and that use case's callback reports to the caller. A failed delete request goes to
 * onError, while the refresh stage ends in onSuccess whichever way it goes.
 */
package com.huawei.hwid20.usecase.accountsteps;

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
import com.huawei.hwid.core.model.http.request.DelPhoneEmailRequest;
import com.huawei.hwid20.RequestUseCaseCallback;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class DelPhoneEmailCase extends UseCase<AccountStepsData> {
    private static final String TAG = "SetPhoneEmail";
    private String mRequestFail = "DelPhoneEmailCase fail";
    /**
     * Assigned in executeUseCase before the request is queued, because GetUserInfoCallback reads
     * it once the refresh completes.
     */
    private AccountStepsData mRequestValues;

    private class GetUserInfoCallback extends RequestCallback {
        GetUserInfoCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetPhoneEmail", "mRequestValues.getOpAccountType:" + DelPhoneEmailCase.this.mRequestValues.getOpAccountType(), true);
            // An op account type of "1" clears cached authorization info before success is
            // reported; getOpAccountType() must not be null here, since equals is called on it.
            if (DelPhoneEmailCase.this.mRequestValues.getOpAccountType().equals("1")) {
                HnIDApplicationContext.clearAuthorizationInfo(this.mContext);
            }
            DelPhoneEmailCase.this.getUseCaseCallback().onSuccess(result);
        }

        public void onFail(Bundle result) {
            LogX.i("SetPhoneEmail", "GetUserInfoCallback onFail.", true);
            // A failed refresh is still reported as onSuccess, carrying the failure bundle,
            // because the delete request itself had already succeeded.
            DelPhoneEmailCase.this.getUseCaseCallback().onSuccess(result);
        }
    }

    class DelPhoneEmailCallback extends RequestCallback {
        /**
         * Captured when this callback is constructed, which happens inside executeUseCase.
         */
        private UseCase.UseCaseCallback mCallback = DelPhoneEmailCase.this.getUseCaseCallback();

        public DelPhoneEmailCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetPhoneEmail", "DelPhoneEmailCallback onSuccess.", true);
            // The delete result bundle is not passed on; the caller receives the bundle produced
            // by the user-info refresh.
            DelPhoneEmailCase.this.getUserInfo(((AccountStepsData) DelPhoneEmailCase.this.getRequestValues()).mUserId);
        }

        public void onFail(Bundle result) {
            LogX.i("SetPhoneEmail", DelPhoneEmailCase.this.mRequestFail, true);
            this.mCallback.onError(result);
        }
    }

    public void executeUseCase(AccountStepsData requestValues) {
        this.mRequestValues = requestValues;
        RequestTask task = new RequestTask.Builder(this.mContext, new DelPhoneEmailRequest(this.mRequestValues, DeviceInfo.getDeviceInfo(this.mContext), TerminalInfo.getUUIDEn4Srv(this.mContext)), new DelPhoneEmailCallback(this.mContext)).build();
        RequestAgent.get(this.mContext).addTask(task);
    }

    private void getUserInfo(String userId) {
        GetUserInfoCallback callback = new GetUserInfoCallback(this.mContext);
        // This form passes no site id or domain. The use case runs through its own UseCaseHandler,
        // and wrapping in RequestUseCaseCallback lets GetUserInfoCallback receive the outcome.
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, "1111", 3);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        GetUserInfo getUserInfo = new GetUserInfo();
        useCaseHandler.execute(getUserInfo, requestValues, new RequestUseCaseCallback(callback));
    }
}
