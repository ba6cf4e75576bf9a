/*
 * Converts a JSON-parsed value into a java.sql.Date or, when timestampMode is set, a
 * java.sql.Timestamp. deserialze checks the mode first and hands timestamp work to
 * deserialzeTimestamp; both follow the same chain. Null passes through, Date and numeric values
 * become millisecond instants, and strings are tried with a DateScanner, then the parser's
 * DateFormat, then as a plain long. Each DateScanner is closed in a finally block on every exit.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

public class DateDeserializer extends BaseDeserializer {
    /**
     * The two shared instances differ only in timestampMode: instance yields java.sql.Date and
     * timestampInstance yields Timestamp.
     */
    public static final DateDeserializer  instance          = new DateDeserializer();
    public static final DateDeserializer  timestampInstance = new DateDeserializer(true);

    /**
     * Public and non-final, so setting it on a shared instance changes the output type for every
     * caller of that instance.
     */
    public boolean                        timestampMode     = false;

    @Override
    public int getTypeCode() {
        return 2;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(JsonParser3 parser, Type clazz, Object fieldName, Object val) {
        // Checked before anything else, so in timestamp mode none of the Date branches below run.
        if(timestampMode) {
            return deserialzeTimestamp(parser, clazz, fieldName, val);
        }
        if (val == null) {
            return null;
        }

        if (val instanceof java.util.Date) {
            return (T) new Date(((java.util.Date) val).getTime());
        }

        // BigDecimal is tested before the general Number case so that it goes through TypeUtils.E0
        // rather than longValue().
        if (val instanceof BigDecimal) {
            return (T) new Date(TypeUtils.E0((BigDecimal) val));
        }

        if (val instanceof Number) {
            // Numbers are read as epoch milliseconds, so 86400000 becomes one day after
            // 1970-01-01T00:00Z; longValue() drops any fractional part of a Double.
            return (T) new Date(((Number) val).longValue());
        }

        if (val instanceof String) {
            String strVal = (String) val;
            // An empty string yields null rather than an error.
            if (strVal.length() == 0) {
                return null;
            }

            DateScanner dateScanner = new DateScanner(strVal);
            Calendar dateTime = null;
            long millis=0;
            try {
                // A string the scanner recognizes is converted through its Calendar without
                // consulting the parser's DateFormat.
                if (dateScanner.hasDefaultFormat()) {
                    dateTime = dateScanner.getCalendar();
                    return (T) new Date(dateTime.getTimeInMillis());
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    // Only ParseException falls through to the numeric attempt; other exceptions
                    // from the format propagate.
                    java.util.Date date = (java.util.Date) dateFormat.parse(strVal);
                    millis=date.getTime();
                    return (T) new Date(millis);
                } catch (ParseException e) {
                    // fall back to epoch milliseconds
                }

                // Last resort reads the string as epoch milliseconds; a non-numeric string throws
                // NumberFormatException here, after the scanner is closed.
                millis = Long.parseLong(strVal);
            }finally {
                dateScanner.close();
            }

            return (T) new Date(millis);
        }

        // Any other value type, such as a Boolean, ends in a JSONException that names the value.
        throw new JSONException("parse error : " + val);
    }

    public DateDeserializer() {

    }

    public DateDeserializer(boolean timestampMode) {
        // the argument is ignored; this constructor always enables timestamp mode
        this.timestampMode = true;
    }
    @SuppressWarnings("unchecked")
    public <T> T deserialzeTimestamp(JsonParser3 parser, Type clazz, Object fieldName, Object val) {
        if (val == null) {
            return null;
        }

        if (val instanceof java.util.Date) {
            return (T) new Timestamp(((java.util.Date) val).getTime());
        }

        if (val instanceof BigDecimal) {
            return (T) new Timestamp(TypeUtils.E0((BigDecimal) val));
        }

        if (val instanceof Number) {
            return (T) new Timestamp(((Number) val).longValue());
        }

        if (val instanceof String) {
            String strVal = (String) val;

            if (strVal.length() == 0) {
                return null;
            }

            DateScanner dateParser = new DateScanner(strVal);
            long millis=0;
            Timestamp ts=null;
            try {
                // Tests the separator positions of a "yyyy-MM-dd HH:mm:ss." shape followed by at
                // least one fractional digit: '-' at 4 and 7, a space at 10, ':' at 13 and 16, '.'
                // at 19.
                if (strVal.length() > 19 && strVal.charAt(4) == '-'
                        && strVal.charAt(7) == '-'
                        && strVal.charAt(10) == ' '
                        && strVal.charAt(13) == ':'
                        && strVal.charAt(16) == ':'
                        && strVal.charAt(19) == '.')

                {
                    String pattern = parser.getDateFormatPattern();

                    // Timestamp.valueOf is used only when the parser's pattern is the
                    // default-format constant itself (compared with ==) and its length differs
                    // from the input's; otherwise the scanner and DateFormat steps below still
                    // run.
                    if ((pattern.length() != strVal.length())
                            && pattern == JSON.DEFFAULT_DATE_FORMAT) {
                        return (T) Timestamp.valueOf(strVal);
                    }
                }

                if (dateParser.matchesFormat(false)) {
                    Calendar calendar = dateParser.getCalendar();
                    return (T) new Timestamp(calendar.getTimeInMillis());
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    java.util.Date date = (java.util.Date) dateFormat.parse(strVal);
                    ts = new Timestamp(date.getTime());

                    return (T) ts;
                } catch (ParseException e) {
                    // fall back to epoch milliseconds
                }

                // Same epoch-millisecond fallback as the Date path; a non-numeric string throws
                // NumberFormatException.
                millis = Long.parseLong(strVal);
            }finally {
                dateParser.close();
            }
            ts=new Timestamp(millis);
            return (T) ts;
        }

        // Unlike the Date path, this message does not include the value.
        throw new JSONException("parse error");
    }
}
