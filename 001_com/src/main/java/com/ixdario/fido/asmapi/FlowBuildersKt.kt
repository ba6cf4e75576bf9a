/*
 * Builders that wrap a suspending producer block into a BufferedFlow, backed by
 * CallbackFlowBuilder or ChannelFlowBuilder2.
 */
package com.ixdario.fido.asmapi

import kotlin.BuilderInference

import kotlinx.coroutines.flow.CallbackFlowBuilder

fun <T> callbackFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): BufferedFlow<T> =
        CallbackFlowBuilder(block)

fun <T> channelFlow(@BuilderInference block: suspend ProducerCoroutine<T>.() -> Unit): BufferedFlow<T> =
        ChannelFlowBuilder2(block)
