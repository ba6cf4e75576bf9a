/*
 * Joins Emitter and FlowCollector under one suspending emit method.
 */
package com.ixdario.fido.asmapi

interface SuspendEmitter<T> : Emitter<T>, FlowCollector<T> {
    override suspend fun emit(value: T)
}
