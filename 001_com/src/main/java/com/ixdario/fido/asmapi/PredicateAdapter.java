/*
 * Adapts a component-name check to the androidx Predicate interface. test casts its argument to
 * ComponentName and returns IntentSanitizer.Builder.d for it, while and, negate and or build
 * combined predicates through PredicateUtils.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public PredicateAdapter() {
    }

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
        // An argument that is not a ComponentName throws ClassCastException here; null passes the
        // cast unchanged.
        return IntentSanitizer.Builder.d((ComponentName) obj);
    }
}
