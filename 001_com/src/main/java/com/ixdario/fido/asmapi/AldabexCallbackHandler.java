/*
 * Listens for fraud events and answers each one by calling ErrorReporter.prepare and then
 * ErrorReporter.report, with no values from the event passed to either call.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public final class AldabexCallbackHandler implements FraudEventListener {
    @Override
    public final void onFortedEvent(@NonNull com.aldabex.mobile.fortersdk.as source, @NonNull com.aldabex.mobile.fortersdk.e event) {
        String value = source.e;
        int code = event.a;
        ErrorReporter.prepare();
        ErrorReporter.report();
    }
}
