/*
 * Extends the account-steps view with a single verification-result callback.
 */
package com.ixdario.fido.asmapi;

public interface CallbackListener extends AccountStepsView {
    void onStateChanged(boolean isVerificationPass);
}
