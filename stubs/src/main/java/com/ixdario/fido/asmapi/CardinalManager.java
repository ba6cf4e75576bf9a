// Stand-in for the Cardinal Mobile 3-D Secure SDK's entry point (the SDK is renamed under com.solretix and no
// registry serves it; the cashier names it only under this made-up package). A payment SDK is not rebuilt: no
// device data is collected and no challenge is shown. Each session setup and each challenge ends at once as an
// error (the 3-D Secure service is unavailable), so the cashier's 3-D Secure payments fail; none passes.
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public class CardinalManager {
    private static final String UNAVAILABLE = "3-D Secure service unavailable";

    private static final CardinalManager INSTANCE = new CardinalManager();

    public static CardinalManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to prepare: no SDK service runs here.
     */
    public void init(Context context, EnvironmentHolder environment) {
    }

    /**
     * Answers on the caller's thread: no session (onValidated with ERROR).
     */
    public void setupSession(String serverJwt, CardinalSetupCallback callback) {
        callback.onValidated(new ValidateResponse(CardinalActionCode.ERROR, 0, UNAVAILABLE), null);
    }

    /**
     * Answers on the caller's thread: the challenge is not shown (ERROR).
     */
    public void startCca(String transactionId, String payload, Activity activity, CardinalValidateCallback callback) {
        callback.onValidated(activity, new ValidateResponse(CardinalActionCode.ERROR, 0, UNAVAILABLE), null);
    }
}
