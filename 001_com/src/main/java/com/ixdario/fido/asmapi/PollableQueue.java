/*
 * Narrows SimpleQueue's poll so that it is marked as able to return null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.annotations.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    @Nullable
    T poll();
}
