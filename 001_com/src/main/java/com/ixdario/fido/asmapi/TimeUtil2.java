package com.ixdario.fido.asmapi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil2 {

    public static final String TAG = "TimeFormatUtil";

    /**
     * Formats as yyyy-MM-dd and parses back, giving local midnight in the default time zone.
     * Returns 0 if parsing fails.
     */
    public static long getStartOfDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // create and set the format of the datetime
        String dateTime = sdf.format(new Date(time));
        // create the format of the datetime
        DateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long startTime = 0;
        try {
            Date dateStartTime = sdfDateFormat.parse(dateTime);
            startTime = dateStartTime.getTime();
        } catch (ParseException e) {
            HealthKitLog.error(TAG, "parse date failed");
        }
        return startTime;
    }

    /**
     * truncate seconds
     *
     * @param time time with seconds
     * @return time without seconds
     */
    public static long truncateToMinute(long time) {
        // E.g. 125500 becomes 120000. A negative time moves toward zero, e.g. -30000 becomes 0.
        return time - (time % 60000L);
    }
}
