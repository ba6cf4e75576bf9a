package com.ixdario.fido.asmapi;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * An e-mail register screen as RegisterNavigator reports a register login to it.
 */
public interface RegisterEmailView extends RegisterView {
    /**
     * A register login's outcome for the analytics report (0 on success).
     */
    void startReportAnalytic(String event, int errorCode);

    /**
     * True when the screen handled the error itself.
     */
    boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus);
}
