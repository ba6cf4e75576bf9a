package com.ixdario.fido.asmapi

/**
 * A sequence that never yields any element.
 */
internal object EmptyIterable : Sequence<Nothing>, DropTakeSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    /**
     * Dropping from nothing still leaves nothing, so the same instance is returned.
     */
    override fun drop(n: Int) = this
}
