/*
 * Declares a generic single-method callback that receives one result value.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback7<T> {
    /**
     * 操作结果回调
     */
    void onResult(T result);
}
