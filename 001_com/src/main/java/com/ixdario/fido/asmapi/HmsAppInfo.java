/*
 * Reads app identity fields from JSON into the fields inherited from BaseAppInfo. fromJsonString
 * parses the text, and a malformed string throws JSONException before any field is set.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public class HmsAppInfo extends BaseAppInfo {

    public static HmsAppInfo fromJsonString(String json) throws JSONException {
        return new HmsAppInfo().parseFromJson(new JSONObject(json));
    }

    public HmsAppInfo parseFromJson(JSONObject object) {
        // A missing string key leaves its field null; a missing hmsSdkVersion gives 0, the optLong
        // default.
        appId = object.optString("appId", (String)null);
        packageName = object.optString("packageName", (String)null);
        hmsSdkVersion = object.optLong("hmsSdkVersion");
        subAppId = object.optString("subAppId", (String)null);
        return this;
    }
}
