package com.ixdario.fido.asmapi

/**
 * A function of no arguments whose invoke returns R.
 */
public interface NoArgFunction<R> : NoArgFunction6<R> {
    fun invoke(): R
}
