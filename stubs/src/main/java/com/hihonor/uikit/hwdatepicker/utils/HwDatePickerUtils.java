/*
 * Stand-in for com.hihonor.uikit.hwdatepicker.utils.HwDatePickerUtils of the outside UI kit (no registry serves it):
 * the device, window and region tests of the date picker, and the weekday names, Sunday first.
 */
package com.hihonor.uikit.hwdatepicker.utils;

import android.app.Activity;
import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class HwDatePickerUtils {
    public static final String[] WEEK_DAYS =
            Arrays.copyOfRange(DateFormatSymbols.getInstance().getWeekdays(), 1, 8);

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isMultiWindowActivity(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isChineseRegion(Context context) {
        return "zh".equals(Locale.getDefault().getLanguage()) && "CN".equals(Locale.getDefault().getCountry());
    }
}
