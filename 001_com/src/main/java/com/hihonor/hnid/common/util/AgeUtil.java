package com.hihonor.hnid.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * AgeUtil
 */
public class AgeUtil {
    public static final String KEY_YEAR_BIRTH = "yearBirth";

    public static final String KEY_MONTH_BIRTH = "monthBirth";

    public static final String KEY_DAY_BIRTH = "dayBirth";

    public static final String KEY_YEAR_NOW = "yearNow";

    public static final String KEY_MONTH_NOW = "monthNow";

    public static final String KEY_DAY_NOW = "dayNow";

    private static final int BIRTHDAY_MIN_LENGTH = 8;

    private static int DATE_YEAR_LEAP_FOUR = 4;

    private static int DATE_YEAR_LEAP_ONEHUNDRED = 100;

    private static int DATE_YEAR_LEAP_FOURHUNDRED = 400;

    /**
     * 年龄计算
     *
     * @param yearBirth String
     * @param yearNow String
     * @return int
     * @throws Exception Exception
     */
    public static int getAge(String yearBirth, String yearNow) throws Exception {
        // Whole years between two yyyyMMdd dates. On the birthday itself one year is subtracted:
        // 20000315 to 20100315 gives 9. A future birth date gives 0.
        int age;
        Date date = parse(yearNow);
        Date birth = parse(yearBirth);
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        int nowYear = cd.get(Calendar.YEAR);
        int nowMonth = cd.get(Calendar.MONTH);
        int nowDay = cd.get(Calendar.DAY_OF_MONTH);
        cd.setTime(birth);
        int birthYear = cd.get(Calendar.YEAR);
        int birthMonth = cd.get(Calendar.MONTH);
        int birthDay = cd.get(Calendar.DAY_OF_MONTH);
        age = nowYear - birthYear;
        // Calendar.MONTH is 0-based, but both values are only compared with each other, so the
        // offset cancels.
        if (nowMonth <= birthMonth) {
            if (nowMonth == birthMonth) {
                if (nowDay <= birthDay) {
                    age--;
                }
            } else {
                age--;
            }
        }
        if (age <= 0) {
            age = 0;
        }
        return age;
    }

    /**
     * 判断是否闰年
     *
     * @param year int
     * @return boolean
     */
    public static boolean isLeapYear(int year) {
        // && binds tighter than ||: 1900 is not a leap year, 2000 is.
        return year % DATE_YEAR_LEAP_FOUR == 0 && year % DATE_YEAR_LEAP_ONEHUNDRED != 0 || (year
            % DATE_YEAR_LEAP_FOURHUNDRED == 0);
    }

    /**
     * 比较出生日期和当前日期
     *
     * @param yearBirth int
     * @param monthBirth int
     * @param dayBirth int
     * @param monthNow int
     * @param dayNow int
     * @return int
     */
    public static int getMyAge(int yearBirth, int monthBirth, int dayBirth, int monthNow, int dayNow) {
        // Returns yearBirth minus one when the birth month is earlier, or the same month with
        // dayBirth <= dayNow. Example: (20, 5, 10, 6, 1) gives 19.
        int myAge = yearBirth;
        if (monthBirth < monthNow) {
            myAge--;
        } else {
            if (monthBirth == monthNow && dayBirth <= dayNow) {
                myAge--;
            }
        }
        return myAge;
    }

    /**
     * getMyAgeNow
     *
     * @param yearBirth int
     * @param monthBirth int
     * @param dayBirth int
     * @param monthNow int
     * @param dayNow int
     * @return int
     */
    public static int getMyAgeNow(int yearBirth, int monthBirth, int dayBirth, int monthNow, int dayNow) {
        // Same as getMyAge except that an equal day does not subtract.
        int myAge = yearBirth;
        if (monthBirth < monthNow) {
            myAge--;
        } else {
            if (monthBirth == monthNow && dayBirth < dayNow) {
                myAge--;
            }
        }
        return myAge;
    }

    /**
     * 按yyyyMMdd格式解析日期
     *
     * @param str String
     * @return Date Date
     * @throws ParseException ParseException
     */
    private static Date parse(String dateText) throws ParseException {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Lenient
        // parsing rolls an out-of-range month or day into a later date.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return df.parse(dateText);
    }

    /**
     * 检查生日长度是否不小于8位，一般是：yyyyMMdd
     *
     * @param birthday CharSequence
     * @return boolean
     */
    public static boolean checkBirthdayLength(CharSequence birthday) {
        // Only the length is checked, not the content; a null argument throws.
        if (birthday.length() < BIRTHDAY_MIN_LENGTH) {
            return false;
        }
        return true;
    }
}
