/*
 * Drives the e-mail step. getAuthCode asks for a code sent to the address, tied to the register
 * data's third open id and account type. checkAuthCode verifies the code against the data's site
 * id, and on success hands the register data, address and code to the view. Both error paths use
 * requestError, which yields the server's error only when the bundle says the request reached it.
 * They map a few codes to dedicated view messages and fall back to the generic failure dialog.
 * init, resume and onActivityResult only log.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.RegisterCheckAuthCodeUseCase;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

/**
 * The e-mail step of a third-party account's register (ThirdBindEmailActivity, the older version's
 * ThirdBindEmailPresenter): sends a code to the address for the third account, checks the code, and hands the
 * register data with the address and code on to the password step.
 */
public class BindEmailPresenter extends AccountPresenter {
    private static final String TAG = "BindEmailPresenter";

    private final RegisterView2 view;

    private final UseCaseHandler useCaseHandler;

    private final RegisterData registerData;

    public BindEmailPresenter(RegisterView2 view, HnAccount hnAccount, UseCaseHandler useCaseHandler,
            RegisterData registerData) {
        super(hnAccount);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.registerData = registerData;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    /**
     * On success the view's showToast gets the address; only the error path calls
     * dismissProgressDialog.
     */
    public void getAuthCode(final String email) {
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(),
                new RegisterGetAuthCodeUseCase.RequestValues(email, registerData.mThirdopenid, registerData.mHwAccountType),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.showToast(email);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        view.dismissProgressDialog();
                        // A null status, from a request that never reached the server or a reply
                        // without an error, goes straight to the generic dialog.
                        ErrorStatus errorStatus = requestError(bundle);
                        if (errorStatus != null) {
                            int errorCode = errorStatus.getErrorCode();
                            // Codes 70001104 and 70001102 go to showErrorCode unchanged, 70002029
                            // calls showPhoneHasExistError, and every other code ends in
                            // showRequestFailedDialog.
                            if (errorCode == 70001104 || errorCode == 70001102) {
                                view.showErrorCode(errorCode);
                                return;
                            } else if (errorCode == 70002029) {
                                view.showPhoneHasExistError();
                                return;
                            }
                        }
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * The check uses the register data's site id rather than its third-party fields.
     */
    public void checkAuthCode(final String email, final String authCode) {
        useCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
                new RegisterCheckAuthCodeUseCase.RequestValues(email, authCode, registerData.mSiteID),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.onRegisterDataReady(registerData, email, authCode);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        ErrorStatus errorStatus = requestError(bundle);
                        if (errorStatus != null) {
                            int errorCode = errorStatus.getErrorCode();
                            // These four codes all call showNetworkError and 70002058 calls
                            // showProgressDialog2; this error path does not call
                            // dismissProgressDialog itself.
                            if (errorCode == 70002039 || errorCode == 70001201 || errorCode == 70002003
                                    || errorCode == 70002057) {
                                view.showNetworkError();
                                return;
                            } else if (errorCode == 70002058) {
                                view.showProgressDialog2();
                                return;
                            }
                        }
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * The server's error, only when the request reached it.
     */
    private static ErrorStatus requestError(Bundle bundle) {
        // A null bundle, or one without the isRequestSuccess flag, counts as not reaching the
        // server.
        if (bundle == null || !bundle.getBoolean("isRequestSuccess", false)) {
            return null;
        }
        // This can still be null when the flag is set; callers treat that like a missing server
        // error.
        return bundle.getParcelable("requestError");
    }
}
