/*
 * Casts a value to this reference's type, throwing a ClassCastException that names the class when
 * isInstance fails.
 */
package com.ixdario.fido.asmapi

fun <T : Any> KClassRef<T>.cast(value: Any?): T =
    if (isInstance(value))
        @Suppress("UNCHECKED_CAST")
        (value as T)
    else
        throw ClassCastException("Value cannot be cast to ${qualifiedName()}")
