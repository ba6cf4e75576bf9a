/*
 * Requests a verification code for a phone number through RegisterGetAuthCodeUseCase and reports
 * progress to a GetPhoneAuthCodeView. The site ID and token type are fixed at construction; each
 * call shows a progress dialog, and when a view is set each callback dismisses it before passing
 * the result on.
 */
package com.huawei.hwid20.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.RegisterGetAuthCodeUseCase;

public class GetPhoneAuthCodeEngine implements IEngine {
    private static final String TAG = "GetPhoneAuthCodeEngine";

    private GetPhoneAuthCodeView mGetPhoneAuthCodeView;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    private int mSiteId;

    private String mRequestTokenType;

    public GetPhoneAuthCodeEngine(int siteId, String requestTokenType) {
        mSiteId = siteId;
        mRequestTokenType = requestTokenType;
    }

    public void setPhoneAuthCodeView(GetPhoneAuthCodeView getPhoneAuthCodeView) {
        mGetPhoneAuthCodeView = getPhoneAuthCodeView;
    }

    @Override
    public void destroy() {
    }

    /**
     * phoneNumber and localPhoneNumber are both prefixed with countryCode; isAgain is not sent and
     * only reaches the error callback.
     */
    public void getPhoneAuthCode(final String countryCode, final String phoneNumber,
                                 String localPhoneNumber, final boolean isAgain) {
        LogX.i(TAG, "getPhoneAuthCode", true);
        if (null != mGetPhoneAuthCodeView) {
            mGetPhoneAuthCodeView.showProgressDialog();
            mGetPhoneAuthCodeView.requestPhoneAuthCodeStart(countryCode + phoneNumber);
        }
        // An empty or null local number is sent as ""; otherwise countryCode "0049" with local
        // number "1512345" becomes "00491512345".
        String finalLocalPhoneNumber = "";
        if (!TextUtils.isEmpty(localPhoneNumber)) {
            finalLocalPhoneNumber = countryCode + localPhoneNumber;
        }
        RegisterGetAuthCodeUseCase.RequestValues requestValues = new RegisterGetAuthCodeUseCase
                .RequestValues(countryCode + phoneNumber, finalLocalPhoneNumber, mSiteId,
                mRequestTokenType, true, "2", "3");
        mUseCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                // If no view is set when the reply arrives, the result is dropped.
                if (null != mGetPhoneAuthCodeView) {
                    mGetPhoneAuthCodeView.dismissProgressDialog();
                    mGetPhoneAuthCodeView.dealGetAuthCodeSuccess(countryCode, phoneNumber);
                }
            }

            @Override
            public void onError(final Bundle errResponse) {
                LogX.i(TAG, "getPhoneAuthCode onError isAgain: " + isAgain, true);
                if (null != mGetPhoneAuthCodeView) {
                    // The dialog is dismissed before the two error hooks, which run in this order:
                    // getAuthCodeError with the bundle, then dealGetAuthCodeError with the number
                    // parts and isAgain.
                    mGetPhoneAuthCodeView.dismissProgressDialog();
                    mGetPhoneAuthCodeView.getAuthCodeError(errResponse);
                    mGetPhoneAuthCodeView.dealGetAuthCodeError(errResponse, countryCode, phoneNumber, isAgain);
                }
            }
        });
    }
}
