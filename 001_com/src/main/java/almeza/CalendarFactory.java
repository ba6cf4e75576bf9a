/*
 * Builds a new GregorianCalendar at the given epoch milliseconds in the default time zone, then
 * overwrites one calendar field with the given value.
 */
package almeza;

import java.util.GregorianCalendar;

public final class CalendarFactory {

    public static GregorianCalendar createCalendar( long timeInMillis,int field,int value) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(timeInMillis);
        gregorianCalendar.set(field, value);
        return gregorianCalendar;
    }
}
