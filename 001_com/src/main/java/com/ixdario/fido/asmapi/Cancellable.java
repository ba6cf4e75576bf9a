/*
 * Declares a generic interface whose only method, cancel, takes no arguments and returns nothing.
 */
package com.ixdario.fido.asmapi;

/**
 * 取消
 *
 */
public interface Cancellable<TResult> {

    void cancel();
}
