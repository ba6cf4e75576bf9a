package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * What GetPhoneAuthCodeEngine tells the screen that asked for a phone verification code.
 */
public interface AuthCodeListener extends BaseView {
    /**
     * phoneNumber is the country code followed by the number.
     */
    void requestPhoneAuthCodeStart(String phoneNumber);

    void requestPhoneAuthCodeSuccess(String countryCode, String phoneNumber);

    void getAuthCodeError(Bundle bundle);

    void requestPhoneAuthCodeFailed(Bundle bundle, String countryCode, String phoneNumber, boolean isAgain);
}
