package com.ixdario.fido.asmapi;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate over Uri values; and, or and negate delegate to PredicateUtils.
 */
public final class AllowedUriPredicate implements Predicate
{
    public final String allowedValue;

    public AllowedUriPredicate(String allowedValue)
    {
        this.allowedValue = allowedValue;
    }

    @Override
    public Predicate and(Predicate predicate)
    {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate()
    {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate)
    {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object candidate)
    {
        // A non-Uri argument throws ClassCastException from this cast.
        // IntentSanitizer.Builder's authority filter (its lambda is private): the Uri's authority must
        // equal the allowed one.
        return this.allowedValue.equals(((Uri) candidate).getAuthority());
    }
}
