/*
 * Event-reporting hooks that take an event id with either a context and value or ordered string
 * params, plus an immediate flag; reportEvent and reportEventParams return without doing anything.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.util.LinkedHashMap;

public class AnalyticsReporter3 {
    public void reportEvent(Context context, String eventId, String value,
                            boolean immediate) {
    }

    public void reportEventParams(String eventId, LinkedHashMap<String, String> params,
                                  boolean immediate) {
    }

    public void reportEventParamsChecked(String eventId, LinkedHashMap<String, String> params, boolean immediate) {
        throw null;
    }
}
