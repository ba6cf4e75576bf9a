// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.BCGOST3410PublicKey (no registry serves the SDK): the GOST R 34.10-94 domain parameters under the
// SDK's field names (init = p, getInstance = q, cca_continue = a).
package com.solretix.a;

import java.math.BigInteger;

public class BCGOST3410PublicKey {
    public final BigInteger init;
    public final BigInteger getInstance;
    public final BigInteger cca_continue;

    public BCGOST3410PublicKey(BigInteger p, BigInteger q, BigInteger a) {
        this.init = p;
        this.getInstance = q;
        this.cca_continue = a;
    }
}
