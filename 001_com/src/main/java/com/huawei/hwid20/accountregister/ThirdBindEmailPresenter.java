/*
 * Runs email binding during third-party account registration in two steps. First it requests a
 * verification code for the email, then it checks that code and, on success, opens the
 * set-password screen with RegisterData, the email and the code. Both steps run use cases through
 * UseCaseHandler and translate a few server error codes into specific view messages. Every other
 * failure, including any where the server did not respond, gets the generic request-failed dialog.
 * init, resume and onActivityResult only log.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.RegisterCheckAuthCodeUseCase;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

public class ThirdBindEmailPresenter extends ThirdBindEmailContract.Presenter {
    private static final String TAG = "ThirdBindEmailPresenter";

    private UseCaseHandler mUseCaseHandler;

    private ThirdBindEmailContract.View mView;

    private RegisterData mRegisterData;

    /**
     * The account goes to the parent constructor, and bindEmail later reads the site id and user
     * id from the inherited hwAccount.
     */
    protected ThirdBindEmailPresenter(ThirdBindEmailContract.View view, HnAccount hwAccount,
                                      UseCaseHandler useCaseHandler, RegisterData registerData) {
        super(hwAccount);
        this.mUseCaseHandler = useCaseHandler;
        this.mView = view;
        this.mRegisterData = registerData;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init Intent", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume  ", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode", true);
    }

    @Override
    public void getEmailAuthCode(final String email) {
        // The code request carries the email plus the third-party open id and account type stored
        // in RegisterData.
        mUseCaseHandler.execute(new RegisterGetAuthCodeUseCase(),
                new RegisterGetAuthCodeUseCase.RequestValues(email, mRegisterData.mThirdopenid, mRegisterData.mHwAccountType),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // On success only a toast naming the email is shown.
                        mView.showGetAuthCodeSuccessToast(email);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // The progress dialog is dismissed first on every error path, before the
                        // error is classified.
                        mView.dismissProgressDialog();
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        // Error codes are inspected only when the server responded. Codes 70001104
                        // and 70001102 are passed to showGetAuthCodeError, 70002029 shows the
                        // already-exists error, and anything else reaches the generic dialog.
                        if (isRequestSuccess) {
                            ErrorStatus errorStatus = bundle.getParcelable("requestError");
                            if (errorStatus != null) {
                                if (errorStatus.getErrorCode() == 70001104 ||
                                        errorStatus.getErrorCode() == 70001102) {
                                    mView.showGetAuthCodeError(errorStatus.getErrorCode());
                                    return;
                                } else if (errorStatus.getErrorCode() == 70002029) {
                                    mView.showPhoneHasExistError();
                                    return;
                                }
                            }
                        }
                        mView.showRequestFailedDialog(bundle);

                    }
                });
    }

    @Override
    public void bindEmail(final String email, final String authCode) {
        // The check sends the email, the entered code, the site id and user id from the account,
        // and a fixed true flag.
        mUseCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
                new RegisterCheckAuthCodeUseCase.RequestValues(email, authCode, hwAccount.getSiteIdByAccount(),
                        hwAccount.getUserIdByAccount(), true), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The same email and code that passed the check are handed on with
                        // RegisterData to the set-password screen.
                        mView.startSetPasswordActivity(mRegisterData, email, authCode);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        if (isRequestSuccess) {
                            ErrorStatus errorStatus = bundle.getParcelable("requestError");
                            if (errorStatus != null) {
                                // Codes 70002039, 70001201, 70002003 and 70002057 all show the
                                // same check-failed message. 70002058 shows the too-many-attempts
                                // message, and other codes or a missing response fall to the
                                // generic dialog.
                                if (70002039 == errorStatus.getErrorCode() ||
                                        70001201 == errorStatus.getErrorCode() ||
                                        70002003 == errorStatus.getErrorCode() ||
                                        70002057 == errorStatus.getErrorCode()) {
                                    mView.showCheckAuthFailed();
                                    return;
                                } else if (70002058 == errorStatus.getErrorCode()) {
                                    mView.showCheckAuthCodeFailedTooManyTimes();
                                    return;
                                }
                            }
                        }
                        mView.showRequestFailedDialog(bundle);
                    }
                });
    }
}
