// Stand-in for the Cardinal Mobile 3-D Secure SDK's session-setup callback (the SDK is renamed under com.solretix
// and no registry serves it; the cashier names it only under this made-up package).
package com.ixdario.fido.asmapi;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalSetupCallback {
    /**
     * The device data collection finished: the consumer session id for the payment request.
     */
    void onSetupCompleted(String consumerSessionId);

    /**
     * The setup ended without a session.
     */
    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
