/*
 * Holds a failure cause plus a handled flag stored as 0 or 1. tryHandle flips it with an atomic
 * compare-and-set, so only the first caller gets true. Later calls, or any call once built with
 * handled true, get false.
 */
package com.ixdario.fido.asmapi

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.jvm.JvmField

@Suppress("LeakingThis")
internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    private var _handled = if (handled) 1 else 0
    val isHandled: Boolean get() = _handled != 0
    fun tryHandle(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    override fun toString(): String = "${simpleClassName(this)}[$cause]"

    companion object {
        @JvmField
        val HANDLED_UPDATER: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
