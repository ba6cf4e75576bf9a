package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * The presenter of the login-or-register-by-SMS screen: the activity results of LoginCallback, and
 * the screen's own steps (the history number, the logout notice, the registration).
 */
public interface RegisterPresenter extends LoginCallback {
    /**
     * Splits a number into dialling code and local part; the tel code and ISO code, when given, pick
     * the countries.
     */
    void updatePhoneNumber(String phoneNumber, String telCode, String isoCode);

    void sendSmsCode(Context context);

    void registerAccount(RegisterData registerData, Bundle bundle, int homeZone, String deviceType, String deviceId,
        boolean isPhoneToAccount);

    void setLoginFromFinger(boolean loginFromFinger);

    int checkPhoneNumberValid(String phoneNumber);
}
