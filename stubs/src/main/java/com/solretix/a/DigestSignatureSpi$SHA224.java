// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.DigestSignatureSpi$SHA224 (no registry serves the SDK): the ElGamal domain parameters under the SDK's
// field names (init = p, configure = g, cca_continue = the private value's bit length l, 0 when not set).
package com.solretix.a;

import java.math.BigInteger;

public class DigestSignatureSpi$SHA224 {
    public final BigInteger init;
    public final BigInteger configure;
    public final int cca_continue;

    public DigestSignatureSpi$SHA224(BigInteger p, BigInteger g) {
        this.init = p;
        this.configure = g;
        this.cca_continue = 0;
    }
}
