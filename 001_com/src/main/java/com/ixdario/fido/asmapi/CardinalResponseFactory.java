/*
 * Returns one shared empty ValidateResponse when result.a has no elements, and otherwise wraps the
 * result in a new ValidateResponse. The static block builds the shared instance once.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.CardinalValidateReceiver;
import com.solretix.a.ValidateResponse;

public final class CardinalResponseFactory {
    public static ValidateResponse emptyResponse;

    static {
        CardinalResponseFactory.emptyResponse = new ValidateResponse();
        // The CardinalValidateReceiver created here is not kept.
        new CardinalValidateReceiver();
    }

    public static ValidateResponse create(final com.solretix.a.j2 result) {
        if (result.a.size() <= 0) {
            return CardinalResponseFactory.emptyResponse;
        }
        return new ValidateResponse(result);
    }
}
