// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.BCGOST3410PrivateKey (no registry serves the SDK): despite the name, the GOST R 34.10-94 public key,
// the public value y over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class BCGOST3410PrivateKey extends setKeyboardNavigationCluster {
    private final BigInteger y;
    private final BCGOST3410PublicKey parameters;

    public BCGOST3410PrivateKey(BigInteger y, BCGOST3410PublicKey parameters) {
        this.y = y;
        this.parameters = parameters;
    }
}
