/*
 * Date helpers for yyyyMMdd birthdays: whole-year age between two dates, a minimum-length check, a
 * Gregorian leap-year test and age adjustment from month and day.
 */
package com.huawei.hwid.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AgeUtil {
    public static final int BIRTHDAY_MIN_LENGTH = 8;
    public static int DATE_YEAR_LEAP_FOUR = 4;
    public static int DATE_YEAR_LEAP_FOURHUNDRED = 400;
    public static int DATE_YEAR_LEAP_ONEHUNDRED = 100;

    /**
     * str is the birth date and str2 the reference date; Calendar fields 1, 2 and 5 are year,
     * month and day of month. One year comes off when the reference month is earlier, or equal
     * with a day not later, so birth 20000115 against 20100115 gives 9; negatives become 0.
     */
    public static int getAge(String str, String str2) throws Exception {
        Date parse = parse(str2);
        Date parse2 = parse(str);
        Calendar instance = Calendar.getInstance();
        instance.setTime(parse);
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        instance.setTime(parse2);
        int i4 = instance.get(1);
        int i5 = instance.get(2);
        int i6 = instance.get(5);
        int myAge = i - i4;
        if (i2 <= i5 && (i2 != i5 || i3 <= i6)) {
            myAge--;
        }
        return myAge <= 0 ? 0 : myAge;
    }

    public static boolean checkBirthdayLength(CharSequence charSequence) {
        return charSequence.length() >= BIRTHDAY_MIN_LENGTH;
    }

    /**
     * 2000 gives true, 1900 false, 2024 true.
     */
    public static boolean isLeapYear(int i) {
        return (i % DATE_YEAR_LEAP_FOUR == 0 && i % DATE_YEAR_LEAP_ONEHUNDRED != 0) || i % DATE_YEAR_LEAP_FOURHUNDRED == 0;
    }

    public static Date parse(String str) throws ParseException {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(str);
    }

    public static int getMyAge(int i, int i2, int i3, int i4, int i5) {
        return (i2 <= i4 && (i2 != i4 || i3 <= i5)) ? i - 1 : i;
    }

    /**
     * Same test as getMyAge except the day check is strict, so an equal day keeps i here but
     * getMyAge returns i - 1.
     */
    public static int getMyAgeNow(int i, int i2, int i3, int i4, int i5) {
        return (i2 <= i4 && (i2 != i4 || i3 < i5)) ? i - 1 : i;
    }
}
