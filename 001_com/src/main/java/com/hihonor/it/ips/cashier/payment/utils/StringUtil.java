/*
 * Gathers locale-aware text helpers for the cashier: case conversion, batch emptiness checks,
 * countdown, price and plural formatting, and a rate label. upperCase and getPlural read the
 * language from the Context configuration, while getRealRateShow uses the default locale.
 */
package com.hihonor.it.ips.cashier.payment.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * String check tool class
 *
 */
public class StringUtil {
    /**
     * upper uppercase
     *
     * @param content
     * @return
     */
    public static String upperCase(Context context, String content) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Only English is uppercased, and Locale.ENGLISH keeps the result independent of the
        // device's case rules; other languages return content unchanged.
        if (TextUtils.equals(language, "en")) {
            return content.toUpperCase(Locale.ENGLISH);
        }
        return content;
    }

    /**
     * Batch check whether it is empty
     *
     * @param strs the str
     * @return true or false
     */
    public static boolean areNotEmpty(
        String... strs
    ) {
        // No arguments or a null array count as failure, so the result is true only when at least
        // one string is given and none is null or empty.
        if (strs == null || strs.length == 0) {
            return false;
        }
        boolean result = true;
        for (String value : strs) {
            // The non-short-circuit and checks every element even after one fails; for example,
            // ("a", "") gives false.
            result &= !TextUtils.isEmpty(value);
        }
        return result;
    }

    @SuppressLint("StringFormatMatches")
    public static String formatTime(Context context, long time) {
        // Splits milliseconds into days, hours, minutes and whole seconds, dropping leftover
        // milliseconds. Example: 90061000 gives 1 day, 1 hour, 1 minute and 1 second; 3661000
        // gives 0 days and takes the no-day format.
        long day = time / (24 * 60 * 60 * 1000);
        time = time - day * (24 * 60 * 60 * 1000);
        long hour = time / (60 * 60 * 1000);
        time = time - hour * (60 * 60 * 1000);
        long minute = time / (60 * 1000);
        long second = (time - minute * (60 * 1000)) / 1000;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            String dayD = context.getResources().getString(R.string.ips_global_count_down_tip);
            dayD = String.format(Locale.ROOT, dayD, day, hour, minute, second);
            sb.append(dayD);
        } else {
            String dayD = context.getResources().
                    getString(R.string.ips_global_count_down_tip_no_day);
            dayD = String.format(Locale.ROOT, dayD, hour, minute, second);
            sb.append(dayD);
        }
        return sb.toString();
    }

    public static boolean isArSar(String lang, String countryCode) {
        return TextUtils.equals(lang, "ar") && TextUtils.equals(countryCode, "SAR");
    }

    /**
     * format number
     *
     * @param value
     * @return
     */
    public static String getArSarPrice(BigDecimal value) {
        // US symbols force a comma grouping separator and a dot decimal point whatever the device
        // locale; the pattern keeps two decimals, so 1234.5 becomes 1,234.50.
        DecimalFormat decimalFormat = new DecimalFormat(",###,###,###.00",
                new DecimalFormatSymbols(Locale.US));
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(value);
    }

    /**
     * get plural
     *
     * @param context
     * @param period
     * @return
     */
    public static String getPlural(Context context, int period) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // For Filipino the quantity passed to getQuantityString is fixed at 1 or 24 rather than
        // period, so the plural form is picked by those values while period still fills the
        // placeholder.
        if (TextUtils.equals(language, "fil")) {
            if (period == 1) { // 1个月
                return String.format(Locale.ROOT, context.getResources()
                                .getQuantityString(R.plurals.ips_global_month, 1, period));
            } else {
                return String.format(Locale.ROOT, context.getResources()
                                .getQuantityString(R.plurals.ips_global_month, 24, period));
            }
        } else {
            return String.format(Locale.ROOT, context.getResources()
                    .getQuantityString(R.plurals.ips_global_month, period, period));
        }
    }

    /**
     * get rate desc
     *
     * @param currentInterestRate
     * @return
     */
    public static String getRealRateShow(String currentInterestRate) {
        String language = Locale.getDefault().getLanguage();
        String rateShow;
        // Only French with exactly 0% is replaced; any other rate string, including null, is
        // returned as given.
        if ("fr".equals(language) && "0%".equals(currentInterestRate)) {
            rateShow = "sans frais";
        } else {
            rateShow = currentInterestRate;
        }
        return rateShow;
    }
}
