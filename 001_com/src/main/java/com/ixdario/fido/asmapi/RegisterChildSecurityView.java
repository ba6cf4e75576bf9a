package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * The child account's security phone screen, as RegisterChildSecurityPresenter drives it: the
 * country, the phone's verification code, the registration and the child mode that follows it.
 */
public interface RegisterChildSecurityView extends RegisterView {
    void startSelectCountryActivity(Intent intentCountry, int requestCode);

    void updateCountryName(String countryNameAndCode);

    void requestPhoneAuthCodeStart(String phoneNumber);

    /**
     * The code was sent to countryCode followed by phoneNumber.
     */
    void dealGetAuthCodeSuccess(String countryCode, String phoneNumber);

    void handleRequestPhoneAuthCodeCallBack(Bundle bundle, String countryCode, String phoneNumber, boolean isAgain);

    void registerCallBackSuccess(Bundle bundle);

    void registerCallBackError(Bundle bundle);

    void startOpenChildMode(HnAccount account, String guardianAccount);

    /**
     * No child mode to open: the registration ends here.
     */
    void emailRegisterFinish();
}
