/*
 * Adapts IntentSanitizer.Builder.e into a Predicate, casting each argument to String.
 */
package com.ixdario.fido.asmapi;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.e((String) obj);
    }
}
