/*
 * Works on 16-byte blocks for GCM hashing: XOR of blocks in place or into an output, conversion
 * between a block and two longs built from 32-bit words via Pack2, and GF(2^128) multiplication.
 * Callers convert bytes to longs, multiply, then write back.
 */
package com.ixdario.fido.asmapi;

public abstract class GcmBlockUtils {
    /**
     * Unrolled four bytes per pass over four passes; touches indices 0 to 15 only, so both arrays
     * need 16 bytes.
     */
    public static void xorInPlace(byte[] param, byte[] param2) {
        int i = 0;
        do {
            int i2 = i + 1;
            param[i] ^= param2[i];
            i = i2 + 1;
            param[i2] ^= param2[i2];
            i2 = i + 1;
            param[i] ^= param2[i];
            i = i2 + 1;
            param[i2] ^= param2[i2];
        } while (i < 16);
    }

    public static long[] bytesToLongs(byte[] param) {
        long[] longs = new long[2];
        int i = 0;
        for (int i2 = 0; i2 < 2; i2++) {
            int b = Pack2.b(param, i);
            // The mask stops sign extension: word 0x80000000 becomes 0x0000000080000000 before the
            // shift, so the first word fills only the high half.
            longs[i2] = ((b & 4294967295L) << 32) | (4294967295L & (long) Pack2.b(param, i + 4));
            i += 8;
        }
        return longs;
    }

    /**
     * Same as xorInPlace, but param2 is read from param3, so it needs param3 + 16 bytes.
     */
    public static void xorInPlaceWithOffset(byte[] param, byte[] param2, int param3) {
        int i = 0;
        int i2;
        do {
            i2 = i + 1;
            param[i] ^= param2[i + param3];
            i = i2 + 1;
            param[i2] ^= param2[i2 + param3];
            i2 = i + 1;
            param[i] ^= param2[i + param3];
            i = i2 + 1;
            param[i2] ^= param2[i2 + param3];
        } while (i < 16);
    }

    public static void longsToBytes(long[] param, byte[] param2) {
        int i = 0;
        for (int j = 0; j < param.length; j++) {
            long l = param[j];
            // High word first, then low, 8 bytes per long, so param2 needs 8 × param.length bytes.
            Pack2.f((int) (l >>> 32), param2, i);
            Pack2.f((int) l, param2, i + 4);
            i += 8;
        }
    }

    public static void xorToOutput(byte[] param, byte[] param2, int param3, byte[] param4, int param5) {
        int i = 0;
        do {
            param4[param5 + i] = (byte) (param[i] ^ param2[i + param3]);
            i++;
            param4[param5 + i] = (byte) (param[i] ^ param2[i + param3]);
            i++;
            param4[param5 + i] = (byte) (param[i] ^ param2[i + param3]);
            i++;
            param4[param5 + i] = (byte) (param[i] ^ param2[i + param3]);
            i++;
        } while (i < 16);
    }

    // Multiplies two 128-bit field elements (GHASH reduction); the product replaces the first argument.
    public static void gfMultiply(long[] param, long[] param2) {
        long j = 0;
        long j2 = param[0];
        long j3 = param[1];
        long j4 = param2[0];
        long j5 = param2[1];
        long j6 = 0;
        long j7 = 0;
        for (int i = 0; i < 64; i++) {
            // j8 is all ones when the top bit is set, else zero, so the ANDs add the shifted
            // operand without branching.
            long j8 = j2 >> 63;
            j2 <<= 1;
            j ^= j4 & j8;
            long j9 = j3 >> 63;
            j3 <<= 1;
            j6 = j6 ^ (j5 & j8) ^ (j4 & j9);
            j7 ^= j5 & j9;
            j9 = (j5 << 63) >> 8;
            j5 = (j5 >>> 1) | (j4 << 63);
            j4 = (j4 >>> 1) ^ (j9 & -2233785415175766016L);
        }
        param[0] = (j7 >>> 1) ^ j7 ^ (j7 >>> 2) ^ (j7 >>> 7) ^ j;
        param[1] = (j7 << 63) ^ (j7 << 62) ^ (j7 << 57) ^ j6;
    }
}
