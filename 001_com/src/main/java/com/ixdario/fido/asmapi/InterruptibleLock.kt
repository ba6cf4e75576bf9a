/*
 * Provides a lock whose acquisition polls the delegate lock and lets a cancellation check run
 * between attempts.
 */
package com.ixdario.fido.asmapi

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A lock that, while waiting, runs [checkCancelled] every 50 ms and passes an interruption
 * to [interruptedExceptionHandler].
 */
internal class InterruptibleLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(lock) {
    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Each 50 ms timeout runs checkCancelled, which can abort waiting by throwing; on
            // interruption the handler runs and lock() returns without holding the lock unless the
            // handler throws.
            while (!delegate.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler(e)
        }
    }
}
