// Stand-in for the Cardinal Mobile 3-D Secure SDK's challenge-result callback (the SDK is renamed under
// com.solretix and no registry serves it; the cashier hands it in as a lambda to CardinalManager.startCca).
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateCallback {
    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
