/*
 * Chains several resource transformations into one. transform feeds each step's output into the
 * next step and returns the last output. updateDigest feeds every step into one digest in the same
 * order. Equality and hashing follow the ordered list.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation<T> implements ResourceTransformation<T> {
    public final Collection<? extends ResourceTransformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull ResourceTransformation<T>... transformations) {
        // Rejecting an empty chain guarantees that transform runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the caller's array without copying it, so later changes to that
        // array change the chain.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        for (ResourceTransformation<T> transformation : transformations) {
            // The same transformations in a different order feed the digest differently.
            transformation.updateDigest(digest);
        }
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Iterator<? extends ResourceTransformation<T>> iterator = transformations.iterator();
        Resource<T> previous = resource;
        while (iterator.hasNext()) {
            Resource<T> transformed = iterator.next().transform(context, previous, outWidth, outHeight);
            // 回收中间结果，保留原始资源和最新结果
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            // Equality depends on order and on each transformation's own equals.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
