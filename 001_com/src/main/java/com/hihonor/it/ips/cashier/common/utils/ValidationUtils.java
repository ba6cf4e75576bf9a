/*
 * Answers whether a value counts as empty, checking null first and then the known container kinds
 * in turn.
 */
package com.hihonor.it.ips.cashier.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness check of the cashier code: null, and an empty text, collection, map or array.
 */
public final class ValidationUtils {
    private ValidationUtils() {
    }

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        // Only length counts, so a text of spaces is not empty.
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        // Any other value, such as a number, is never empty.
        return false;
    }
}
