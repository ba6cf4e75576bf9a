/*
 * Treats a null collection as one without elements, so callers can test both cases with one call.
 */
package com.hihonor.hnid.common.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks of collections.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        // Negates isEmpty, so a null collection gives false here.
        return !isEmpty(collection);
    }
}
