/*
 * SHA-512 digest built on DigestBase, from which it inherits the eight 64-bit state words H1 to
 * H8. This class supplies their starting values, the 64-byte output, and copying of state between
 * instances.
 */
package com.ixdario.fido.asmapi;

public final class Sha512Digest extends DigestBase {
    public Sha512Digest(Sha512Digest digest) {
        super(digest);
    }

    // Writes the eight 64-bit state words big-endian, then resets the digest.
    @Override
    public final int doFinal(byte[] out, int outOff) {
        // After finish(), each 64-bit word is split into a high int and a low int, written high
        // first at 8-byte steps. So H1 fills out[outOff..outOff+7] and H8 fills
        // out[outOff+56..outOff+63], and the caller's array needs 64 bytes from outOff.
        finish();
        long h1 = this.H1;
        Pack.intToBigEndian((int)(h1 >>> 32), out, outOff);
        Pack.intToBigEndian((int)h1, out, outOff + 4);
        long h2 = this.H2;
        int off2 = outOff + 8;
        Pack.intToBigEndian((int)(h2 >>> 32), out, off2);
        Pack.intToBigEndian((int)h2, out, off2 + 4);
        long h3 = this.H3;
        int off3 = outOff + 16;
        Pack.intToBigEndian((int)(h3 >>> 32), out, off3);
        Pack.intToBigEndian((int)h3, out, off3 + 4);
        long h4 = this.H4;
        int off4 = outOff + 24;
        Pack.intToBigEndian((int)(h4 >>> 32), out, off4);
        Pack.intToBigEndian((int) h4, out, off4 + 4);
        long h5 = this.H5;
        int off5 = outOff + 32;
        Pack.intToBigEndian((int)(h5 >>> 32), out, off5);
        Pack.intToBigEndian((int) h5, out, off5 + 4);
        long h6 = this.H6;
        int off6 = outOff + 40;
        Pack.intToBigEndian((int)(h6 >>> 32), out, off6);
        Pack.intToBigEndian((int) h6, out, off6 + 4);
        long h7 = this.H7;
        int off7 = outOff + 48;
        Pack.intToBigEndian((int)(h7 >>> 32), out, off7);
        Pack.intToBigEndian((int) h7, out, off7 + 4);
        long h8 = this.H8;
        int off8 = outOff + 56;
        Pack.intToBigEndian((int)(h8 >>> 32), out, off8);
        Pack.intToBigEndian((int) h8, out, off8 + 4);
        // Because of this reset, the same instance can hash a new message right away.
        reset();
        return 64;
    }

    @Override
    public final int getDigestSize() {
        return 64;
    }

    @Override
    public final void reset() {
        // super.reset() runs first, then the eight fixed starting words are loaded, so every
        // reset() returns to the same initial state.
        super.reset();
        this.H1 = 7640891576956012808L;
        this.H2 = -4942790177534073029L;
        this.H3 = 4354685564936845355L;
        this.H4 = -6534734903238641935L;
        this.H5 = 5840696475078001361L;
        this.H6 = -7276294671716946913L;
        this.H7 = 2270897969802886507L;
        this.H8 = 6620516959819538809L;
    }

    @Override
    public final void reset(Digest digest) {
        // The cast throws ClassCastException when given a Digest of any other type.
        copyIn((Sha512Digest) digest);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-512";
    }

    @Override
    public final Digest copy() {
        return new Sha512Digest(this);
    }

    public Sha512Digest() {}
}
