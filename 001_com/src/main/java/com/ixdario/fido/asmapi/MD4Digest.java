/*
 * Computes the 16-byte MD4 digest on top of DigestBase2. processBlock packs four bytes at a time
 * into a little-endian word, and once sixteen words fill buffer2, emitDigest runs three rounds
 * over them and adds the result into stateA to stateD. processLength puts the message bit length
 * in words 14 and 15, and read, after finish(), writes the four states as 16 bytes and resets. The
 * copy constructor, copy and copyFrom duplicate both base and chaining state, so a partial hash
 * can be forked.
 */
package com.ixdario.fido.asmapi;

public final class MD4Digest extends DigestBase2 {

    /**
     * the four chaining values used in calculating the digest.
     */
    public int stateA, stateB, stateC, stateD;

    /**
     * Current block as sixteen 32-bit words; bufferCount counts the filled ones, and reaching 16
     * triggers emitDigest.
     */
    public int[] buffer2 = new int[16];
    public int bufferCount;

    public MD4Digest(MD4Digest source) {
        super(source);
        copyState(source);
    }

    public MD4Digest() {
        reset();
    }

    /**
     * Writes v least significant byte first, e.g. 0x01020304 becomes 04 03 02 01; four bytes from
     * offset must exist.
     */
    public static void writeIntLE(int v, byte[] buffer, int offset) {
        buffer[offset] = (byte) v;
        buffer[offset + 1] = (byte) (v >>> 8);
        buffer[offset + 2] = (byte) (v >>> 16);
        buffer[offset + 3] = (byte) (v >>> 24);
    }

    @Override
    public final void copyFrom(Digest srcDigest) {
        // Accepts only another MD4Digest; any other Digest makes the cast throw
        // ClassCastException.
        copyState((MD4Digest) srcDigest);
    }

    @Override
    public final int getInstance() {
        return 16;
    }

    @Override
    public final int read(byte[] out, int outOff) {
        // Needs 16 bytes free from outOff; after writing, reset makes the object start a fresh
        // hash.
        finish();

        writeIntLE(stateA, out, outOff);
        writeIntLE(stateB, out, outOff + 4);
        writeIntLE(stateC, out, outOff + 8);
        writeIntLE(stateD, out, outOff + 12);

        reset();

        return 16;
    }

    @Override
    public final String configure() {
        return "MD4";
    }

    @Override
    public final void reset() {
        // Restores the MD4 starting chaining values and clears the word buffer after the base
        // class resets its own state.
        super.reset();

        stateA = 0x67452301;
        stateB = 0xefcdab89;
        stateC = 0x98badcfe;
        stateD = 0x10325476;
        bufferCount = 0;

        for (int i = 0; i != buffer2.length; i++) {
            buffer2[i] = 0;
        }
    }

    // F, G and H are the basic MD4 functions.
    private int F(int u, int v, int w) {
        // Bit selection: where u has a 1 the bit comes from v, otherwise from w, e.g. u=1100,
        // v=1010, w=0110 gives 1000 | 0010 = 1010.
        return (u & v) | (~u & w);
    }

    private int G(int u, int v, int w) {
        // Majority: a bit is 1 when at least two inputs have it, e.g. 1100, 1010 and 0110 give
        // 1110.
        return (u & v) | (u & w) | (v & w);
    }

    private int H(int u, int v, int w) {
        return u ^ v ^ w;
    }

    private int rotateLeft(int x, int n) {
        // Valid for n from 1 to 31, and only 3, 5, 7, 9, 11, 13, 15 and 19 are used; e.g.
        // rotateLeft(0x80000001, 3) gives 0x0000000C.
        return (x << n) | (x >>> (32 - n));
    }

    @Override
    public final Digest copy() {
        return new MD4Digest(this);
    }

    @Override
    public final void processLength(long bitLength) {
        // bufferCount 15 means word 14 is taken, so that block is mixed first and the length goes
        // into a fresh zeroed block; with 14 or fewer words the length fits in the current block.
        if (bufferCount > 14) {
            emitDigest();
        }

        // The int cast keeps the low 32 bits of the bit length in word 14, and the high 32 bits go
        // to word 15; e.g. 8 bytes of input give 64 and 0.
        buffer2[14] = (int) (bitLength & 0xffffffff);
        buffer2[15] = (int) (bitLength >>> 32);
    }

    @Override
    public final void processBlock(byte[] in, int inOff) {
        // Packs four bytes from inOff little-endian, e.g. 01 02 03 04 becomes 0x04030201; the &
        // 0xff stops negative bytes from sign-extending.
        buffer2[bufferCount++] =
                ((in[inOff] & 0xff))
                        | ((in[inOff + 1] & 0xff)) << 8
                        | ((in[inOff + 2] & 0xff)) << 16
                        | ((in[inOff + 3] & 0xff)) << 24;

        if (bufferCount == 16) {
            emitDigest();
        }
    }

