/*
 * Pending receive element holding a callback for undelivered elements. completeResume runs it with
 * the polled element and the continuation's context, but only after the superclass resume
 * succeeds; otherwise it returns false.
 */
package com.ixdario.fido.asmapi

import kotlinx.coroutines.internal.callUndeliveredElement
import kotlin.jvm.JvmField

internal class ReceiveWithUndeliveredHandler<E>(
    pollResult: E,
    cont: ResumableContinuation<KotlinUnit>,
    @JvmField val onUndeliveredElement: UnaryFunction<E, KotlinUnit>
) : PendingElement<E>(pollResult, cont) {

    override fun completeResume(): Boolean {
        if (!super.completeResume()) return false
        callUndeliveredHandler()
        return true
    }

    override fun callUndeliveredHandler() {
        onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
    }
}
