/*
 * Converts a Date to its epoch-millisecond Long and back, and accepts Date or any subclass;
 * fromTimestamp casts to Long, so any other input throws ClassCastException.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateTypeAdapter implements ValueConverter2, TypeFilter {
    @Override
    public final Object toTimestamp(Object object) {
        return ((Date) object).getTime();
    }

    @Override
    public final Object fromTimestamp(Object object, Type type) {
        return new Date(((Long) object).longValue());
    }

    @Override
    public final boolean supportsType(Class<?> type) {
        return Date.class.isAssignableFrom(type);
    }
}
