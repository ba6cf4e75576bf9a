/*
 * Holds a serializable year, month and day triple, compares two such dates into a whole-year age
 * through getAge, and renders a date as a fixed-width digit string.
 */
package com.hihonor.hnid.core.utils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.Serializable;
import java.util.Locale;

public class RegBirthday implements Serializable {
    private static final long serialVersionUID = 6413175397354240658L;
    int mDayofMonth;
    int mMonth;
    int mYear;

    public RegBirthday(int year, int month, int dayofMonth) {
        this.mYear = year;
        this.mMonth = month;
        this.mDayofMonth = dayofMonth;
    }

    public int getDayofMonth() {
        return this.mDayofMonth;
    }

    public int getMonth() {
        return this.mMonth;
    }

    public int getYear() {
        return this.mYear;
    }

    /**
     * Whole years from birthday up to currentDay, so currentDay is the later date; -9999 marks a
     * null argument.
     */
    public static int getAge(RegBirthday currentDay, RegBirthday birthday) {
        if (currentDay == null || birthday == null) {
            LogX.i("RegBirthday", "getMyAge day invalid return -9999", true);
            return -9999;
        }
        int age = currentDay.getYear() - birthday.getYear();
        // A later month means the birthday has already passed this year, so the plain year
        // difference stands: 2024-05-01 against 2000-03-15 gives 24.
        if (currentDay.getMonth() > birthday.getMonth()) {
            return age;
        }
        // One year less while currentDay's month and day still fall before birthday's, e.g.
        // 2024-03-10 against 2000-03-15 gives 23.
        if (currentDay.getMonth() != birthday.getMonth() || currentDay.getDayofMonth() < birthday.getDayofMonth()) {
            return age - 1;
        }
        // Same month with the day on or after the birthday keeps the full difference: 2024-03-15
        // against 2000-03-15 gives 24.
        return age;
    }

    @Override
    public String toString() {
        // Zero-pads to four, two and two digits with no separators, so year 2000, month 3, day 5
        // becomes 20000305.
        return String.format(Locale.ROOT, "%04d", new Object[]{Integer.valueOf(this.mYear)}) + String.format(Locale.ROOT, "%02d", new Object[]{Integer.valueOf(this.mMonth)}) + String.format(Locale.ROOT, "%02d", new Object[]{Integer.valueOf(this.mDayofMonth)});
    }
}
