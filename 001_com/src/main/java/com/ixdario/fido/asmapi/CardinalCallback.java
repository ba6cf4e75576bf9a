/*
 * Listener contract: a no-argument notification plus handlers for an error, a validation response
 * with a string, and success and failure results.
 */
package com.ixdario.fido.asmapi;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalCallback {
    void Cardinal();

    void onError(CardinalError error);

    void onValidated(ValidateResponse validateResponse, String str);

    void onSuccess(CardinalResult result);

    void onFailure(CardinalResult result);
}
