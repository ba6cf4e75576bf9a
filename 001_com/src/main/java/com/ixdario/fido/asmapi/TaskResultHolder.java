/*
 * Generic interface with no methods, parameterized by a result type.
 */
package com.ixdario.fido.asmapi;

public interface TaskResultHolder<TResult> {
}
