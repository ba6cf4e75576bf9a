package com.ixdario.fido.asmapi

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Converts an instance of [Executor] to an instance of [CoroutineDispatcher].
 *
 * If the receiver [Executor] wraps a [CoroutineDispatcher], that dispatcher is returned as-is.
 */
@JvmName("from")
public fun Executor.from(): CoroutineDispatcher = (this as? DispatcherBackedExecutor)?.dispatcher ?: ExecutorBackedDispatcher(this)
