/*
 * Adapts a static check into a Predicate: test passes each object to IntentSanitizer.Builder.l,
 * and and, negate and or build composed predicates through PredicateUtils.
 */
package com.ixdario.fido.asmapi;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ObjectPredicate  implements Predicate {
    @Override
    public final boolean test(Object t) {
        return IntentSanitizer.Builder.l(t);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }
}
