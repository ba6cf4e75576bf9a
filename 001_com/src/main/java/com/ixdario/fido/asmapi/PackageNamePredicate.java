/*
 * A Predicate over ComponentName that stores one package name and answers each test by passing
 * that name and the component to IntentSanitizer.Builder.m.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * 包名谓词.
 */
public final class PackageNamePredicate implements Predicate<ComponentName> {

    public final String packageName;

    /**
     * 构造函数.
     * @param pn String
     */
    public PackageNamePredicate(String pn) {
        this.packageName = pn;
    }

    @Override
    public final boolean test(ComponentName t) {
        return IntentSanitizer.Builder.m(packageName, t);
    }
}
