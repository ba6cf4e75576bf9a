/*
 * Abstract contract: decide whether a flow is supported, then return its collector continuations.
 */
package com.ixdario.fido.asmapi

import kotlin.Unit as KotlinUnit
import kotlin.coroutines.Continuation

abstract class FlowProcessor<F> {
    abstract fun accepts(flow: F): Boolean
    abstract fun getCollectors(flow: F): Array<Continuation<KotlinUnit>>
}
