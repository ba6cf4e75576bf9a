package com.ixdario.fido.asmapi;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores the family tables' dates as their epoch milliseconds; a null date is a null column.
 */
public class TimeConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
