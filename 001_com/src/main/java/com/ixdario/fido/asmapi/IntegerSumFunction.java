/*
 * Adds two Integer arguments. Other types throw ClassCastException, null throws
 * NullPointerException, and overflow wraps.
 */
package com.ixdario.fido.asmapi;

import java.util.function.BiFunction;

public final class IntegerSumFunction implements BiFunction {
    @Override
    public final Object apply(Object lhs, Object rhs) {
        return ((Integer) lhs).intValue() + ((Integer) rhs).intValue();
    }
}
