// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle DL (definite-length) set, obfuscated as
// com.solretix.a.BCDHPublicKey (no registry serves the SDK): a set of the elements of a vector (j2), in their order. In
// 001_com for the reason its base isEnableLogging gives.
package com.solretix.a;

public class BCDHPublicKey extends isEnableLogging {
    public BCDHPublicKey(j2 vector) {
        super(GOST.toElements(vector));
    }
}
