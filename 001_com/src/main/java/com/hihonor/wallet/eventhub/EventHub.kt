package com.hihonor.wallet.eventhub

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

object EventHub {
    /**
     * The mutex guards only flow creation. A lookup that finds an existing flow never takes the
     * lock.
     */
    private val mutex = Mutex()
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    /**
     * Sticky flows replay the last event (replay 1) to late collectors; plain flows replay
     * nothing. Both have an Int.MAX_VALUE buffer, so emitters are effectively never suspended.
     */
    private val stickyFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    /**
     * Hands an event to the collectors of its class name, on both flows: the plain one reaches
     * only the current collectors, the sticky one also keeps it for a later collector.
     */
    suspend fun post(event: Any) {
        val eventName = event::class.java.name
        getEventFlow(eventName, false).emit(event)
        getEventFlow(eventName, true).emit(event)
    }

    // Looks the flow up again under the mutex so each event name gets exactly one flow
    suspend fun getEventFlow(
        eventName: String,
        isSticky: Boolean,
    ): MutableSharedFlow<Any> = if (isSticky) {
        stickyFlows[eventName]
    } else {
        flows[eventName]
    } ?: mutex.withLock {
        (if (isSticky) {
            stickyFlows[eventName]
        } else {
            flows[eventName]
        } ?: MutableSharedFlow<Any>(
            if (isSticky) 1 else 0,
            Int.MAX_VALUE,
        )
            .also {
                if (isSticky) {
                    stickyFlows[eventName] = it
                } else {
                    flows[eventName] = it
                }
            })
    }
}
