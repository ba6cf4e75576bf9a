/*
 * Minimal queue contract: offer takes non-null items, while poll may return null and may throw.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface SimpleQueue<T> {
    boolean offer(@NonNull T t);
    @Nullable T poll() throws Throwable;
    void clear();
    boolean isEmpty();
}
