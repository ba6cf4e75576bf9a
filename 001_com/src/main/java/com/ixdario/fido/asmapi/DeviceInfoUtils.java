/*
 * Static helpers that read device, OS and locale details from Build, Locale, the telephony service
 * and system properties. getCountryCode chains three sources: the vendor region property first,
 * then the SIM country, then the locale country, and upper-cases the first non-empty one.
 * getLocaleLanguage keeps a volatile cache of a system property value.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsApp;

import java.util.Locale;

public class DeviceInfoUtils {
    /**
     * Filled only when getLocaleLanguage falls through to returning the whole property value; it
     * stays unset while that value contains an underscore followed by more text, because that path
     * returns without caching.
     */
    public static volatile String cachedLocaleSuffix;
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
    public static String getCountryCode(Context context) {
        String localeRegionCode = SystemPropertyUtil.getRegionCode();
        AmLog.verbose("DeviceUtils", "getVendorCountryCode=" + localeRegionCode);
        if (TextUtils.isEmpty(localeRegionCode)) {
            localeRegionCode = getSimCountryCode(context);
            AmLog.verbose("DeviceUtils", "getSimCountryIso=" + localeRegionCode);
        }

        if (TextUtils.isEmpty(localeRegionCode)) {
            localeRegionCode = getLocaleCountry();
            AmLog.verbose("DeviceUtils", "getLocaleCountryCode=" + localeRegionCode);
        }

        // Locale.ENGLISH keeps upper-casing independent of the device's default locale rules; a
        // null or empty result is returned unchanged.
        if (!TextUtils.isEmpty(localeRegionCode)) {
            localeRegionCode = localeRegionCode.toUpperCase(Locale.ENGLISH);
        }

        return localeRegionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getGrsCountryCode(Context context) {
        return GrsApp.getInstance().getIssueCountryCode(context);
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getSimCountryCode(Context context) {
        String simCountryIso = "";

        // Any Throwable here, including a NullPointerException when the telephony service is
        // unavailable, is logged, and the empty default is returned.
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            simCountryIso = tm.getSimCountryIso();
        } catch (Throwable e) {
            AmLog.errorWithThrowable("DeviceUtils", "get country iso error", e);
        }

        return simCountryIso;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLocaleRegion() {
        return SystemPropertyUtil.getVendorRegion();
    }

    public static String getLocaleCountry() {
        // From API 28 the default Locale supplies the country; on older versions a system property
        // is read instead.
        return Build.VERSION.SDK_INT >= 28 ? Locale.getDefault().getCountry() : SystemPropertyUtil.getLocaleRegion();
    }

    public static String getLocaleLanguage() {
        if (!TextUtils.isEmpty(cachedLocaleSuffix)) {
            return cachedLocaleSuffix;
        } else {
            String localeSuffix = SystemPropertyUtil.getBuildVersionMagic();
            // For a value like "a_b" the text after the first underscore, "b", is returned on
            // every call without caching; a value with no underscore, or one like "a_" whose split
            // leaves one part, is cached and returned whole.
            if (localeSuffix != null && localeSuffix.contains("_")) {
                String[] parts = localeSuffix.split("_");
                if (parts.length > 1) {
                    return parts[1];
                }
            }

            cachedLocaleSuffix = localeSuffix;
            return localeSuffix;
        }
    }
}
