/*
 * Resumes a continuation in cancellable mode, following the coroutine library's dispatched resume
 * path. A DispatchedContinuation is dispatched with its state stored on it, queued on an active
 * unconfined event loop, or run directly inside an event loop on the current thread. Any other
 * continuation is resumed plainly.
 */
package com.ixdario.fido.asmapi

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * 定义一个特殊的值，用于表示未定义的状态。
 */
internal val UndefinedResult = SymbolMarker("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED = SymbolMarker("REUSABLE_CLAIMED")

/**
 * 以可取消模式恢复协程；若其所属的 [Job] 已被取消，则以取消异常恢复。
 *
 * @param result 要恢复的结果。
 */
@InternalCoroutinesApi
internal fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) = when (continuation) {
    is DispatchedContinuation -> {
        // The result is converted once, with onCancellation folded in, and the same state serves
        // every branch.
        val state = toState(result, onCancellation)
        if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
            // State and mode must be stored before dispatch, because the dispatcher later runs the
            // continuation, which reads them.
            continuation._state = state
            // 1 表示可取消的恢复模式
            continuation.resumeMode = 1
            continuation.dispatcher.dispatch(continuation.context, continuation)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                continuation._state = state
                continuation.resumeMode = 1
                eventLoop.dispatchUnconfined(continuation)
            } else {
                // The use is counted as unconfined so nested resumes queue on this loop; the
                // finally block always undoes the count.
                eventLoop.incrementUseCount(true)
                try {
                    val job = continuation.context[Job]
                    // A job that is no longer active overrides the result: the continuation fails
                    // with the job's cancellation exception.
                    val cancelled = if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        continuation.cancelCompletedResult(state, cause)
                        continuation.resumeWith(Result.failure(cause))
                        true
                    } else {
                        false
                    }
                    if (!cancelled) {
                        val delegate = continuation.continuation
                        val countOrElement = continuation.countOrElement
                        val context = delegate.context
                        // The delegate's thread-context elements are installed for the resume and
                        // restored afterwards, unless an undispatched completion takes over that
                        // clearing.
                        val oldValue = updateThreadContext(context, countOrElement)
                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(context, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.continuation.resumeWith(result)
                        } finally {
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // 处理恢复期间加入的非受限事件
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    continuation.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }
    else -> continuation.resumeWith(result)
}
