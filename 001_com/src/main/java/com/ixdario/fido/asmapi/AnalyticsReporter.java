/*
 * Accepts an event id, a name and a parameter map, and does nothing with them.
 */
package com.ixdario.fido.asmapi;

import java.util.Map;

public class AnalyticsReporter {

    public static void reportEvent(String eventId, String eventName, Map<String, Object> eventParams) {
    }
}
