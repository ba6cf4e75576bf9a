/*
 * Adapts a java.util.Random, supplied by subclasses, to the Kotlin Random API by forwarding each
 * generator call to it.
 */
package com.ixdario.fido.asmapi

import kotlin.random.Random

/**
 * Class WrappedRandom inheriting kotlin.random.Random.
 *
 */
abstract class WrappedRandom : Random() {
    abstract val javaRandom: java.util.Random

    override fun nextBits(bitCount: Int) = javaRandom.nextInt().takeBits(bitCount)
    override fun nextBoolean() = javaRandom.nextBoolean()
    /**
     * Fills the given array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray) = array.apply { javaRandom.nextBytes(this) }
    override fun nextDouble() = javaRandom.nextDouble()
    override fun nextFloat() = javaRandom.nextFloat()
    override fun nextInt() = javaRandom.nextInt()
    override fun nextLong() = javaRandom.nextLong()
    override fun nextInt(until: Int) = javaRandom.nextInt(until)
}
