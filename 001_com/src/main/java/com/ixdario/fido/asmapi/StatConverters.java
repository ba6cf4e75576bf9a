/*
 * Room type converters that store dates as yyyy-MM-dd text and the StatMethod enum as its name.
 */
package com.ixdario.fido.asmapi;

import androidx.room.TypeConverter;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StatConverters {

    @TypeConverter
    public Date parseDate(String value) {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads; unparseable
        // or null input falls into the catch and yields null.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return format.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public String statMethodToString(StatInfo.StatMethod method) {
        return method.name();
    }

    @TypeConverter
    public String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Only the day survives: a time of 13:45 is dropped, and parsing back gives midnight in
        // the default time zone.
        return format.format(date);
    }

    @TypeConverter
    public StatInfo.StatMethod toStatMethod(String name) {
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        return StatInfo.StatMethod.valueOf(name);
    }
}
