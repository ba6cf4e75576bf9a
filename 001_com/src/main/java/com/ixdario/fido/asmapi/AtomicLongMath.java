/*
 * Provides lock-free arithmetic on an AtomicLong that saturates at Long.MAX_VALUE and floors at
 * zero. Both update methods retry compareAndSet until no other thread changed the value between
 * the read and the write. Both treat a stored Long.MAX_VALUE as fixed and return it without
 * writing.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongMath {

    public static long getAndAddCapped(@NonNull AtomicLong current, long amount) {
        while (true) {
            long expectedValue = current.get();
            if (expectedValue == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // Example: expected Long.MAX_VALUE - 1 plus 5 wraps negative, so Long.MAX_VALUE is
            // stored and the old value is returned.
            long newValue = addCapped(expectedValue, amount);
            if (current.compareAndSet(expectedValue, newValue)) {
                return expectedValue;
            }
        }
    }

    public static long addCapped(long a, long b) {
        // Overflow is detected only by a negative sum, which is reliable when a and b are both
        // non-negative.
        long result = a + b;
        if (result < 0) {
            return Long.MAX_VALUE;
        }
        return result;
    }

    /**
     * Returns the stored new value, not the previous one.
     */
    public static long getAndSubtractFloored(@NonNull AtomicLong current, long amount) {
        while (true) {
            long expectedValue = current.get();
            if (expectedValue == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long newValue = expectedValue - amount;
            // Example: value 3, amount 5 gives -2; the overrun is reported through
            // RxJavaPlugins.onError, and 0 is stored and returned.
            if (newValue < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + newValue));
                newValue = 0;
            }
            if (current.compareAndSet(expectedValue, newValue)) {
                return newValue;
            }
        }
    }
}
