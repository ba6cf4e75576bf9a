/*
 * Runs CheckAgreementUseCase for the account given at construction and passes on its outcome. Both
 * checkAgreement overloads submit the same use case with the same request values through a handler
 * backed by the shared thread-pool scheduler. They differ only in what receives the success or
 * error Bundle: a CheckAgreementView or a CheckAgreementListener. destroy does nothing, so it
 * cancels no queued check.
 */
package com.huawei.hwid;

import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.engine.IEngine;
import com.huawei.hwid20.usecase.CheckAgreementUseCase;

public class CheckAgreementEngine implements IEngine {
    private static final String TAG = "CheckAgreeEngine";
    /**
     * Set once in the constructor and reused by every check; a null account is passed to the use
     * case without any check.
     */
    private HwAccount mHwAccount;
    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public CheckAgreementEngine(HwAccount hwAccount) {
        this.mHwAccount = hwAccount;
    }

    public void checkAgreement(final CheckAgreementView checkAgreementView) {
        LogX.i(TAG, "checkAgreement CheckAgreementView", true);
        // A new use case object is created for each call, so repeated checks do not share use-case
        // state.
        this.mUseCaseHandler.execute(new CheckAgreementUseCase(), new CheckAgreementUseCase.RequestValues(this.mHwAccount), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                checkAgreementView.onCheckAgreementSuccess(bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                checkAgreementView.onCheckAgreementFailed(bundle);
            }
        });
    }

    public void checkAgreement(final CheckAgreementListener checkAgreementListener) {
        LogX.i(TAG, "checkAgreement CheckAgreementListener", true);
        this.mUseCaseHandler.execute(new CheckAgreementUseCase(), new CheckAgreementUseCase.RequestValues(this.mHwAccount), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Bundles are passed on exactly as received, with no null check.
                checkAgreementListener.onSuccess(bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                // The use case's onError maps to the listener's onFail.
                checkAgreementListener.onFail(bundle);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
