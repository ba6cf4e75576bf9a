package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Bundle formatter class
 */
public final class BundleFormatter {
    /**
     * Lists the keys of the bundle's String values with the length of each value, not the value itself.
     */
    public static String toDebugString(Bundle origin) {
        StringBuilder sb = new StringBuilder();
        // A null or empty bundle gives "", not "bundle_data{};".
        if (origin != null && !origin.isEmpty()) {
            sb.append("bundle_data{");
            for (String key : origin.keySet()) {
                Object value = origin.get(key);
                // Non-String values are skipped; e.g. id="abc" gives "bundle_data{id:3,};".
                if (value instanceof String) {
                    sb.append(key + ":" + ((String) value).length() + ",");
                }
            }
            sb.append("};");
        }
        return sb.toString();
    }
}
