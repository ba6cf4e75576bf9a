package com.ixdario.fido.asmapi

import java.util.concurrent.Future

/**
 * Cancels the [future] when the coroutine it belongs to is cancelled.
 */
internal class FutureCancellationHandler(private val future: Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            future.cancel(false)
        }
    }
}
