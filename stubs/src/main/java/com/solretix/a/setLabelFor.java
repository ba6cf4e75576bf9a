// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.setLabelFor (no
// registry serves the SDK): the bit interleaving of the binary-field arithmetic, handed on to BouncyCastle's Interleave.
package com.solretix.a;

import org.bouncycastle.math.raw.Interleave;

public final class setLabelFor {
    private setLabelFor() {
    }

    /** Spreads the 64 bits of x over z[zOff] and z[zOff + 1] (expand64To128). */
    public static void cca_continue(long x, long[] z, int zOff) {
        Interleave.expand64To128(x, z, zOff);
    }

    /** Gathers the even bits of x into its low half and the odd bits into its high half (unshuffle). */
    public static long configure(long x) {
        return Interleave.unshuffle(x);
    }
}
