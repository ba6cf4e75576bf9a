/*
 * Defines a version made of integer parts, with shared constants and a reader for a count-prefixed
 * binary form.
 */
package com.ixdario.fido.asmapi

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class Version(vararg numbers: Int) : BaseVersion(*numbers) {
    override fun isAtLeastVersion107() = isAtLeast(VERSION_1_0_7)

    companion object {
        @JvmField
        val VERSION_1_0_7 = Version(1, 0, 7)

        @JvmField
        val EMPTY = Version()

        /** Reads a count followed by that many version numbers. */
        @Throws(IOException::class)
        fun read(stream: InputStream): Version {
            val input = DataInputStream(stream)
            // A count of 3 followed by 1, 0, 7 yields 1.0.7; a count of zero or less gives an
            // empty range and no numbers.
            val numbers = (1..input.readInt()).map {
                input.readInt()
            }.toIntArray()
            return Version(*numbers)
        }
    }
}
