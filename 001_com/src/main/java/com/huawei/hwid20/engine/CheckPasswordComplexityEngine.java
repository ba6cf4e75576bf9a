/*
 * Asks the server through ChkPwdComplexityCase, on the shared thread-pool scheduler, whether a
 * password is weak, and reports to a CheckPasswordComplexityView set with
 * setCheckPasswordComplexityView before any call. The two overloads build their request values
 * differently but share identical callbacks: success passes the weakPwdFlag integer and the
 * checked password to the view, while errors split between one specific error code, shown as a
 * request-failed dialog, and everything else.
 */
package com.huawei.hwid20.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.usecase.ChkPwdComplexityCase;

public class CheckPasswordComplexityEngine implements IEngine {
    private static final String TAG = "CheckPasswordComplexityEngine";

    private CheckPasswordComplexityView mCheckPasswordComplexityView;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public void setCheckPasswordComplexityView(CheckPasswordComplexityView checkPasswordComplexityView) {
        LogX.i(TAG, "setCheckPasswordComplexityView", true);
        mCheckPasswordComplexityView = checkPasswordComplexityView;
    }

    @Override
    public void destroy() {
    }

    /**
     * Takes the site from registerData; a null registerData is only logged, no request is sent and
     * the view hears nothing.
     */
    public void checkPwdComplexity(RegisterData registerData, final String accountPwd) {
        if (registerData == null) {
            LogX.i(TAG, "registerData error", true);
            return;
        }

        int site = registerData.mSiteID;
        LogX.i(TAG, "site is " + site, true);
        ChkPwdComplexityCase.RequestValues requestValues = new ChkPwdComplexityCase.RequestValues(accountPwd, site);
        mUseCaseHandler.execute(new ChkPwdComplexityCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "checkPwdComplexity success", true);
                        // Bundle.getInt yields 0 when the key is absent, so a missing flag reaches
                        // the view as 0.
                        int weakPwdFlag = response.getInt("weakPwdFlag");
                        mCheckPasswordComplexityView.dealCheckPwdComplexityOnSuccess(weakPwdFlag, accountPwd);
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.i(TAG, "checkPwdComplexity error", true);
                        // Only an ErrorStatus parcel with code 70002004 sends the whole bundle to
                        // showRequestFailedDialog; a null bundle, a missing requestError or any
                        // other code calls dealCheckPwdComplexityOnError with no details.
                        if (errResponse != null && errResponse.getParcelable("requestError") != null &&
                                70002004 == ((ErrorStatus) errResponse
                                        .getParcelable("requestError")).getErrorCode()) {
                            LogX.i(TAG, "deal key error", true);
                            mCheckPasswordComplexityView.showRequestFailedDialog(errResponse);
                        } else {
                            mCheckPasswordComplexityView.dealCheckPwdComplexityOnError();
                        }
                    }
                });
    }

    /**
     * The caller supplies the site directly, and registerPassword is forwarded in both request
     * forms.
     */
    public void checkPwdComplexity(final String accountPwd, int site, String accountName, boolean registerPassword) {
        LogX.i(TAG, "site is " + site, true);
        ChkPwdComplexityCase.RequestValues requestValues;
        // The account name is sent only when non-empty; null or "" selects the constructor without
        // it.
        if (!TextUtils.isEmpty(accountName)) {
            requestValues = new ChkPwdComplexityCase.RequestValues(accountPwd, site, accountName, registerPassword);
        } else {
            requestValues = new ChkPwdComplexityCase.RequestValues(accountPwd, site, registerPassword);
        }

        mUseCaseHandler.execute(new ChkPwdComplexityCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "checkPwdComplexity success", true);
                        int weakPwdFlag = response.getInt("weakPwdFlag");
                        mCheckPasswordComplexityView.dealCheckPwdComplexityOnSuccess(weakPwdFlag, accountPwd);
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.i(TAG, "checkPwdComplexity error", true);
                        // Same error split as the other overload.
                        if (errResponse != null && errResponse.getParcelable("requestError") != null &&
                                70002004 == ((ErrorStatus) errResponse
                                        .getParcelable("requestError")).getErrorCode()) {
                            LogX.i(TAG, "deal key error", true);
                            mCheckPasswordComplexityView.showRequestFailedDialog(errResponse);
                        } else {
                            mCheckPasswordComplexityView.dealCheckPwdComplexityOnError();
                        }
                    }
                });
    }
}
