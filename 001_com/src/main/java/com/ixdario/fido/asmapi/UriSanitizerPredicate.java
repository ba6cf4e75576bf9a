/*
 * Adapts a URI check from IntentSanitizer.Builder to the androidx Predicate interface.
 */
package com.ixdario.fido.asmapi;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 *
 * the URI sanitizer predicate
 */
public final class UriSanitizerPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // An object that is not a Uri throws ClassCastException before the check runs.
        return IntentSanitizer.Builder.b((Uri) obj);
    }
}
