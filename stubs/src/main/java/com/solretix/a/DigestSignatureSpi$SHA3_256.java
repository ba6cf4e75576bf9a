// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.DigestSignatureSpi$SHA3_256 (no registry serves the SDK): an ElGamal private key, the private value x
// over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class DigestSignatureSpi$SHA3_256 extends setKeyboardNavigationCluster {
    private final BigInteger x;
    private final DigestSignatureSpi$SHA224 parameters;

    public DigestSignatureSpi$SHA3_256(BigInteger x, DigestSignatureSpi$SHA224 parameters) {
        this.x = x;
        this.parameters = parameters;
    }
}
