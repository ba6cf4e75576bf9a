/*
 * Records when a root safety check last ran and reports whether that record is 24 hours old.
 * saveNowDateTime stores the current time as a yyyyMMddHHmmss string in the SafetyDetectInfo
 * preference store and also caches it in mDate. isOver24Hours reads the store only while the cache
 * is empty, then parses the string and compares it with the current time. A missing, empty or
 * unparsable value counts as expired, so callers see a new check as due.
 */
package com.huawei.hwid20.safetydetect;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;
import com.hihonor.hnid.common.util.log.LogX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SafetyDetectPreferences extends HnIdCeSharedPreferences {
    private static final Class SAFETY_DETECT_PREFERENCES_CLASS = SafetyDetectPreferences.class;
    private static final String SAFETY_DETECT_INFO = "SafetyDetectInfo";
    private static final int SAFETY_DETECT_VALID_HOURS = 24;
    private static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";
    private static volatile SafetyDetectPreferences safetyDetectPreferences;
    /**
     * Cached timestamp string; empty means it has not been loaded from the store yet, or that
     * nothing was saved.
     */
    private String mDate = "";

    private SafetyDetectPreferences(Context context) {
        super(context, SAFETY_DETECT_INFO);
    }

    public static SafetyDetectPreferences getInstance() {
        if (safetyDetectPreferences == null) {
            synchronized (SAFETY_DETECT_PREFERENCES_CLASS) {
                if (safetyDetectPreferences == null) {
                    safetyDetectPreferences = new SafetyDetectPreferences(ApplicationContext.getInstance().getContext());
                }
            }
        }
        return safetyDetectPreferences;
    }

    /**
     * Adds hourOfDays to start and asks whether that moment is still after end. Example: start
     * 10:00 on day 1 and end 09:00 on day 2 gives 10:00 on day 2, which is after end, so true; at
     * exactly 24 hours apart it returns false.
     */
    private boolean isBetween(Date start, Date end, int hourOfDays) {
        if (start == null || end == null) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        Calendar treatAsUTC = Calendar.getInstance();
        date.setTime(start);
        treatAsUTC.setTime(end);
        date.add(Calendar.HOUR, hourOfDays);
        return date.after(treatAsUTC);
    }

    public boolean isOver24Hours() {
        if (TextUtils.isEmpty(mDate)) {
            mDate = getString("root_SafetyDateTime", "");
        }
        // If getDate cannot parse the stored string it returns null, isBetween then returns false,
        // and this method reports the record as over 24 hours.
        return TextUtils.isEmpty(mDate)
                || !isBetween(getDate(mDate), new Date(), SAFETY_DETECT_VALID_HOURS);
    }

    public void saveNowDateTime() {
        mDate = getNow();
        saveString("root_SafetyDateTime", mDate);
    }

    private String getNow() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_STRING_FORMATE);
        String retStrFormatNowDate = "";
        try {
            retStrFormatNowDate = sdf.format(now);
        } catch (Throwable e) {
            LogX.e(TAG, "format error", true);
        }
        return retStrFormatNowDate;
    }

    private Date getDate(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
        }
        return date;
    }
}
