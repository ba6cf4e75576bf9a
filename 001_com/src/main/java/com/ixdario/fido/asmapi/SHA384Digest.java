/*
 * A DigestBase whose 64-bit state words h1 to h8 start from their own fixed values and produce a
 * 48-byte result. init() returns a copy made through the copy constructor, and copyState loads
 * another instance's state into this one.
 */
package com.ixdario.fido.asmapi;

public final class SHA384Digest
        extends DigestBase
{
    @Override
    public final Digest init() {
        return new SHA384Digest(this);
    }
    
    public SHA384Digest(final SHA384Digest sha384Digest) {
        super(sha384Digest);
    }
    
    public SHA384Digest() {
    }
    
    @Override
    public final String configure() {
        return "SHA-384";
    }
    
    @Override
    public final int getInstance() {
        return 48;
    }
    
    @Override
    public final void copyState(final Digest digest) {
        super.copyIn((SHA384Digest)digest);
    }
    
    /**
     * Each of h1 to h6 is written as two big-endian ints, high half first, filling out[n] to
     * out[n+47]; h7 and h8 are not output. The caller must leave 48 bytes free from n.
     * cca_continue then resets the state for a new message, and 48, the number of bytes written,
     * is returned.
     */
    @Override
    public final int doFinal(final byte[] out, int n) {
        this.finish();
        Pack2.intToBigEndian((int)(this.h1 >>> 32), out, n);
        Pack2.intToBigEndian((int)this.h1, out, n + 4);
        Pack2.intToBigEndian((int)(this.h2 >>> 32), out, n + 8);
        Pack2.intToBigEndian((int)this.h2, out, n + 12);
        Pack2.intToBigEndian((int)(this.h3 >>> 32), out, n + 16);
        Pack2.intToBigEndian((int)this.h3, out, n + 20);
        Pack2.intToBigEndian((int)(this.h4 >>> 32), out, n + 24);
        Pack2.intToBigEndian((int)this.h4, out, n + 28);
        Pack2.intToBigEndian((int)(this.h5 >>> 32), out, n + 32);
        Pack2.intToBigEndian((int)this.h5, out, n + 36);
        Pack2.intToBigEndian((int)(this.h6 >>> 32), out, n + 40);
        Pack2.intToBigEndian((int)this.h6, out, n + 44);
        n = 48;
        this.cca_continue();
        return n;
    }
    
    /**
     * Resets the base, then loads the fixed starting values into all eight state words. doFinal
     * relies on this to leave the instance reusable.
     */
    @Override
    public final void cca_continue() {
        super.cca_continue();
        this.h1 = -3766243637369397544L;
        this.h2 = 7105036623409894663L;
        this.h3 = -7973340178411365097L;
        this.h4 = 1526699215303891257L;
        this.h5 = 7436329637833083697L;
        this.h6 = -8163818279084223215L;
        this.h7 = -2662702644619276377L;
        this.h8 = 5167115440072839076L;
    }
}
