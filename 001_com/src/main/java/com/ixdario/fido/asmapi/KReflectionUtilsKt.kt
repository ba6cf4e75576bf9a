/*
 * Reflection shortcuts built on the kotlin-reflect implementation classes. They return member
 * properties filtered to non-extension KProperty1 instances, find a class's primary constructor,
 * and check whether a callable is an extension.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl

/**
 * 将类中属性
 *
 *
 * @return 所有属性
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.memberProperties: Collection<KProperty1<T, *>>
    get() = (this as KClassImpl<T>).P().invoke().g()
        .filter { it.isNotExtension && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>

/**
 * Casts the receiver to KClassImpl and each candidate to KFunctionImpl, so other implementations
 * fail with ClassCastException.
 */
internal val <T : Any> KClass<T>.primaryConstructor: KFunction<T>?
    get() = (this as KClassImpl<T>).O().find {
        ((it as KFunctionImpl).A() as kotlin.reflect.jvm.internal.impl.descriptors.b).Y()
    }

/**
 * True exactly when the chained lookup on the callable yields a non-null value; its negation below
 * feeds the memberProperties filter.
 */
internal val KCallableImpl<*>.isExtension: Boolean
    get() = this.A().K() != null

internal val KCallableImpl<*>.isNotExtension: Boolean
    get() = !this.isExtension
