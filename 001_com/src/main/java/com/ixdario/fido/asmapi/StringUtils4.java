// Stand-in for a helper of the Forter fraud-prevention SDK (vendored into com.ixdario.fido.asmapi; no registry serves
// it): the configuration's key / value pairs (StringPair3) read back. It sits in 001_com, beside StringPair3.
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StringUtils4 {
    private StringUtils4() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** A configuration flag: "true" in any case. */
    public static boolean isTrue(String text) {
        return Boolean.parseBoolean(text);
    }

    /** Each key of the object with its value as text. */
    public static StringPair3[] parseStringPairs(JSONObject object) {
        List<StringPair3> pairs = new ArrayList<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            pairs.add(new StringPair3(key, object.optString(key)));
        }
        return pairs.toArray(new StringPair3[0]);
    }

    /** The first pair of that key, or null. */
    public static StringPair3 findParam(StringPair3[] pairs, String key) {
        if (pairs == null) {
            return null;
        }
        for (StringPair3 pair : pairs) {
            if (pair != null && key.equals(pair.first)) {
                return pair;
            }
        }
        return null;
    }

    /** The value of that key read as a JSON array; null when absent or not an array. */
    public static JSONArray getJsonArray(StringPair3[] pairs, String key) {
        StringPair3 pair = findParam(pairs, key);
        if (pair == null || TextUtils.isEmpty(pair.second)) {
            return null;
        }
        try {
            return new JSONArray(pair.second);
        } catch (Exception e) {
            return null;
        }
    }
}
