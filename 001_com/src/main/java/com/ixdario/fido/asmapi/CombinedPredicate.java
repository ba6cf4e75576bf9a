/*
 * Holds two predicates and passes evaluation and composition to PredicateUtils, which receives
 * this object as an operand.
 */
package com.ixdario.fido.asmapi;

import androidx.core.util.Predicate;

public final class CombinedPredicate<E> implements Predicate<E> {
    /**
     * Both operands are public and final; they are set once in the constructor and passed to
     * testOr on every test call.
     */
    public final Predicate<? super E> first;

    public final Predicate<? super E> second;

    public CombinedPredicate(Predicate<? super E> p, Predicate<? super E> q) {
        this.first = p;
        this.second = q;
    }

    @Override
    public Predicate<E> and(Predicate<? super E> other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate<E> negate() {
        return PredicateUtils.nonNullOf(this);
    }

    @Override
    public Predicate<E> or(Predicate<? super E> other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(E input) {
        // Result comes entirely from PredicateUtils.testOr given both stored predicates and the
        // input.
        return PredicateUtils.testOr(first, second, input);
    }
}
