package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * The phone number step of a register (RegisterSetPhoneActivity): the number the user confirms gets
 * the register SMS code (GetPhoneAuthCodeEngine), whose start, success and failure go to the
 * screen as its AuthCodeListener.
 */
public class RegisterSetPhonePresenter extends RegisterStepBase {
    private static final String TAG = "RegisterSetPhonePresenter";

    private final GetPhoneAuthCodeEngine authCodeEngine;

    public RegisterSetPhonePresenter(RegisterPhoneNumberCommonContract registerView, RegisterData registerData,
            UseCaseHandler useCaseHandler, Context context, Activity activity) {
        super(registerView, registerData, useCaseHandler, context, activity);
        authCodeEngine = new GetPhoneAuthCodeEngine(siteId, requestTokenType);
    }

    @Override
    public void requestAuthCode(AuthCodeListener listener) {
        authCodeEngine.setCallback(listener);
    }

    @Override
    public void submitPhoneNumber(String telCode, String fullTelNumber, String telNumber, boolean needSampleCaptcha) {
        LogX.i(TAG, "submitPhoneNumber", true);
        authCodeEngine.requestPhoneAuthCode(telCode, fullTelNumber, telNumber, needSampleCaptcha);
    }

    @Override
    public void resume() {
    }
}
