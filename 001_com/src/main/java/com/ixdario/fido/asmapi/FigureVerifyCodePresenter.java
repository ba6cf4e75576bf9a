/*
 * Loads and checks a picture captcha for one account. loadCaptcha and verifyCaptcha each send a
 * request through useCaseHandler, built from the same account name, captcha type, tag and
 * choose-account flag, and report the outcome to the view. The captchaRequested flag is set after
 * a load is dispatched and cleared by that load's success or error callback, so a second load is
 * skipped while one is pending. A rejected code with one specific error code triggers a fresh
 * load.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetCaptchaCase;
import com.hihonor.hnid20.usecase.VerifyCaptchaCase;

public class FigureVerifyCodePresenter extends FigureVerifyCodeBasePresenter {
    public ResultCallbackView view;

    public String accountName;

    public int captchaType;

    public UseCaseHandler useCaseHandler;

    public boolean captchaRequested = false;

    public String requestTag;

    public boolean fromChooseAccount;

    /**
     * constructor
     *
     * @param view View
     * @param useCaseHandler UseCaseHandler
     * @param accountName account
     * @param captchaType captchaTYpe
     * @param requestTag Tag
     * @param fromChooseAccount From choose account
     */
    public FigureVerifyCodePresenter(ResultCallbackView view, UseCaseHandler useCaseHandler,
                                     String accountName, int captchaType, String requestTag, boolean fromChooseAccount) {
        super(null);
        this.view = view;
        this.accountName = accountName;
        this.captchaType = captchaType;
        this.useCaseHandler = useCaseHandler;
        this.requestTag = requestTag;
        this.fromChooseAccount = fromChooseAccount;
    }

    @Override
    public void loadCaptcha() {
        // The lock is the class object, so it is shared by every instance. The callbacks below
        // clear the flag without taking the lock.
        synchronized (FigureVerifyCodePresenter.class) {
            if (!captchaRequested) {
                useCaseHandler.execute(new GetCaptchaCase(),
                    new GetCaptchaCase.RequestValues(accountName, captchaType, requestTag,
                        fromChooseAccount),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            view.onRetry();
                            captchaRequested = false;
                            LogX.i(FigureVerifyCodePresenter.class.getSimpleName(),
                                "downLoadVerifyCodePic success", true);
                        }

                        @Override
                        public void onError(Bundle bundle) {
                            captchaRequested = false;
                            LogX.i(FigureVerifyCodePresenter.class.getSimpleName(),
                                "downLoadVerifyCodePic field", true);
                        }

                        @Override
                        public void onProcess(Bundle bundle) {
                            // Progress results are forwarded to CallbackDefaults.dispatchResult
                            // with this callback.
                            CallbackDefaults.dispatchResult(this, bundle);
                        }
                    });

                captchaRequested = true;
            }
        }
    }

    @Override
    public void verifyCaptcha(final String captchaCode) {
        // A null or empty code sends no request and calls onPrimaryAction on the view instead.
        if (!TextUtils.isEmpty(captchaCode)) {
            useCaseHandler.execute(new VerifyCaptchaCase(), new VerifyCaptchaCase.RequestValues(
                    accountName, captchaType, captchaCode, requestTag, fromChooseAccount), new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(final Bundle bundle) {
                    view.onMessage(captchaCode);
                }

                @Override
                public void onError(final Bundle errorBundle) {
                    // The status is read from "requestError". When it is missing or has any other
                    // code, the failure dialog is shown instead of reloading.
                    final ErrorStatus status = (ErrorStatus) errorBundle.getParcelable("requestError");
                    if (status != null && status.getErrorCode() == 70002039) {
                        view.onPrimaryAction();
                        // The reload goes through the flag check, so it is skipped while another
                        // load is still pending.
                        loadCaptcha();
                    } else {
                        // The flag is written into the received error bundle itself before the
                        // view gets it.
                        errorBundle.putBoolean("isFromChooseAccount", fromChooseAccount);
                        view.showRequestFailedDialog(errorBundle);
                    }
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
        } else {
            view.onPrimaryAction();
        }
    }

    /**
     * These lifecycle hooks only log; the intent, request code, result code and data are ignored.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(FigureVerifyCodePresenter.class.getSimpleName(), "init", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(FigureVerifyCodePresenter.class.getSimpleName(), "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i(FigureVerifyCodePresenter.class.getSimpleName(), "resume", true);
    }
}
