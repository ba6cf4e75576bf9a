/*
 * Interceptor that passes the event's e field and, for events of type g, their g field to
 * ArrayUtils.inspect, calls ErrorReporter.report after them, and returns null for every event.
 */
package com.ixdario.fido.asmapi;

import com.aldabex.mobile.fortersdk.as;
import com.aldabex.mobile.fortersdk.g;

/**
 * Inspects an event and its debug data; always returns null.
 */
public final class AldabexEventProcessor implements RequestInterceptor2 {

    @Override
    public final as process(as event) {
        String debugString = event.e;
        String.valueOf(event.c);
        ArrayUtils.inspect(debugString);
        ErrorReporter.report();
        ErrorReporter.report();
        if (event instanceof g) {
            ArrayUtils.inspect(((g) event).g);
            ErrorReporter.report();
        }

        return null;
    }
}
