package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

/**
 * Matches objects.
 */
public interface ObjectMatcher {
    /**
     * Returns true if the object matches certain criteria.
     *
     * @param object Object to compare.
     * @return True if the object matches.
     */
    boolean matches(@Nullable Object object);
}
