/*
 * Holds static converters and Gson adapter factories for java.sql.Date and java.sql.Timestamp, all
 * set once in the static initializer. They are filled only when java.sql.Date can be loaded;
 * otherwise every field is null, so callers must check SQL_DATE_SUPPORTED or null before using
 * them.
 */
package unnamed;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

import java.sql.Date;
import java.sql.Timestamp;

public final class DateTypeAdapters {
    public static final boolean SQL_DATE_SUPPORTED;

    public static final TypeAdapterFactory dateFactory;

    public static DateTypes.Converter<? extends java.util.Date> sqlDateType;

    public static DateTypes.Converter<? extends java.util.Date> sqlTimestampType;

    public static TypeAdapterFactory sqlDateFactory;

    public static TypeAdapterFactory sqlTimestampFactory;

    static {
        boolean supported;
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and that case
            // is turned into false.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException ignored) {
            supported = false;
        }
        SQL_DATE_SUPPORTED = supported;
        if (supported) {
            // Each converter copies the millisecond time of a java.util.Date into the SQL subtype;
            // for example, getTime() 0 becomes a Date or Timestamp at the epoch.
            sqlDateType = new DateTypes.Converter(Date.class) {

                @Override
                public java.util.Date convert(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            sqlTimestampType = new DateTypes.Converter(Timestamp.class) {

                @Override
                public java.util.Date convert(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            sqlDateFactory = SqlTypesSupport.DATE_FACTORY;
            sqlTimestampFactory = SqlTypesSupport.TIMESTAMP_FACTORY;
            dateFactory = TimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            sqlDateType = null;
            sqlTimestampType = null;
            sqlDateFactory = null;
            sqlTimestampFactory = null;
        }
    }
}
