package com.ixdario.fido.asmapi

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlowImpl

/**
 * Helper utilities for state flows.
 */
internal object StateFlowUtils {

    /**
     * A null initial value is stored as Symbols.nullSymbol.
     */
    fun <T> createStateFlow(initialValue: T): MutableSharedFlow<T> =
        StateFlowImpl(initialValue ?: Symbols.nullSymbol as T)

    @JvmField
    val NONE_SYMBOL = SymbolMarker("NONE")

    @JvmField
    val PENDING_SYMBOL = SymbolMarker("PENDING")

    /**
     * Returns [flow] itself when it drops the oldest values and its [capacity] is 0, 1 or
     * [Channel.BUFFERED]; otherwise builds a new buffered flow from it.
     */
    fun <T> buffer(
        flow: FlowProducer<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): BufferedFlow<T> {
        // The cast below assumes flow is already a BufferedFlow; any other type throws
        // ClassCastException.
        val isDropOldest = onBufferOverflow == BufferOverflow.DROP_OLDEST
        return when {
            (capacity in 0..1 || capacity == Channel.BUFFERED) && isDropOldest -> flow as BufferedFlow<T>
            else -> ChannelFlowBuilder.build(
                flow, context, capacity, onBufferOverflow
            )
        }
    }

}
