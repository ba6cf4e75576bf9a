// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.DigestSignatureSpi$SHA384 (no registry serves the SDK): an ElGamal public key, the public value y
// over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class DigestSignatureSpi$SHA384 extends setKeyboardNavigationCluster {
    private final BigInteger y;
    private final DigestSignatureSpi$SHA224 parameters;

    public DigestSignatureSpi$SHA384(BigInteger y, DigestSignatureSpi$SHA224 parameters) {
        this.y = y;
        this.parameters = parameters;
    }
}
