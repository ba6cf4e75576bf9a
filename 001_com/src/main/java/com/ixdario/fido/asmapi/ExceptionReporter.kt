/*
 * Forwards the sink and exception unchanged to handleException.
 */
package com.ixdario.fido.asmapi

import kotlin.PublishedApi

@PublishedApi
internal fun reportException(sink: ExceptionSink<*>, e: Throwable?): Unit {
    handleException(sink, e)
}
