/*
 * Stores strings in the "AppMatch" store with a time stamp, so a value reads back only within 24
 * hours of being saved. saveString adds the current yyyyMMddHHmmss time to the value, encodes it
 * with DataCodec, then adds the same time again in clear text. getString splits off the clear
 * time, decodes the rest, and returns the value only when both time copies match and the window
 * has not passed.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

import com.huawei.hwid.common.util.log.LogX;

import vendor.core.security.data.codec.DataCodec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppSignPreferences extends HwIdCeSharedPreferences {

    public static volatile AppSignPreferences appSignPreferences;

    /**
     * This is the length of a yyyyMMddHHmmss string: 4 + 2 + 2 + 2 + 2 + 2 = 14.
     */
    public final int DATE_STRING_FORMATE_LEN = 14;

    public static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";

    public static final int APP_SIGN_CHECK_VALID_HOURS = 24;

    public AppSignPreferences(Context context) {
        super(context, "AppMatch");
    }

    /**
     * Returns null when parsing fails; isBetween turns that into false, so the stored value is
     * rejected.
     */
    private Date getDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date resultDate = null;
        try {
            resultDate = sdf.parse(dateString);
        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
        }
        return resultDate;
    }

    /**
     * AppSignPreferences实例化
     *
     * @param context context
     * @return AppSignPreferences
     */
    public static AppSignPreferences getInstance(Context context) {
        if (appSignPreferences == null) {
            synchronized (AppSignPreferences.class) {
                if (appSignPreferences == null) {
                    appSignPreferences = new AppSignPreferences(context);
                }
            }
        }
        return appSignPreferences;

    }

    /**
     * Uses the same pattern and default time zone as getDate, so a saved time parses back to the
     * same instant as long as the device's zone is unchanged.
     */
    private String getNow() {
        Date now = new Date();
        SimpleDateFormat formatNow = new SimpleDateFormat(DATE_STRING_FORMATE);
        String ret = "";
        try {
            ret = formatNow.format(now);
        } catch (Exception e) {
            LogX.e(TAG, "format error", true);
        }
        return ret;
    }

    /**
     * True only when dateBegin plus interval hours is strictly after dateEnd. For example, a begin
     * of 10:00 with interval 24 and an end of 09:59 the next day gives true; an end of 10:00 the
     * next day gives false.
     */
    private boolean isBetween(Date dateBegin, Date dateEnd, int interval) {
        if (dateBegin == null || dateEnd == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateBegin);
        Calendar current = Calendar.getInstance();
        current.setTime(dateEnd);
        calendar.add(Calendar.HOUR, interval);
        return calendar.after(current);
    }

    @Override
    public String getString(String key, String defValue) {
        String value = super.getString(key, defValue);
        // A value of 14 characters or fewer cannot hold both an encoded part and the clear time,
        // so it is treated as missing.
        if (value == null || value.length() <= DATE_STRING_FORMATE_LEN) {
            return defValue;

        }

        String userData = value.substring(0, (value.length() - DATE_STRING_FORMATE_LEN));
        String dateString = value.substring(value.length() - DATE_STRING_FORMATE_LEN);

        String retString = DataCodec.decode(mContext, userData);
        // A negative index means the decoded text is shorter than a time stamp; in that case the
        // method returns an empty string, not defValue.
        int index = retString.length() - DATE_STRING_FORMATE_LEN;
        if (index < 0) {
            return "";
        }
        String decodeDateString = retString.substring(index);
        String decodeValue = retString.substring(0, index);
        // The time inside the encoded part must equal the clear copy, and the save must be less
        // than 24 hours old.
        if (dateString.equals(decodeDateString) && isBetween(getDate(dateString), new Date(), APP_SIGN_CHECK_VALID_HOURS)) {
            return decodeValue;
        }
        return defValue;

    }

    @Override
    public boolean saveString(String key, String value) {
        // The time is taken once so both copies are identical. For example, "abc" saved at time T
        // is stored as encode("abc" + T) + T.
        String now = getNow();
        value = value + now;
        String encodeUserData = DataCodec.encode(mContext, value);
        encodeUserData = encodeUserData + now;
        return super.saveString(key, encodeUserData);
    }
}
