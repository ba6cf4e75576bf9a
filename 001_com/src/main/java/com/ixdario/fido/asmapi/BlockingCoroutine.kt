/*
 * Runs a coroutine whose result is awaited by parking one chosen thread, which drains an optional
 * event loop between parks. Completion on another thread unparks it, and joinBlocking then returns
 * the result or rethrows the failure.
 */
package com.ixdario.fido.asmapi

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

internal class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(o: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread) {
            ThreadGuard.check()
            LockSupport.unpark(blockedThread)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        ThreadGuard.check()
        try {
            // The use count is raised for the whole wait and is lowered in finally, even when an
            // interruption or a failure ends the loop.
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // 线程被中断时取消协程并抛出InterruptedException
                    if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                    // 事件循环
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    ThreadGuard.check()
                    // With no event loop, the park has no practical timeout and ends on unpark or
                    // interruption.
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            ThreadGuard.check()
        }
        val state = state.unwrap()
        if (state is CompletedExceptionally) throw state.cause
        return state as T
    }
}
