/*
 * Callbacks for two dialog clicks; the second passes a phone number.
 */
package com.ixdario.fido.asmapi;

public interface VerifyDialogListener {
    void keepVerifyDialogClick();

    void numPortabilityDialogClick(String phoneNumber);
}
