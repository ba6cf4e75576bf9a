package com.hihonor.hnid.common.util;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Query strings of the requests, to be appended to a path: "?k1=v1&k2=v2" ("" without parameters), names and values
 * URL-encoded (UTF-8); a null value is sent empty.
 */
public final class UrlUtil {
    private static final String TAG = "UrlUtil";

    private UrlUtil() {
    }

    public static String buildQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            builder.append(builder.length() == 0 ? '?' : '&');
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "encode UnsupportedEncodingException", true);
            return "";
        }
    }
}
