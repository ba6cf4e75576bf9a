/*
 * Wraps a Predicate and sends test, and, or and negate to PredicateUtils helpers, giving the
 * wrapped predicate to test and this wrapper to and, or and negate.
 */
package com.ixdario.fido.asmapi;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
    public final Predicate predicate;
    public PredicateWrapper(Predicate predicate) {
        this.predicate = predicate;
    }
    @Override
    public final boolean test(Object t) {
        return PredicateUtils.testNegate(predicate, t);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.nonNullOf(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }
}
