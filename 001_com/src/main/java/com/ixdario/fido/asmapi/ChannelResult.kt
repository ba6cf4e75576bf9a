package com.ixdario.fido.asmapi

import kotlin.PublishedApi
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Result of a channel operation: a value, a failure, or a closed channel together with its cause.
 */
@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(private val holder: Any?) {
    /**
     * Returns `true` if the result holds a value.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * Returns `true` if the channel was closed.
     */
    public val isClosed: Boolean get() = holder is Closed

    /**
     * Returns the held value, or throws the close cause if there is one,
     * or [IllegalStateException] otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        // Any holder that is not Failed is a value, so a null value still counts as a success.
        if (holder !is Failed) return holder as T
        // A closed channel with a cause rethrows that cause; any other failure ends in
        // IllegalStateException.
        if (holder is Closed && holder.cause != null) throw holder.cause
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    /**
     * Returns the close cause, or `null` if the channel was not closed or was closed without a cause.
     */
    public fun causeOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String = if (holder is Closed) holder.toString() else "Value($holder)"

    // Marker for an unsuccessful result; Closed also carries the close cause
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(
        @JvmField
        val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * For a null cause, hashCode() returns 0, which agrees with equals treating two null
         * causes as equal.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    @InternalCoroutinesApi
    public companion object Factory {
        private val FAILED: Failed = Failed()  // all failures are represented  by a single instance

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult(value)

        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))

        /**
         * Every failed() result shares FAILED, so any two failed results are equal.
         */
        public fun <E> failed(): ChannelResult<E> = ChannelResult(FAILED)
    }
}
