// Stand-in for a helper of the Forter fraud-prevention SDK (vendored into com.ixdario.fido.asmapi; no registry serves
// it): an object-valued entry of the configuration's key / value pairs. It sits in 001_com, beside StringPair3.
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigEntries {
    private ConfigEntries() {
    }

    /** The value of that key read as a JSON object; null when absent or not an object. */
    public static JSONObject findObject(StringPair3[] pairs, String key) {
        StringPair3 pair = StringUtils4.findParam(pairs, key);
        if (pair == null || TextUtils.isEmpty(pair.second)) {
            return null;
        }
        try {
            return new JSONObject(pair.second);
        } catch (Exception e) {
            return null;
        }
    }
}
