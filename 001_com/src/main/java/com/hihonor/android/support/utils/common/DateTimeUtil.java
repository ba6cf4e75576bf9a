package com.hihonor.android.support.utils.common;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time values of the support server (UTC, "yyyy-MM-dd HH:mm:ss") shown in the device's time zone.
 */
public final class DateTimeUtil {
    private static final String TAG = "DateTimeUtil";
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtil() {
    }

    /**
     * Returns the server time in the device's time zone, with the device's date and time format. A
     * value that does not parse is returned as it is.
     */
    public static String toCurrentTimeZone(Context context, String utcTime) {
        if (StringUtils.isEmpty(utcTime)) {
            return "";
        }
        SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_PATTERN, Locale.ROOT);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = serverFormat.parse(utcTime);
            return DateFormat.getDateFormat(context).format(date) + " "
                    + DateFormat.getTimeFormat(context).format(date);
        } catch (ParseException e) {
            Log.e(TAG, "toCurrentTimeZone: unparsable time");
            return utcTime;
        }
    }
}
