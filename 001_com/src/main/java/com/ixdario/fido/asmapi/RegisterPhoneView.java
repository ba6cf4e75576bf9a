package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The phone registration screen (RegisterPhoneActivity on RegisterBaseActivity), as
 * RegisterPhonePresenter drives it: the country, the number, the captcha before a code is sent.
 */
public interface RegisterPhoneView extends RegisterView {
    void showCountryCode(String countryNameWithTelCode);

    void updatePhoneNumber(String phoneNumber);

    /**
     * The country's dial code has no site: the number can't be registered.
     */
    void setAreaNumError();

    /**
     * The hint of a third-party account's registration.
     */
    void showTitleChildView();

    void cancelTimeAndResetView();

    void onCaptchaRequestSuccess(Bundle bundle, boolean isSendCall);

    /**
     * The captcha's check; "successFlag" "1" when it passed.
     */
    void onGeetestVerifyResult(Bundle bundle);
}
