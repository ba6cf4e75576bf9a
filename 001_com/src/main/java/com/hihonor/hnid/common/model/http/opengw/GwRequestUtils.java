/*
 * Static helpers that turn an open gateway JSON reply into a Bundle of strings and read its error
 * fields with fallbacks. A status-range check decides whether an operation log is written.
 */
package com.hihonor.hnid.common.model.http.opengw;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GwRequestUtils {
    private static final String TAG = "GwRequestUtils";

    /**
     * Returns the "error" field as an int, or defaultCode when the bundle is null, the key is
     * absent, or the value does not parse. For example, "1301" gives 1301 and "null" gives
     * defaultCode.
     */
    public static int getErrorCode(Bundle bundle, int defaultCode) {
        if (bundle == null || !bundle.containsKey("error")) {
            return defaultCode;
        }
        String errorCode = bundle.getString("error");
        try {
            return Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            LogX.e(TAG, "parse opengw errorcode NumberFormatException:" + errorCode, true);
            return defaultCode;
        }
    }

    public static String getErrorDes(Bundle bundle, String defaultDesc) {
        return (bundle == null || !bundle.containsKey("error_description")) ? defaultDesc : bundle.getString("error_description");
    }

    /**
     * Follows the same rules as getErrorCode for "sub_error", with 0 as the fallback.
     */
    public static int getSubErrorCode(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("sub_error")) {
            return 0;
        }
        String subErrorCode = bundle.getString("sub_error");
        try {
            return Integer.parseInt(subErrorCode);
        } catch (NumberFormatException e) {
            LogX.e(TAG, "parse opengw subErrCode NumberFormatException:" + subErrorCode, true);
            return 0;
        }
    }

    /**
     * True for 300–399 and 500–599, so 302 and 503 give true while 200 and 404 give false.
     */
    public static boolean httpCode3XXor5XX(int i) {
        if (i < 300 || i >= 400) {
            return i >= 500 && i < 600;
        }
        return true;
    }

    /**
     * Unlike the getters, this needs a non-null bundle.
     */
    public static boolean isErrorResp(Bundle bundle) {
        return bundle.containsKey("error");
    }

    /**
     * Returns null for an empty or non-JSON-object string. Each top-level value is stored with
     * String.valueOf, so {"error":1301} becomes the string "1301", a JSON null becomes "null", and
     * nested objects or arrays become their JSON text.
     */
    public static Bundle parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            Bundle bundle = new Bundle();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, String.valueOf(jsonObject.get(key)));
            }
            return bundle;
        } catch (JSONException e) {
            LogX.e(TAG, "parse response to json error", true);
            return null;
        }
    }
}
