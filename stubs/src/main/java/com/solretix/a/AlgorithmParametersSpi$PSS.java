// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.AlgorithmParametersSpi$PSS (no registry serves the SDK): despite the name, the GOST R 34.10-94
// private key, the private value x over its domain parameters.
package com.solretix.a;

import java.math.BigInteger;

public class AlgorithmParametersSpi$PSS extends setKeyboardNavigationCluster {
    private final BigInteger x;
    private final BCGOST3410PublicKey parameters;

    public AlgorithmParametersSpi$PSS(BigInteger x, BCGOST3410PublicKey parameters) {
        this.x = x;
        this.parameters = parameters;
    }
}
