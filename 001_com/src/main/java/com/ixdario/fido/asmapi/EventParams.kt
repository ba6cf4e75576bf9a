package com.ixdario.fido.asmapi

/**
 * Puts the event's id into its report parameters, under the name the loan pages use ("eventId").
 */
fun LinkedHashMap<String, String>.putEventId(eventId: String) {
    this["eventId"] = eventId
}
