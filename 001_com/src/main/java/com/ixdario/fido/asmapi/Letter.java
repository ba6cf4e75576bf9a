/*
 * Immutable pair of envelope and body strings, with the body parsed on request as a JSON object.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {

    public final String envelope;

    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getEnvelope() {
        return envelope;
    }

    /**
     * Returns null for a null or empty body, and for any body JSONObject cannot parse; the parse
     * failure is logged through DebugLog2 instead of being thrown.
     */
    public JSONObject getBodyJson() {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            DebugLog2.logThrowable(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }
}
