package com.ixdario.fido.asmapi

import kotlin.PublishedApi
import kotlin.coroutines.CoroutineContext

/**
 * Context key of the element bound to the given [ThreadLocal].
 */
@PublishedApi
@Suppress("NO_EXPLICIT_RETURN_TYPE_IN_API_MODE")
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
