/*
 * Reads Android system properties by reflection on android.os.SystemProperties and derives region,
 * vendor and build values from them. Most getters go through getWithFallback. It checks a static
 * cache, reads the primary key, tries a fallback key when the result is empty, and caches whatever
 * it gets. getRaw and getLocaleRegion read without the cache.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class SystemPropertyUtil {

    /**
     * Keyed by the primary property only. Empty values are stored but never served, so an empty
     * property is read again on each call. It is a plain HashMap with no locking.
     */
    public static final HashMap<String, String> cache = new HashMap<>();

    public static String getCountry() {
        return getFirst("msc.sys.country", "ro.hw.country");
    }

    public static String get2(String property) {
        return getWithFallback(property, null, "");
    }

    public static String getRaw(String property, String defaultValue) {
        String result = null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by name. Any failure
            // is logged and yields null rather than the default.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            get.setAccessible(true);
            result = (String) get.invoke(null, property, defaultValue);
        } catch (Throwable exception) {
            AmLog.errorWithThrowable("SystemPropertiesUtils", "SystemProperties get() error",
                    exception);
        }
        AmLog.verbose("SystemPropertiesUtils", "result=" + result);
        return result;
    }

    public static String getWithFallback(String key, String fallbackKey, String defaultValue) {
        String value = cache.get(key);
        // A cached null or empty value counts as a miss.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = getRaw(key, defaultValue);
        // The fallback is read only when the primary gives null or empty and a fallback key
        // exists. For example, getCountry tries msc.sys.country, then ro.hw.country.
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(fallbackKey)) {
            value = getRaw(fallbackKey, defaultValue);
        }
        AmLog.verbose("SystemPropertiesUtils", key + "," + fallbackKey + "," + value);
        // Stored under the primary key, even when the result is empty.
        cache.put(key, value);
        return value;
    }

    public static String getOptConfig() {
        return getFirst("ro.config.hw_optb", "msc.config.optb");
    }

    public static String getFirst(String key, String fallbackKey) {
        return getWithFallback(key, fallbackKey, "");
    }

    public static String getRegionCode() {
        String country = getCountry();
        // "eu" and "la" are blanked and "uk" becomes "gb", case-insensitively; for example, "UK"
        // gives "gb".
        if ("eu".equalsIgnoreCase(country) || "la".equalsIgnoreCase(country)) {
            country = "";
        } else if ("uk".equalsIgnoreCase(country)) {
            country = "gb";
        }
        // Any value that is not exactly two characters is dropped; for example, "chn" gives "".
        if (TextUtils.isEmpty(country) || country.length() != 2) {
            country = "";
        }
        return country;
    }

    public static String getBuildCharacteristics() {
        return get2("ro.build.characteristics");
    }

    public static String getBuildVersionMagic() {
        return get2("ro.build.version.magic");
    }

    public static String getLocaleRegion() {
        // Read directly with getRaw, so these lookups bypass the cache.
        String locale = getRaw("ro.product.locale.region", "");
        if (TextUtils.isEmpty(locale)) {
            String fullLocale = getRaw("ro.product.locale", "");
            if (!TextUtils.isEmpty(fullLocale)) {
                // Takes the part after the last hyphen; for example, "en-US" gives "US". A locale
                // without a hyphen leaves the result empty.
                int index = fullLocale.lastIndexOf("-");
                if (index != -1) {
                    locale = fullLocale.substring(index + 1);
                }
            }
        }
        return locale;
    }

    public static String getOemName() {
        return get2("msc.sys.oemName");
    }

    public static String getDisplayId() {
        return get2("ro.build.display.id");
    }

    public static String getPhysicalVersion() {
        return get2("ro.build.ver.physical");
    }

    public static String getUserType() {
        return get2("ro.logsystem.usertype");
    }

    public static String getVendor() {
        return getFirst("msc.sys.vendor", "ro.hw.vendor");
    }

    public static String getVendorRegion() {
        // Joins vendor and country with an underscore; for example, "abc" and "cn" give "abc_cn".
        // Either part may be empty.
        return getVendor() + "_" + getCountry();
    }
}
