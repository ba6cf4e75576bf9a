/*
 * Builds the "sdkConfig"/"obtain" request on BaseCashierConfig, marked secure and at version
 * 5.0.0. Before delegating to the base builder, buildRequest merges ConfigUtil2's parameters for
 * the given authkey into the data map.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigRequest extends BaseCashierConfig {
    @Override
    public String buildRequest(RequestParams authkey, HashMap<String, String> headers, HashMap<String, String> data) throws JSONException {
        // A null map is replaced, so callers may pass null data.
        if (data == null) {
            data = new HashMap<>();
        }
        // putAll overwrites caller entries that use the same keys with the config values.
        data.putAll(ConfigUtil2.getConfigParams(authkey));
        DebugLog.logWarn("mspl", "cf " + data);
        return super.buildRequest(authkey, headers, data);
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public JSONObject getRequestBody() throws JSONException {
        return BaseCashierConfig.createRequestJson("sdkConfig", "obtain");
    }
}
