/*
 * Holds one shared empty array of unit continuations as a static field.
 */
package com.ixdario.fido.asmapi

import kotlin.Unit as KotlinUnit
import kotlin.coroutines.Continuation

import kotlin.jvm.JvmField

internal object EmptyArrays {
    @JvmField
    public val EMPTY_ARRAY: Array<Continuation<KotlinUnit>> = emptyArray()
}
