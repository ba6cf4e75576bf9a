/*
 * Function type whose single invoke takes no arguments and returns R.
 */
package com.ixdario.fido.asmapi

public interface NoArgFunction<R> : Function<R> {
    fun invoke(): R
}
