// Stand-in for a helper of the Forter fraud-prevention SDK (vendored into com.ixdario.fido.asmapi; no registry serves
// it): how one collected field is written into the result. A field read per security level goes into an object of
// that key by level ({"a": {"L1": "x", "L3": "y"}}), as DrmInfoCollector.dropRedundantValues reads it back.
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollectedFieldUtils {
    private CollectedFieldUtils() {
    }

    /** The per-field policy comes with the SDK's server configuration, never loaded here: a listed field is taken. */
    public static boolean isFieldEnabled(JSONObject field) {
        return field != null;
    }

    public static void putFieldValue(String name, Object value, String type, String securityLevel, JSONObject field,
            JSONObject dest) {
        String key = field.optString("key", name);
        try {
            if (TextUtils.isEmpty(securityLevel)) {
                dest.put(key, value);
                return;
            }
            JSONObject levels = dest.optJSONObject(key);
            if (levels == null) {
                levels = new JSONObject();
            }
            levels.put(securityLevel, value);
            dest.put(key, levels);
        } catch (JSONException ignore) {
            // The field is left out.
        }
    }
}
