package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * The security phone page's presenter: the phone number page's country, SIM number and captcha handling, with
 * the code request of the number the user confirms (getPhoneAuthCode), the area-code check of the fixed-code
 * layout (checkTelCode) and the registration without a security phone (onSetLaterClicked).
 */
public abstract class BaseSecurityPhonePresenter extends RegisterPhoneNumberCommonPresenter {
    private static final String TAG = "BaseSecurityPhonePresenter";

    public SecurityPhoneView baseView;

    public BaseSecurityPhonePresenter(SecurityPhoneView view, RegisterData registerData, UseCaseHandler useCaseHandler,
            Base20Activity activity, Activity related3rdActivity) {
        super(view, registerData, useCaseHandler, activity, related3rdActivity);
        this.baseView = view;
    }

    public abstract void onSetLaterClicked();

    public abstract boolean checkTelCode(String telCode);

    public abstract void getPhoneAuthCode(String countryCode, String phoneNum, String serviceTokenType,
            boolean isRetry);

    /**
     * The number the user confirmed (country code "00xx" and the number without it) gets its code.
     */
    @Override
    public void submitPhoneNumber(String telCode, String fullTelNumber, String telNumber, boolean needSampleCaptcha) {
        getPhoneAuthCode(telCode, telNumber, null, needSampleCaptcha);
    }

    /**
     * The account has a security phone and email already: the server's reason is shown.
     */
    public void handleAccountAlreadyBound(String reason, String accountName) {
        LogX.i(TAG, "handleAccountAlreadyBound", true);
        baseView.dismissProgressDialog();
        baseView.showAccountExistErrorDialog(reason);
    }
}
