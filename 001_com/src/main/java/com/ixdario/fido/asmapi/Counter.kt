package com.ixdario.fido.asmapi

/**
 * Callers can only read a size and reset it; no method here adds to the count.
 */
interface Counter {

    /**
     * Get the size of the data
     * @return size
     * */
    fun size(): Int

    /**
     * Reset the counter
     * */
    fun reset()

}
