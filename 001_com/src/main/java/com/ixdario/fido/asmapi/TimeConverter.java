package com.ixdario.fido.asmapi;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores the family tables' dates as their epoch milliseconds. The DAOs and parcels bind the result as a plain
 * long, so a missing date is stored as 0 and read back as missing.
 */
public class TimeConverter {
    @TypeConverter
    public static Date fromTimestamp(long value) {
        return value == 0L ? null : new Date(value);
    }

    @TypeConverter
    public static long toTimestamp(Date date) {
        return date == null ? 0L : date.getTime();
    }
}
