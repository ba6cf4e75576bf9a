// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.BCElGamalPublicKey (no registry serves the SDK): despite the name, the Diffie-Hellman / ElGamal
// private key, the private value x over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class BCElGamalPublicKey extends setKeyboardNavigationCluster {
    private final BigInteger x;
    private final CipherSpi parameters;

    public BCElGamalPublicKey(BigInteger x, CipherSpi parameters) {
        this.x = x;
        this.parameters = parameters;
    }
}
