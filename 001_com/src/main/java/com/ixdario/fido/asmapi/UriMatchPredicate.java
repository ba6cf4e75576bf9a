/*
 * Adapts a UriMatcher to the androidx Predicate interface. Each test call passes the stored
 * matcher and the given Uri to UriMatcherCompat.a.
 */
package com.ixdario.fido.asmapi;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatchPredicate implements Predicate<Uri> {
    public final UriMatcher matcher;

    public UriMatchPredicate(UriMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean test(Uri uri) {
        return UriMatcherCompat.a(matcher, uri);
    }
}
