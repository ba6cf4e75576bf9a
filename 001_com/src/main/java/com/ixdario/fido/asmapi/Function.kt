/*
 * Declares an empty generic interface with a result type parameter R.
 */
package com.ixdario.fido.asmapi

public interface Function<R> {
}
