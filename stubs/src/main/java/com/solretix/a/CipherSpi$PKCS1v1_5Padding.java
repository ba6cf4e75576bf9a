// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.CipherSpi$PKCS1v1_5Padding (no registry serves the SDK): a Diffie-Hellman / ElGamal public key, the
// public value y over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class CipherSpi$PKCS1v1_5Padding extends setKeyboardNavigationCluster {
    private final BigInteger y;
    private final CipherSpi parameters;

    public CipherSpi$PKCS1v1_5Padding(BigInteger y, CipherSpi parameters) {
        this.y = y;
        this.parameters = parameters;
    }
}
