package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Transforms an existing resource into a new resource of the same type.
 */
public interface ResourceTransformation<T> extends Charsets2 {

    /**
     * Returns a new {@link Resource2} built from the given {@link Resource2}.
     *
     * @param context       A {@link Context}.
     * @param resource      The {@link Resource2} to transform.
     * @param outWidth      The width of the output resource.
     * @param outHeight     The height of the output resource.
     */
    @NonNull
    Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int outWidth, int outHeight);
}
