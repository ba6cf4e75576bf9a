/*
 * An identity transformation: transform returns the given resource unchanged, and updateDigest
 * adds nothing to the digest.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class PassThroughTransformation<T> implements ResourceTransformation<T> {
    /**
     * One shared instance serves every T. The cast in instance() is harmless because the class
     * keeps no state that depends on T.
     */
    public static final ResourceTransformation<?> INSTANCE = new PassThroughTransformation();

    @NonNull
    public static <T> PassThroughTransformation<T> instance() {
        return (PassThroughTransformation) INSTANCE;
    }

    /**
     * Adds no bytes, so this transformation leaves any digest built from it unchanged.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override
    @NonNull
    public Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int i, int i2) {
        return resource;
    }
}
