package com.ixdario.fido.asmapi;

import java.util.function.BiFunction;

/**
 * Adds two Long values (the merge function of DesensitizationPerformanceHandler's time totals).
 */
public final class LongSumFunction implements BiFunction {
    @Override
    public final Object apply(Object lhs, Object rhs) {
        return ((Long) lhs).longValue() + ((Long) rhs).longValue();
    }
}
