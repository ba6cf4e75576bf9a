package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App information.
 */
public class JsonAppInfo extends AppInfoBase {

    /**
     * Generate.
     *
     * @param str JSON text
     * @return parsed app information
     * @throws JSONException if the text is not a JSON object
     */
    public static JsonAppInfo fromJson(String str) throws JSONException {
        JSONObject jsonObject = new JSONObject(str);
        JsonAppInfo appInfo = new JsonAppInfo();
        appInfo.fillFromJson(jsonObject);
        return appInfo;
    }

    /**
     * A missing appId, packageName or subAppId becomes null, and a missing or non-numeric
     * hmsSdkVersion becomes 0. Fields are overwritten in place, and this instance is returned for
     * chaining.
     */
    public JsonAppInfo fillFromJson(JSONObject jsonObject) {
        appId = jsonObject.optString("appId", null);
        packageName = jsonObject.optString("packageName", null);
        hmsSdkVersion = jsonObject.optLong("hmsSdkVersion");
        subAppId = jsonObject.optString("subAppId", null);
        return this;
    }
}
