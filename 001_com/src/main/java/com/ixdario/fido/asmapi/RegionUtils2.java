/*
 * Resolves a region code from system properties, falling back to the default locale's country, and
 * compares it with "CN" ignoring case.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.secure.android.common.util.SafeString;

import java.util.Locale;

@Deprecated
public abstract class RegionUtils2 {
    /**
     * Returns the default locale's country, or "" when there is no locale or no country.
     */
    public static String getLocaleCountry() {
        String result = "";
        Locale locale = Locale.getDefault();
        if (locale != null) {
            String country = locale.getCountry();
            if (country == null) {
                return result;
            }
            result = country;
        }
        return result;
    }

    @Deprecated
    public static boolean isChina() {
        return "CN".equalsIgnoreCase(getRegion());
    }

    /**
     * Tries ro.product.locale.region first, then the text after the last '-' in ro.product.locale
     * (e.g. "zh-Hans-CN" gives "CN"), then the locale country, and returns "" if all of them are
     * empty.
     */
    @Deprecated
    public static String getRegion() {
        String defaultRegion = "";
        String regionProperty = SystemPropertyReader.getStringProperty("ro.product.locale.region", defaultRegion);
        if (!TextUtils.isEmpty(regionProperty)) {
            return regionProperty;
        }
        String localeProperty = SystemPropertyReader.getStringProperty("ro.product.locale", defaultRegion);
        if (!TextUtils.isEmpty(localeProperty)) {
            int lastIndexOf = localeProperty.lastIndexOf("-");
            if (lastIndexOf != -1) {
                return SafeString.substring(localeProperty, lastIndexOf + 1);
            }
        }
        String localeCountry = getLocaleCountry();
        if (!TextUtils.isEmpty(localeCountry)) {
            return localeCountry;
        }
        return defaultRegion;
    }
}
