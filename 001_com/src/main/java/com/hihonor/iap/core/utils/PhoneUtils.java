/*
 * Wraps TelephonyManager lookups and small string helpers. The telephony calls catch every
 * exception, log its message and return null or "", so callers must expect those values rather
 * than exceptions.
 */
package com.hihonor.iap.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 手机公用类
 *
 */
public final class PhoneUtils {
    private static final String TAG = "PhoneUtils";

    private PhoneUtils() {
    }

    /**
     * IMSI获取
     *
     * @param context
     * @return String
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getIMSI(Context context) {
        // A null context makes getTelephonyManager return null; the resulting NullPointerException
        // is caught and null is returned.
        try {
            TelephonyManager tele = getTelephonyManager(context);
            return tele.getSubscriberId();
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 获取国家(SimCountry & NetWokCountry)
     *
     * @param context
     * @return return null if fail,otherwise "ISO 3166-1 Alpha-2 country code equivalent"
     */
    @SuppressWarnings({"null", "deprecation"})
    @Nullable
    public static String getSimCountry(Context context) {
        try {
            TelephonyManager tele = getTelephonyManager(context);
            String simCountryIso = tele.getSimCountryIso();
            String networkCountryIso = tele.getNetworkCountryIso();

            // The SIM country is preferred over the network country, and each is trimmed before
            // being returned. If both are null or blank, or the lookup throws, the result is null.
            if ((simCountryIso != null) && (simCountryIso.trim().length() != 0)) {
                simCountryIso = simCountryIso.trim();
                return simCountryIso;
            }

            if ((networkCountryIso != null) && (networkCountryIso.trim().length() != 0)) {
                networkCountryIso = networkCountryIso.trim();
                return networkCountryIso;
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * @param context
     * @return return "" if fail, otherwise the SIM Country equivalent
     */
    public static String getSimCountryIso(Context context) {
        try {
            TelephonyManager tele = getTelephonyManager(context);
            // Returns the raw, untrimmed value, and "" only when an exception is caught.
            return tele.getSimCountryIso();
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * @param context
     * @param serviceClass
     * @return serviceClass
     */
    public static <T> T getSystemService(Context context, String serviceClass) {
        // The cast is unchecked because of generic erasure, so a wrong T fails with
        // ClassCastException at the caller's assignment, not inside this try block.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(serviceClass)) {
            return null;
        }
        try {
            return (T) context.getSystemService(serviceClass);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, e.getMessage());
            return null;
        }
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    public static String handSensitiveData(String src) {
        String result = src;
        byte unit = 10;
        if (!TextUtils.isEmpty(src)) {
            // Length decides how much is kept: over 50 keeps 20 characters each side, over 30
            // keeps 10, and over 10 keeps 3, masking each middle character. For example,
            // "abcdefghijkl" (12 characters) becomes "abc******jkl".
            if (src.length() > unit * 5) {
                result = src.replaceAll("(?<=.{20}).(?=.{20})", "*");
            } else if (src.length() > unit * 3) {
                result = src.replaceAll("(?<=.{10}).(?=.{10})", "*");
            } else if (src.length() > unit) {
                result = src.replaceAll("(?<=.{3}).(?=.{3})", "*");
            } else if (src.length() == 2) {
                result = src.substring(0, src.length() - 1) + "*";
            } else if (src.length() == 1) {
                result = "*";
            } else {
                // Lengths 3 to 10 keep the first and last character with exactly five stars
                // between them, so "abcde" becomes "a*****e". Null or empty input is returned
                // unchanged.
                result = src.replaceAll("(.).+(.)", "$1*****$2");
            }
        }
        return result;
    }

    public static boolean isNumeric(String text) {
        // An empty string returns true because the loop never runs. Character.isDigit also accepts
        // non-ASCII Unicode digits.
        if (text == null) {
            return false;
        }

        final int strLength = text.length();
        for (int i = 0; i < strLength; ++i) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
