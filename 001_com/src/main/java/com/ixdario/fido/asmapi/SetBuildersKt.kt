/*
 * Reaches the standard library's internal SetBuilder so a presized mutable set can be filled and
 * then frozen into a read-only set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixdario.fido.asmapi

import java.util.Collections
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.collections.builders.SetBuilder

@PublishedApi
@SinceKotlin("1.3")
internal inline fun <E> createSetBuilder(size: Int): MutableSet<E> = SetBuilder(size)

public fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

/**
 * The builder must come from createSetBuilder, otherwise the cast throws.
 */
@PublishedApi
@SinceKotlin("1.3")
internal inline fun <E> build2(builder: MutableSet<E>): Set<E> = (builder as SetBuilder<E>).build()