    @Override
    public final void emitDigest() {
        // Works on the copies a to d and adds them back at the end, so each block's result
        // combines with the previous state rather than replacing it.
        int a = stateA;
        int b = stateB;
        int c = stateC;
        int d = stateD;

        //
        // Round 1 - f cycle, 16 times.
        //
        a = rotateLeft(a + F(b, c, d) + buffer2[0], 3);
        d = rotateLeft(d + F(a, b, c) + buffer2[1], 7);
        c = rotateLeft(c + F(d, a, b) + buffer2[2], 11);
        b = rotateLeft(b + F(c, d, a) + buffer2[3], 19);

        a = rotateLeft(a + F(b, c, d) + buffer2[4], 3);
        d = rotateLeft(d + F(a, b, c) + buffer2[5], 7);
        c = rotateLeft(c + F(d, a, b) + buffer2[6], 11);
        b = rotateLeft(b + F(c, d, a) + buffer2[7], 19);

        a = rotateLeft(a + F(b, c, d) + buffer2[8], 3);
        d = rotateLeft(d + F(a, b, c) + buffer2[9], 7);
        c = rotateLeft(c + F(d, a, b) + buffer2[10], 11);
        b = rotateLeft(b + F(c, d, a) + buffer2[11], 19);

        a = rotateLeft(a + F(b, c, d) + buffer2[12], 3);
        d = rotateLeft(d + F(a, b, c) + buffer2[13], 7);
        c = rotateLeft(c + F(d, a, b) + buffer2[14], 11);
        b = rotateLeft(b + F(c, d, a) + buffer2[15], 19);

        //
        // Round 2 - g cycle, 16 times.
        //
        a = rotateLeft(a + G(b, c, d) + buffer2[0] + 0x5a827999, 3);
        d = rotateLeft(d + G(a, b, c) + buffer2[4] + 0x5a827999, 5);
        c = rotateLeft(c + G(d, a, b) + buffer2[8] + 0x5a827999, 9);
        b = rotateLeft(b + G(c, d, a) + buffer2[12] + 0x5a827999, 13);

        a = rotateLeft(a + G(b, c, d) + buffer2[1] + 0x5a827999, 3);
        d = rotateLeft(d + G(a, b, c) + buffer2[5] + 0x5a827999, 5);
        c = rotateLeft(c + G(d, a, b) + buffer2[9] + 0x5a827999, 9);
        b = rotateLeft(b + G(c, d, a) + buffer2[13] + 0x5a827999, 13);

        a = rotateLeft(a + G(b, c, d) + buffer2[2] + 0x5a827999, 3);
        d = rotateLeft(d + G(a, b, c) + buffer2[6] + 0x5a827999, 5);
        c = rotateLeft(c + G(d, a, b) + buffer2[10] + 0x5a827999, 9);
        b = rotateLeft(b + G(c, d, a) + buffer2[14] + 0x5a827999, 13);

        a = rotateLeft(a + G(b, c, d) + buffer2[3] + 0x5a827999, 3);
        d = rotateLeft(d + G(a, b, c) + buffer2[7] + 0x5a827999, 5);
        c = rotateLeft(c + G(d, a, b) + buffer2[11] + 0x5a827999, 9);
        b = rotateLeft(b + G(c, d, a) + buffer2[15] + 0x5a827999, 13);

        //
        // Round 3 - h cycle, 16 times.
        //
        a = rotateLeft(a + H(b, c, d) + buffer2[0] + 0x6ed9eba1, 3);
        d = rotateLeft(d + H(a, b, c) + buffer2[8] + 0x6ed9eba1, 9);
        c = rotateLeft(c + H(d, a, b) + buffer2[4] + 0x6ed9eba1, 11);
        b = rotateLeft(b + H(c, d, a) + buffer2[12] + 0x6ed9eba1, 15);

        a = rotateLeft(a + H(b, c, d) + buffer2[2] + 0x6ed9eba1, 3);
        d = rotateLeft(d + H(a, b, c) + buffer2[10] + 0x6ed9eba1, 9);
        c = rotateLeft(c + H(d, a, b) + buffer2[6] + 0x6ed9eba1, 11);
        b = rotateLeft(b + H(c, d, a) + buffer2[14] + 0x6ed9eba1, 15);

        a = rotateLeft(a + H(b, c, d) + buffer2[1] + 0x6ed9eba1, 3);
        d = rotateLeft(d + H(a, b, c) + buffer2[9] + 0x6ed9eba1, 9);
        c = rotateLeft(c + H(d, a, b) + buffer2[5] + 0x6ed9eba1, 11);
        b = rotateLeft(b + H(c, d, a) + buffer2[13] + 0x6ed9eba1, 15);

        a = rotateLeft(a + H(b, c, d) + buffer2[3] + 0x6ed9eba1, 3);
        d = rotateLeft(d + H(a, b, c) + buffer2[11] + 0x6ed9eba1, 9);
        c = rotateLeft(c + H(d, a, b) + buffer2[7] + 0x6ed9eba1, 11);
        b = rotateLeft(b + H(c, d, a) + buffer2[15] + 0x6ed9eba1, 15);

        stateA += a;
        stateB += b;
        stateC += c;
        stateD += d;

        /*
         * reset the offset and clean out the word buffer.
         */
        bufferCount = 0;
        // Zeroing the buffer after each block lets processLength rely on unused words being zero.
        for (int i = 0; i != buffer2.length; i++) {
            buffer2[i] = 0;
        }
    }

    /**
     * Copies the state of the given MD4Digest into this one.
     *
     * @param from the source MD4Digest.
     */
    public final void copyState(MD4Digest from) {
        // Copies the base fields, then the chaining values, the whole word buffer and the fill
        // count, so the copy continues exactly where the source stopped.
        super.copyFrom(from);

        this.stateA = from.stateA;
        this.stateB = from.stateB;
        this.stateC = from.stateC;
        this.stateD = from.stateD;

        System.arraycopy(from.buffer2, 0, buffer2, 0, from.buffer2.length);
        this.bufferCount = from.bufferCount;
    }
}
