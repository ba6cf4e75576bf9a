package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

/**
 * 提供非空结果的接口
 */
public interface NonNullSupplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    @NonNull
    T get();
}
