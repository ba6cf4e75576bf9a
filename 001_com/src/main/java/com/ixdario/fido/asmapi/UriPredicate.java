/*
 * Predicate that casts each tested object to Uri, so other types throw ClassCastException, and
 * returns IntentSanitizer.Builder.n's result for allowedValue and that Uri.
 */
package com.ixdario.fido.asmapi;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {

    public final String allowedValue;

    public UriPredicate(String allowedValue) {
        this.allowedValue = allowedValue;
    }

    @Override
    public final boolean test(Object object) {
        return IntentSanitizer.Builder.n(allowedValue, (Uri) object);
    }

}
