package com.ixdario.fido.asmapi

import java.util.NoSuchElementException
import kotlin.PublishedApi

/**
 * Returns the value corresponding to the given [key], or throws [NoSuchElementException] if the [key] was not found in the map.
 * A [MapWithDefault] answers through its own lookup.
 */
@PublishedApi
@JvmName("getOrImplicitDefaultNullable")
internal fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V {
    // A MapWithDefault answers with its own default instead of throwing.
    if (this is MapWithDefault) return getOrImplicitDefault(key) as V
    val value = get(key)
    // A null from get is ambiguous; containsKey keeps a key mapped to null returning null rather
    // than throwing.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value as V
}
