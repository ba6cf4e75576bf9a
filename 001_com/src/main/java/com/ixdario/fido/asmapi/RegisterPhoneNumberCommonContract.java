package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * The phone number page of the register and security-phone flows (RegisterPhoneNumberCommonActivity), as
 * its presenter and RegisterPresenterHelper drive it.
 */
public interface RegisterPhoneNumberCommonContract extends RegisterView {
    void setPhoneNumberEditEnabled(boolean enabled);

    void setSelectLayoutVisibility(int visibility);

    void onAreaCodeUnsupported();

    void cancelTimeAndResetView();

    void onPhoneNumberInvalid();

    void setPhoneNum(String phoneNum);

    void setCountryIsoCode(String isoCode);

    String getPhoneNumber(int simSlot);

    /**
     * The chosen country's name and code.
     */
    void showCountryCode(String countryNameAndCode);

    /**
     * The code request needs the picture code first: the screen opens it.
     */
    void startFigureVerifyCodeView(Intent intent);

    /**
     * The slide captcha passed: the code is requested (after the behaviour check).
     */
    void verifyAndRequestAuthCode(boolean isAuthCode);

    /**
     * A register login's outcome for the analytics report (0 on success).
     */
    void startReportAnalytic(String event, int errorCode);

    /**
     * True when the screen handled the error itself.
     */
    boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus);
}
