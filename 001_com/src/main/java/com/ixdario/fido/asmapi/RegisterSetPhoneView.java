package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The phone number step of a register (RegisterSetPhoneActivity) beyond the common phone number
 * page.
 */
public interface RegisterSetPhoneView extends RegisterPhoneNumberCommonContract {
    void updatePhoneNumber(String phone);

    void showPhoneTitle();

    /**
     * The number the user confirmed: its tel code and local number.
     */
    void onPhoneNumberConfirmed(String phone, String dialCode);

    void showBehaviorVarifyFail();

    void showAuthCodeRefuseDialog(Bundle data, int errCode);

    void showAuthCodeRefuseChangeDlg(Bundle data, int errCode);
}
