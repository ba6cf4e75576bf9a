package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.Map;

/**
 * The security phone page of the email registration (RegisterSetSecurityPhoneActivity) as
 * RegisterSetSecurityPhonePresenter drives it: the set-later option, the code request and its answers.
 */
public interface SecurityPhoneView extends RegisterPhoneNumberCommonContract {
    void setSetLaterVisibility(int visibility);

    /**
     * The area code typed on the fixed-code (Taiwan) layout is not a supported one.
     */
    void showAreaCodeUnsupported();

    void requestPhoneAuthCodeStart(String phoneNumber);

    /**
     * The code was sent to the number: the code page opens.
     */
    void startPhoneVerifyCode(String telCode, String realPhoneNumber);

    /**
     * The code request failed (bundle with "requestError").
     */
    void handleAuthCodeResult(Bundle bundle, boolean isEmail);

    Map<String, String> getHiAnalyticsMap(int errCode);

    void startReportAnalytic(String funcInfo, int errorCode);

    boolean handleErrorValid(boolean isShowDialog, ErrorStatus errorStatus);

    void showAuthCodeRefuseDialog(Bundle bundle, int errorCode);

    void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode);

    void showBehaviorVarifyFail();

    void showAccountExistErrorDialog(String error);
}
