/*
 * Converts strings to numbers and bytes, and maps and Bundles to readable text, returning defaults
 * or empty values instead of throwing. The number parsers give back the caller's default for null,
 * empty or unparseable input. The map and Bundle formatters build a single log-style line.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

/**
 * DataConverterUtils
 */
public class DataConverterUtils {
    private static final String TAG = "DataConverterUtils";

    /**
     * String to double
     *
     * @param input  String
     * @param defaultValue defaultValue
     * @return double
     */
    public static double stringToDouble(String input, double defaultValue) {
        if (TextUtils.isEmpty(input)) {
            return defaultValue;
        }
        // Because the result starts as the default, a failed parse leaves the default in place
        // after the warning is logged.
        double result = defaultValue;
        try {
            // parseDouble ignores surrounding whitespace, so " 1.5 " gives 1.5.
            result = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            LogUtil.warn(TAG, StringBuilderHelper.createStringBuilder("String to Double catch NumberFormatException.")
                    .append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * String to integer
     *
     * @param input  input
     * @param defaultValue defaultValue
     * @return int
     */
    public static int stringToInteger(String input, int defaultValue) {
        if (TextUtils.isEmpty(input)) {
            return defaultValue;
        }
        int result = defaultValue;
        try {
            // parseInt rejects surrounding spaces and values outside the int range, so both " 12"
            // and "2147483648" return the default.
            result = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            LogUtil.warn(TAG, StringBuilderHelper.createStringBuilder("String to Integer catch NumberFormatException.")
                    .append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * map转成String
     *
     * @param map  map
     * @return String
     */
    public static <T> String map2String(Map<String, T> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Map{");
        // Entries follow the map's own iteration order. A map holding a=1 and b=2 gives "Map{ a:1;
        // b:2; }Map", and an empty map gives "Map{ }Map".
        for (Map.Entry<String, T> entry : map.entrySet()) {
            sb.append(" ");
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append(";");
        }
        sb.append(" }Map");
        return sb.toString();
    }

    /**
     * Bundle转换成String
     *
     * @param bundle bundle
     * @return String
     */
    public static String bundle2String(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle{");
        Set<String> sets = bundle.keySet();
        for (String key : sets) {
            sb.append(" ");
            sb.append(key);
            sb.append(":");
            // Each value is printed through its toString, and a null value appears as "null".
            sb.append(bundle.get(key));
            sb.append(";");
        }
        sb.append(" }Bundle");
        return sb.toString();
    }

    /**
     * String转成byte
     *
     * @param input  input
     * @return byte[]
     */
    public static byte[] string2Bytes(String input) {
        // A null input returns an empty array rather than null; any other string is encoded as
        // UTF-8.
        byte[] result = new byte[0];
        if (input == null) {
            return result;
        }
        return input.getBytes(StandardCharsets.UTF_8);
    }
}
