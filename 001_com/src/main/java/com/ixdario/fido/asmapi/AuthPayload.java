/*
 * Exposes an authentication payload's JSON header and body, key id and timestamp.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONObject;

public interface AuthPayload {
    JSONObject getHeader();

    JSONObject getBody();

    String getKeyId();

    long getTimestamp();
}
