package com.ixdario.fido.asmapi;

/**
 * The account-steps screen that offers the user's activated email for the step (CheckAccountActivity).
 */
public interface CheckAccountStepsView extends AccountStepsView {
    void reportEvent(String eventName);
}
