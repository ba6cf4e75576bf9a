/*
 * Runs CheckAgreementUseCase for the stored account through a handler on the use-case thread pool
 * scheduler and forwards the outcome to a CheckAgreementListener: error bundles go to onFail and
 * success bundles to onSuccess. Intermediate progress bundles are not given to the listener.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.CheckAgreementUseCase;

/**
 * 检查协议管理引擎类
 *
 */
public class CheckAgreementEngine {
    public HnAccount account;
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());


    /**
     * CheckAgreeEngine构造函数
     *
     * @param account 账号
     */
    public CheckAgreementEngine(HnAccount account) {
        this.account = account;
    }

    /**
     * 检查协议
     *
     * @param listener 检查协议回调函数
     */
    public void checkAgreement(final CheckAgreementListener listener) {
        LogX.i("CheckAgreeEngine", "checkAgreement CheckAgreementListener", true);
        // The account field is read when the check starts, so changing it affects only later
        // calls.
        useCaseHandler.execute(new CheckAgreementUseCase(),
                new CheckAgreementUseCase.RequestValues(account),
                new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle result) {
                // Progress results go to CallbackDefaults.dispatchResult together with this
                // callback itself, not to the listener.
                CallbackDefaults.dispatchResult(this, result);
            }

            @Override
            public void onError(Bundle result) {
                listener.onFail(result);
            }

            @Override
            public void onSuccess(Bundle result) {
                listener.onSuccess(result);
            }
        });
    }

}
