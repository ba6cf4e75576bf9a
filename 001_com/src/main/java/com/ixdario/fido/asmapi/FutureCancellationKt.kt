package com.ixdario.fido.asmapi

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Future

/**
 * Helper function that attaches cancellation handler with a reference to the cancellable [future].
 */
public fun CancellableContinuation<*>.bindFutureCancellation(future: Future<*>) =
    invokeOnCancellation(FutureCancellationHandler(future))
