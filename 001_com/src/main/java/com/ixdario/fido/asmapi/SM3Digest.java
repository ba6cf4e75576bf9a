package com.ixdario.fido.asmapi;

import org.bouncycastle.util.Pack;

public final class SM3Digest extends DigestBase2 {
    /**
     * Round constants: the first 16 rotate one value left by j, and the rest rotate another left
     * by j mod 32.
     */
    public static final int[] ROUND_CONSTANTS = new int[64];
    public int wordOffset;
    public int[] state = new int[8];
    public int[] block = new int[16];
    public int[] expandedWords = new int[68];

    static {
        for (int i = 0; i < 16; i++) {
            // At i = 0 the right shift is by 32, which Java masks to 0, so the value comes through
            // unchanged.
            int i2 = 2043430169 << i;
            ROUND_CONSTANTS[i] = i2 | (2043430169 >>> (32 - i));
        }
        for (int i3 = 16; i3 < 64; i3++) {
            int i4 = i3 % 32;
            int i5 = 2055708042 << i4;
            ROUND_CONSTANTS[i3] = i5 | (2055708042 >>> (32 - i4));
        }
    }

    public SM3Digest() {
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        // SM3 initial hash value. read() calls reset(), so the digest is reusable afterwards.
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
    public final void processBlock(byte[] in, int i) {
        // Packs the four bytes in[i..i+3] big-endian into one word; the 16th word triggers
        // compression.
        int i2 = i + 1;
        int i3 = (in[i] & 255) << 24;
        int i4 = i2 + 1;
        int i7 = i3 | ((in[i2] & 255) << 16);
        int i5 = i4 + 1;
        int[] words = this.block;
        int i6 = this.wordOffset;
        words[i6] = ((in[i4] & 255) << 8) | i7 | (in[i5] & 255);
        int i8 = i6 + 1;
        this.wordOffset = i8;
        if (i8 >= 16) {
            emitDigest();
        }
    }

    @Override
    public final int read(byte[] out, int i) {
        // out needs 32 bytes from offset i. The state is reset afterwards.
        finish();
        for (int i2 : this.state) {
            Pack.intToBigEndian(i2, out, i);
            i += 4;
        }
        reset();
        return 32;
    }

    @Override
    public final void emitDigest() {
        int i;
        int i2 = 0;
        while (true) {
            if (i2 >= 16) {
                break;
            }
            this.expandedWords[i2] = this.block[i2];
            i2++;
        }
        // Message expansion to 68 words. W[j] ^ W[j+4] is formed inline in each round rather than
        // stored.
        for (i = 16; i < 68; i++) {
            int[] w = this.expandedWords;
            int i3 = w[i - 3];
            int i4 = w[i - 13];
            int i5 = ((i3 << 15) | (i3 >>> 17)) ^ (w[i - 16] ^ w[i - 9]);
            w[i] = (((i4 << 7) | (i4 >>> 25)) ^ ((((i5 << 15) | (i5 >>> 17)) ^ i5) ^ ((i5 << 23) | (i5 >>> 9)))) ^ w[i - 6];
        }
        int[] v = this.state;
        int i6 = v[0];
        int i7 = v[1];
        int i8 = v[2];
        int i9 = v[3];
        int i10 = v[4];
        int i11 = v[5];
        int i12 = v[6];
        int i13 = v[7];
        // Rounds 0-15 use XOR mixing; rounds 16-63 switch to majority and choose functions.
        for (int i14 = 0; i14 < 16; i14++) {
            int i15 = (i6 << 12) | (i6 >>> 20);
            int i16 = i15 + i10 + ROUND_CONSTANTS[i14];
            int i17 = (i16 << 7) | (i16 >>> 25);
            int[] w = this.expandedWords;
            int i18 = w[i14];
            int i19 = (i6 ^ i7) ^ i8;
            int i20 = i19 + i9 + (i17 ^ i15);
            int i21 = (i18 ^ w[i14 + 4]) + i20;
            int i22 = ((i10 ^ i11) ^ i12) + i13 + i17 + i18;
            i13 = i12;
            i12 = (i11 << 19) | (i11 >>> 13);
            i11 = i10;
            i10 = (((i22 << 9) | (i22 >>> 23)) ^ i22) ^ ((i22 << 17) | (i22 >>> 15));
            i9 = i8;
            i8 = (i7 << 9) | (i7 >>> 23);
            i7 = i6;
            i6 = i21;
        }
        for (int i23 = 16; i23 < 64; i23++) {
            int i24 = (i6 << 12) | (i6 >>> 20);
            int i25 = i24 + i10 + ROUND_CONSTANTS[i23];
            int i26 = (i25 << 7) | (i25 >>> 25);
            int[] w = this.expandedWords;
            int i27 = w[i23];
            int i28 = ((i6 & i7) | (i6 & i8) | (i7 & i8)) + i9 + (i26 ^ i24);
            int i29 = (i27 ^ w[i23 + 4]) + i28;
            int i30 = ((i10 & i11) | ((~i10) & i12)) + i13 + i26 + i27;
            i13 = i12;
            i12 = (i11 << 19) | (i11 >>> 13);
            i11 = i10;
            i10 = (((i30 << 9) | (i30 >>> 23)) ^ i30) ^ ((i30 << 17) | (i30 >>> 15));
            i9 = i8;
            i8 = (i7 << 9) | (i7 >>> 23);
            i7 = i6;
            i6 = i29;
        }
        // The new state is the XOR of the round output with the old state, not a sum.
        int[] out = this.state;
        out[0] = i6 ^ out[0];
        out[1] = out[1] ^ i7;
        out[2] = out[2] ^ i8;
        out[3] = out[3] ^ i9;
        out[4] = out[4] ^ i10;
        out[5] = out[5] ^ i11;
        out[6] = out[6] ^ i12;
        out[7] = out[7] ^ i13;
        this.wordOffset = 0;
    }

    @Override
    public final void processLength(long j) {
        // Offset 15 leaves no room for the two length words, so that block is zero-filled and
        // compressed first.
        if (this.wordOffset > 14) {
            this.block[this.wordOffset] = 0;
            this.wordOffset++;
            emitDigest();
        }
        // Zeros fill up to word 14. Words 14 and 15 hold the high and low halves of the 64-bit
        // length.
        while (true) {
            int i = this.wordOffset;
            if (i < 14) {
                this.block[i] = 0;
                this.wordOffset = i + 1;
            } else {
                int[] words = this.block;
                int i2 = this.wordOffset;
                int i3 = i2 + 1;
                this.wordOffset = i3;
                words[i2] = (int) (j >>> 32);
                this.wordOffset = i3 + 1;
                words[i3] = (int) j;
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
        SM3Digest other = (SM3Digest) digest;
        super.copyFrom(other);
        copyState(other);
    }

    public SM3Digest(SM3Digest other) {
        super(other);
        copyState(other);
    }

    /**
     * expandedWords is not copied, because emitDigest rebuilds it from block every time.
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
