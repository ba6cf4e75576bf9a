/*
 * Sets two fields in order on the passed calendar, mutating it, and returns the resulting epoch
 * milliseconds.
 */
package almeza;

import java.util.GregorianCalendar;

public final class CalendarTimeUtils {

    public static long toMillis(GregorianCalendar gregorianCalendar,int field1,int value1,int field2,int value2) {
        gregorianCalendar.set(field1,value1);
        gregorianCalendar.set(field2,value2);
        return gregorianCalendar.getTimeInMillis();
    }
}
