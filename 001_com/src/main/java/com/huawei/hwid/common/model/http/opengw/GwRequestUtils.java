/*
 * Turns a JSON response body into a Bundle of string values and reads the "error", "sub_error" and
 * "error_description" fields with fallbacks. Every value is stored through String.valueOf, so a
 * numeric error such as 1202 is kept as "1202" and parsed back to an int by getErrorCode. Nested
 * objects are kept as their JSON text.
 */
package com.huawei.hwid.common.model.http.opengw;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GwRequestUtils
{
    public static final String TAG = "GwRequestUtils";

    /**
     * Returns null for an empty string or text that is not a JSON object; otherwise each top-level
     * key maps to its value's string form.
     */
    public static Bundle parseResponse(String response)
    {
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                Bundle bundle = new Bundle();
                Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext())
                {
                    key = iterator.next();
                    bundle.putString(key, String.valueOf(jsonObject.get(key)));
                }
                return bundle;
            }
            catch (JSONException e)
            {
                LogX.e(TAG, "parse response to json error", true);
            }
        }
        return null;
    }

    /**
     * True for any bundle with an "error" key, whatever its value.
     */
    public static boolean isErrorResp(Bundle bundle)
    {
        return bundle.containsKey("error");
    }

    /**
     * A null bundle, a missing key or a non-numeric value all yield defaultValue; a null string
     * also lands in the catch, since parseInt rejects null.
     */
    public static int getErrorCode(Bundle bundle, int defaultValue)
    {
        if (bundle != null && bundle.containsKey("error"))
        {
            String code = bundle.getString("error");
            try
            {
                return Integer.parseInt(code);
            }
            catch (NumberFormatException e)
            {
                LogX.e(TAG, "parse opengw errorcode NumberFormatException:" + code, true);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Same parsing as getErrorCode, with 0 as the fixed fallback.
     */
    public static int getSubErrorCode(Bundle bundle)
    {
        if (bundle != null && bundle.containsKey("sub_error"))
        {
            String code = bundle.getString("sub_error");
            try
            {
                return Integer.parseInt(code);
            }
            catch (NumberFormatException e)
            {
                LogX.e(TAG, "parse opengw subErrCode NumberFormatException:" + code, true);
                return 0;
            }
        }
        return 0;
    }

    public static String getErrorDes(Bundle bundle, String defaultValue)
    {
        if (bundle != null && bundle.containsKey("error_description"))
        {
            return bundle.getString("error_description");
        }
        return defaultValue;
    }

    /**
     * Covers 300 to 399 and 500 to 599: 302 and 503 give true, while 200 and 404 give false.
     */
    public static boolean httpCode3XXor5XX(int httpCode)
    {
        if ((httpCode >= 300 && httpCode < 400)
            || (httpCode >= 500 && httpCode < 600))
        {
            return true;
        }
        return false;
    }
}
