/*
 * Predicate that returns false for every String. Its and, or and negate hand off to PredicateUtils
 * with this instance as the first operand.
 */
package com.ixdario.fido.asmapi;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // IntentSanitizer.Builder's default string filter (its lambda is private): nothing passes.
        String value = (String) obj;
        // A non-String argument fails the cast with a ClassCastException before reaching this
        // line; null passes the cast and is rejected.
        return false;
    }
}
