/*
 * Lazily filters a sequence, keeping the items whose predicate result equals sendWhen, so passing
 * false keeps the rejected items instead. Each iterator wraps its own source iterator and looks
 * ahead one item: hasNext and next both call calcNext while the state is unknown, which caches the
 * next match, and next resets the state so the following call searches again.
 */
package com.ixdario.fido.asmapi

/**
 * Yields the items of [sequence] for which [predicate] returns [sendWhen].
 */
internal class FilteringSequence<T>(private val sequence: Sequence<T>, private val sendWhen: Boolean, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            // The state, not nextItem, marks whether an item is present, because T may be nullable
            // and a matched item may itself be null.
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
