@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixdario.fido.asmapi

import kotlin.internal.HidesMembers

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception, if the [exception] is not the same instance.
 *
 * See JDK 7 [Throwable.addSuppressed] for details.
 */
@SinceKotlin("1.1")
@HidesMembers
fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Skipping self matters because the JDK's addSuppressed rejects suppressing an exception into
    // itself.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
