/*
 * Computes the hash that configure() names "SM3". processBlock takes four bytes at a time as one
 * big-endian word into the 16-word block, and the 16th word triggers emitDigest. emitDigest
 * expands the block to 68 words, runs 64 rounds over copies of the eight state words and XORs the
 * results back into state. processLength fills the block's tail with zero words and the 64-bit
 * length. read calls finish, writes the state as 32 bytes and resets.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.Pack;

public final class SM3Digest extends DigestBase2 {
    /**
     * Entry j holds a base constant rotated left by j mod 32. Entries 0 to 15 use one base and
     * entries 16 to 63 use another.
     */
    public static final int[] ROUND_CONSTANTS = new int[64];
    public int wordOffset;
    public int[] state = new int[8];
    public int[] block = new int[16];
    public int[] expandedWords = new int[68];

    static {
        for (int i = 0; i < 16; i++) {
            int shiftedLeft = 2043430169 << i;
            // At i = 0 the shift 32 - i is masked by Java to 0, so the OR yields the unrotated
            // base, which is the correct rotation by 0. The same holds at j = 32.
            ROUND_CONSTANTS[i] = shiftedLeft | (2043430169 >>> (32 - i));
        }
        for (int j = 16; j < 64; j++) {
            int rotation = j % 32;
            int shiftedLeft = 2055708042 << rotation;
            ROUND_CONSTANTS[j] = shiftedLeft | (2055708042 >>> (32 - rotation));
        }
    }

    public SM3Digest() {
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        int[] words = this.state;
        words[0] = 1937774191;
        words[1] = 1226093241;
        words[2] = 388252375;
        words[3] = -628488704;
        words[4] = -1452330820;
        words[5] = 372324522;
        words[6] = -477237683;
        words[7] = -1325724082;
        this.wordOffset = 0;
    }

    @Override
    public final String configure() {
        return "SM3";
    }

    @Override
    public final int getInstance() {
        return 32;
    }

    @Override
    public final void processBlock(byte[] in, int inOff) {
        // Packs the four bytes in[inOff..inOff+3] big-endian into one word; the 16th word triggers
        // compression.
        int off1 = inOff + 1;
        int byte0 = (in[inOff] & 255) << 24;
        int off2 = off1 + 1;
        int high3Bytes = byte0 | ((in[off1] & 255) << 16);
        int off3 = off2 + 1;
        int[] words = this.block;
        int index = this.wordOffset;
        // Example: the bytes 01 02 03 04 give the word 0x01020304.
        words[index] = ((in[off2] & 255) << 8) | high3Bytes | (in[off3] & 255);
        int nextIndex = index + 1;
        this.wordOffset = nextIndex;
        if (nextIndex >= 16) {
            emitDigest();
        }
    }

    @Override
    public final int read(byte[] out, int outOff) {
        // out needs 32 bytes from offset outOff. The state is reset afterwards.
        finish();
        // Each of the eight words is written in big-endian order, 4 bytes apart.
        for (int word : this.state) {
            Pack.intToBigEndian(word, out, outOff);
            outOff += 4;
        }
        reset();
        return 32;
    }

    @Override
    public final void emitDigest() {
        int i;
        int wordIndex = 0;
        while (true) {
            if (wordIndex >= 16) {
                break;
            }
            this.expandedWords[wordIndex] = this.block[wordIndex];
            wordIndex++;
        }
        for (i = 16; i < 68; i++) {
            int[] w = this.expandedWords;
            int wMinus3 = w[i - 3];
            int wMinus13 = w[i - 13];
            // p1Input combines w[i-16], w[i-9] and w[i-3] rotated by 15. It then goes through the
            // XOR of itself with its rotations by 15 and 23, before the rotated w[i-13] and w[i-6]
            // are mixed in.
            int p1Input = ((wMinus3 << 15) | (wMinus3 >>> 17)) ^ (w[i - 16] ^ w[i - 9]);
            w[i] = (((wMinus13 << 7) | (wMinus13 >>> 25)) ^ ((((p1Input << 15) | (p1Input >>> 17)) ^ p1Input) ^ ((p1Input << 23) | (p1Input >>> 9)))) ^ w[i - 6];
        }
        int[] v = this.state;
        int a = v[0];
        int b = v[1];
        int c = v[2];
        int d = v[3];
        int e = v[4];
        int f = v[5];
        int g = v[6];
        int h = v[7];
        // Rounds 0 to 15 use plain XOR of three words. tt1 adds w[j] ^ w[j+4], so the expanded
        // words must reach index 67.
        for (int j = 0; j < 16; j++) {
            int rotatedA = (a << 12) | (a >>> 20);
            int ss1Input = rotatedA + e + ROUND_CONSTANTS[j];
            int ss1 = (ss1Input << 7) | (ss1Input >>> 25);
            int[] w = this.expandedWords;
            int wj = w[j];
            int ff = (a ^ b) ^ c;
            int ffPart = ff + d + (ss1 ^ rotatedA);
            int tt1 = (wj ^ w[j + 4]) + ffPart;
            int tt2 = ((e ^ f) ^ g) + h + ss1 + wj;
            h = g;
            g = (f << 19) | (f >>> 13);
            f = e;
            e = (((tt2 << 9) | (tt2 >>> 23)) ^ tt2) ^ ((tt2 << 17) | (tt2 >>> 15));
            d = c;
            c = (b << 9) | (b >>> 23);
            b = a;
            a = tt1;
        }
        // Rounds 16 to 63 swap in majority for the a-side and choose for the e-side. Everything
        // else matches the first loop.
        for (int j = 16; j < 64; j++) {
            int rotatedA = (a << 12) | (a >>> 20);
            int ss1Input = rotatedA + e + ROUND_CONSTANTS[j];
            int ss1 = (ss1Input << 7) | (ss1Input >>> 25);
            int[] w = this.expandedWords;
            int wj = w[j];
            int ffPart = ((a & b) | (a & c) | (b & c)) + d + (ss1 ^ rotatedA);
            int tt1 = (wj ^ w[j + 4]) + ffPart;
            int tt2 = ((e & f) | ((~e) & g)) + h + ss1 + wj;
            h = g;
            g = (f << 19) | (f >>> 13);
            f = e;
            e = (((tt2 << 9) | (tt2 >>> 23)) ^ tt2) ^ ((tt2 << 17) | (tt2 >>> 15));
            d = c;
            c = (b << 9) | (b >>> 23);
            b = a;
            a = tt1;
        }
        int[] out = this.state;
        // The round output is XORed into the previous state rather than added. wordOffset returns
        // to 0 for the next block.
        out[0] = a ^ out[0];
        out[1] = out[1] ^ b;
        out[2] = out[2] ^ c;
        out[3] = out[3] ^ d;
        out[4] = out[4] ^ e;
        out[5] = out[5] ^ f;
        out[6] = out[6] ^ g;
        out[7] = out[7] ^ h;
        this.wordOffset = 0;
    }

    @Override
    public final void processLength(long bitLength) {
        // At offset 15 there is no room for the two length words, so word 15 is zeroed and the
        // block is compressed. Example: offset 15 gives a full extra block of zeros and length.
        // Offset 14 writes the length at once.
        if (this.wordOffset > 14) {
            this.block[this.wordOffset] = 0;
            this.wordOffset++;
            emitDigest();
        }
        while (true) {
            int offset = this.wordOffset;
            if (offset < 14) {
                this.block[offset] = 0;
                this.wordOffset = offset + 1;
            } else {
                int[] words = this.block;
                int highIndex = this.wordOffset;
                int lowIndex = highIndex + 1;
                this.wordOffset = lowIndex;
                // The high 32 bits of bitLength go to word 14 and the low 32 bits to word 15.
                // wordOffset ends at 16.
                words[highIndex] = (int) (bitLength >>> 32);
                this.wordOffset = lowIndex + 1;
                words[lowIndex] = (int) bitLength;
                return;
            }
        }
    }

    @Override
    public final Digest copy() {
        return new SM3Digest(this);
    }

    @Override
    public final void copyFrom(Digest digest) {
        // Throws ClassCastException if digest is not an SM3Digest.
        SM3Digest other = (SM3Digest) digest;
        super.copyFrom(other);
        copyState(other);
    }

    public SM3Digest(SM3Digest other) {
        super(other);
        copyState(other);
    }

    /**
     * Copies the state, the block and the fill position. Arrays are copied by value, so the two
     * digests then run independently.
     */
    public final void copyState(SM3Digest other) {
        int[] srcState = other.state;
        int[] dstState = this.state;
        System.arraycopy(srcState, 0, dstState, 0, dstState.length);
        int[] srcBlock = other.block;
        int[] dstBlock = this.block;
        System.arraycopy(srcBlock, 0, dstBlock, 0, dstBlock.length);
        this.wordOffset = other.wordOffset;
    }
}
