/*
 * Reads past the end return null, and writes past the end allocate a larger copy that is published
 * through the volatile field.
 */
package com.ixdario.fido.asmapi

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * [AtomicReferenceArray]的封装类，写入超出长度的位置时自动扩容。
 */
internal class GrowableAtomicArray<T>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    val size: Int
        get() = array.length()

    operator fun get(index: Int): T? {
        // Reading the field once keeps the bounds check and the read on the same array, even if a
        // writer swaps it.
        val array = array
        if (index < array.length()) {
            return array.get(index)
        }
        return null
    }

    operator fun set(index: Int, value: T?) {
        val array = array
        val oldSize = array.length()
        if (index < oldSize) { // no need to expand
            array.set(index, value)
        } else { // expand
            // Growth is at least double: length 4 with index 5 gives max(6, 8) = 8, and index 20
            // gives 21.
            val newSize: Int = (index + 1).coerceAtLeast(oldSize * 2)
            val newArray = AtomicReferenceArray<T?>(newSize)
            // copy old elements
            for (i in 0 until oldSize) newArray.set(i, array[i])
            // set the needed element
            newArray[index] = value
            // publish the new array to other threads
            this.array = newArray
        }
    }
}
